/*
 * Reads a camera's facing, output sizes, auto-exposure frame-rate ranges and stabilization support
 * from its characteristics. Absent entries become back facing, empty lists or false, so callers
 * never get null from these methods.
 */
package unnamed;

import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.params.StreamConfigurationMap;
import android.util.Range;
import android.util.Size;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** A camera's characteristics, as far as video reads them. */
public final class CameraProperties {
    private final CameraCharacteristics characteristics;

    public CameraProperties(CameraCharacteristics characteristics) {
        this.characteristics = characteristics;
    }

    public CameraFacing getFacing() {
        Integer facing = characteristics.get(CameraCharacteristics.LENS_FACING);
        // Only an explicit front value gives FRONT; a null, back or external facing reads as BACK.
        return facing != null && facing == CameraCharacteristics.LENS_FACING_FRONT ? CameraFacing.FRONT : CameraFacing.BACK;
    }

    /** The sizes the camera outputs in an image format, none when it lists no stream configurations. */
    public List<ImageSize> getOutputSizes(int format) {
        List<ImageSize> sizes = new ArrayList<>();
        StreamConfigurationMap map = characteristics.get(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP);
        // A missing map and a format the map doesn't list both give null, and both end in an empty
        // list.
        Size[] outputSizes = map == null ? null : map.getOutputSizes(format);
        if (outputSizes != null) {
            for (Size size : outputSizes) {
                // Each platform Size becomes an ImageSize of the same width and height, in the
                // map's order.
                sizes.add(new ImageSize(size.getWidth(), size.getHeight()));
            }
        }
        return sizes;
    }

    public List<Range<Integer>> getAeTargetFpsRanges() {
        Range<Integer>[] ranges = characteristics.get(CameraCharacteristics.CONTROL_AE_AVAILABLE_TARGET_FPS_RANGES);
        // Arrays.asList returns a fixed-size view of the array, so add throws on it, while the
        // empty case is a growable ArrayList.
        return ranges == null ? new ArrayList<>() : Arrays.asList(ranges);
    }

    public boolean isVideoStabilizationSupported() {
        int[] modes = characteristics.get(CameraCharacteristics.CONTROL_AVAILABLE_VIDEO_STABILIZATION_MODES);
        if (modes != null) {
            for (int mode : modes) {
                // Only the plain ON mode counts; a camera that lists only OFF reports false.
                if (mode == CameraCharacteristics.CONTROL_VIDEO_STABILIZATION_MODE_ON) {
                    return true;
                }
            }
        }
        return false;
    }
}
