/*
 * Names the two session kinds, plain video and cinematic, that a config can request.
 */
package unnamed;

/** The kind of camera session a video config opens. */
public enum CaptureSessionType {
    VIDEO,
    CINEMATIC,
}
