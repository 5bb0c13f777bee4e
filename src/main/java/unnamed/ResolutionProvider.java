package unnamed;

import android.content.Context;
import android.graphics.ImageFormat;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.hardware.camera2.params.StreamConfigurationMap;
import android.media.MediaRecorder;
import android.util.Size;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The picture and video sizes that the device's cameras of one facing offer. */
public final class ResolutionProvider {
    private static final String TAG = Logger.createTag("ResolutionProvider");
    private final CameraManager cameraManager;

    public ResolutionProvider(Context context) {
        this.cameraManager = context.getSystemService(CameraManager.class);
    }

    public List<Size> getPictureSizes(Facing facing) {
        return getSizes(facing, map -> map.getOutputSizes(ImageFormat.JPEG));
    }

    public List<Size> getVideoSizes(Facing facing) {
        return getSizes(facing, map -> map.getOutputSizes(MediaRecorder.class));
    }

    private List<Size> getSizes(Facing facing, java.util.function.Function<StreamConfigurationMap, Size[]> outputs) {
        List<Size> sizes = new ArrayList<>();
        try {
            for (String id : cameraManager.getCameraIdList()) {
                CameraCharacteristics characteristics = cameraManager.getCameraCharacteristics(id);
                Integer lensFacing = characteristics.get(CameraCharacteristics.LENS_FACING);
                StreamConfigurationMap map = characteristics.get(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP);
                Size[] found = map == null ? null : outputs.apply(map);
                if (lensFacing != null && lensFacing == facing.lensFacing && found != null) {
                    sizes.addAll(Arrays.asList(found));
                }
            }
        } catch (CameraAccessException e) {
            Logger.warn(TAG, "Cannot read the camera sizes: " + e.getMessage());
        }
        return sizes;
    }
}
