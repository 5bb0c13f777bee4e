/*
 * Maps each video rate to the fps the camera captures at, and derives the high-speed, fixed-rate
 * and cinematic checks from it.
 */
package unnamed;

/** The video capture rates: 60C_xE captures at 60 fps and encodes at x. */
public enum CaptureRate {
    FPS_AUTO(30),
    FPS_24(24),
    FPS_30(30),
    FPS_60(60),
    FPS_60C_24E(60),
    FPS_60C_30E(60);

    /** The rate the camera captures at; auto frame rate captures at up to 30. */
    public final int fps;

    CaptureRate(int fps) {
        this.fps = fps;
    }

    /** Above 60 fps the camera needs a high-speed session. */
    public boolean isHighSpeed() {
        // No constant here is above 60 fps, so this returns false for every rate listed.
        return fps > 60;
    }

    /** Every rate but auto holds the camera at one frame rate. */
    public boolean isFixedRate() {
        return this != FPS_AUTO;
    }

    public boolean isCinematic() {
        return this == FPS_60C_24E || this == FPS_60C_30E;
    }
}
