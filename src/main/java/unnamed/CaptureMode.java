/*
 * Lists the two video modes that sessions and profile lookups receive.
 */
package unnamed;

/** The video modes: the camera's own, and recording for an app that asked by intent. */
public enum CaptureMode {
    VIDEO,
    VIDEO_INTENT,
}
