/*
 * Gets the CameraManager from the context once. Each call then walks every camera id, keeps the
 * cameras whose facing matches, and gathers their output sizes in the requested format. Sizes from
 * several cameras of the same facing are appended in id order, so the list can contain duplicates.
 */
package unnamed;

import android.content.Context;
import android.graphics.ImageFormat;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraManager;

import java.util.ArrayList;
import java.util.List;

/** The picture and video sizes that the device's cameras of one facing offer. */
public final class ResolutionProvider {
    private static final String TAG = Logger.createTag("ResolutionProvider");
    private final CameraManager cameraManager;

    public ResolutionProvider(Context context) {
        this.cameraManager = context.getSystemService(CameraManager.class);
    }

    public List<ImageSize> getPictureSizes(CameraFacing facing) {
        // JPEG output sizes serve as the still-picture sizes.
        return getSizes(facing, ImageFormat.JPEG);
    }

    /** Video goes through the camera's own surfaces, of its private format. */
    public List<ImageSize> getVideoSizes(CameraFacing facing) {
        return getSizes(facing, ImageFormat.PRIVATE);
    }

    private List<ImageSize> getSizes(CameraFacing facing, int format) {
        List<ImageSize> sizes = new ArrayList<>();
        try {
            for (String id : cameraManager.getCameraIdList()) {
                CameraProperties camera = new CameraProperties(cameraManager.getCameraCharacteristics(id));
                if (camera.getFacing() == facing) {
                    sizes.addAll(camera.getOutputSizes(format));
                }
            }
        } catch (CameraAccessException e) {
            // After an access failure the sizes gathered so far are returned, so callers get a
            // list, possibly empty, rather than an exception.
            Logger.warn(TAG, "Cannot read the camera sizes: " + e.getMessage());
        }
        return sizes;
    }
}
