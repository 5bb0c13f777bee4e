package unnamed;

/** The video capture rates: 60C_xE captures at 60 fps and encodes at x. */
public enum CaptureRate {
    FPS_AUTO,
    FPS_24,
    FPS_30,
    FPS_60,
    FPS_60C_24E,
    FPS_60C_30E,
}
