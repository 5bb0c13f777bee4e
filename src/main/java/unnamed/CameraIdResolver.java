/*
 * Picks the camera id for a facing. A main camera saved in the camera settings wins; otherwise the
 * resolver scans the camera manager's list and takes the first camera with that facing.
 */
package unnamed;

import android.content.SharedPreferences;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraManager;

/** Finds the camera that a session opens for a facing. */
public final class CameraIdResolver {
    public static final String TAG = Logger.createTag("CameraIdResolver");

    /**
     * The main camera that camera discovery or the settings chose for the facing; without one, the
     * first camera the manager lists with that facing, or null when it lists none.
     */
    public static CameraId resolve(CameraManager cameraManager, SharedPreferences cameraSettings, CameraFacing facing) {
        // Front and back have separate saved keys, and a saved string is used as it is, without
        // checking that the camera exists.
        String chosenId = cameraSettings.getString(
                facing == CameraFacing.FRONT ? "pref_aux_front_main_key" : "pref_aux_back_main_key", null);
        if (chosenId != null) {
            return new CameraId(chosenId);
        }
        try {
            for (String id : cameraManager.getCameraIdList()) {
                // A camera that reports no LENS_FACING counts as back here, so it can match a back
                // request.
                if (new CameraProperties(cameraManager.getCameraCharacteristics(id)).getFacing() == facing) {
                    return new CameraId(id);
                }
            }
        } catch (CameraAccessException e) {
            // A failed listing or characteristics read ends the scan and falls through to null,
            // the same as no match.
            Logger.warn(TAG, "Camera list unavailable: " + e);
        }
        return null;
    }
}
