/*
 * Keeps process-wide camera state in static fields, shared by every reader and writer with no
 * locking.
 */
package unnamed;

/** The camera's state while the app runs: the lens mode, the open camera and its aux lens. */
public final class CameraSettings {
    /** 0, 1 or 2, from the camera level that discovery stored. */
    public static int lensMode;
    /** 0 for the back camera. */
    public static int cameraIndex;
    public static int auxLensIndex;
    /** 1 once the user picked another aux lens. */
    public static int auxLensChanged;

    private CameraSettings() {
    }
}
