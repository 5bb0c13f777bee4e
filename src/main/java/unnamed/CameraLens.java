/*
 * Three lens kinds. getZoomForIndex indexes values() by seek bar slot, so their order matters.
 */
package unnamed;

public enum CameraLens {
    ULTRAWIDE,
    WIDE,
    TELE;
}
