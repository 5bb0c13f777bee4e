/*
 * Wraps the camera manager's characteristics lookup, so a missing or unreachable camera yields an
 * absent optional instead of an exception.
 */
package unnamed;

import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraManager;

/** Looks up a camera's video characteristics in the camera manager. */
public final class CamcorderCharacteristicsProvider {
    public static final String TAG = Logger.createTag("CdrCharacteristics");
    private final CameraManager cameraManager;

    public CamcorderCharacteristicsProvider(CameraManager cameraManager) {
        this.cameraManager = cameraManager;
    }

    /** The camera's characteristics, absent when the camera manager can't give them. */
    public OptionalValue lookup(CameraId cameraId) {
        try {
            // The manager throws IllegalArgumentException for an unknown id and
            // CameraAccessException when the camera can't be reached; both are caught below.
            return OptionalValue.of(new CamcorderCharacteristics(new CameraProperties(cameraManager.getCameraCharacteristics(cameraId.id))));
        } catch (CameraAccessException | IllegalArgumentException e) {
            // The warning is the only trace of the failure; callers see only an absent value.
            Logger.warn(TAG, "No characteristics for camera " + cameraId.id + ": " + e);
            return AbsentValue.INSTANCE;
        }
    }
}
