/*
 * Decides which pairs of video rate and resolution a camera can record, by checking its
 * private-format output sizes and its auto-exposure frame-rate ranges. getSupportedResolutions
 * runs that check over every resolution for one rate.
 */
package unnamed;

import android.graphics.ImageFormat;
import android.util.Range;

/** What a camera offers for video: its characteristics, and which rates it records at which resolutions. */
public final class CamcorderCharacteristics {
    public final CameraProperties characteristics;

    public CamcorderCharacteristics(CameraProperties characteristics) {
        this.characteristics = characteristics;
    }

    /**
     * A pair is supported when the camera outputs the resolution's size for recording (the private
     * format that encoders take) and lists an AE target range that reaches the rate.
     */
    public boolean isSupported(CaptureRate rate, VideoResolution resolution) {
        // contains relies on ImageSize equality, so the resolution's size must match a listed
        // output size exactly.
        if (!characteristics.getOutputSizes(ImageFormat.PRIVATE).contains(resolution.getSize())) {
            return false;
        }
        for (Range<Integer> range : characteristics.getAeTargetFpsRanges()) {
            // Only the upper bound is compared: a camera listing only [15, 30] supports FPS_30 and
            // FPS_AUTO but not FPS_60 or the cinematic rates.
            if (range.getUpper() >= rate.fps) {
                return true;
            }
        }
        return false;
    }

    /** The resolutions the camera records at this rate, smallest first. */
    public ReadOnlyList getSupportedResolutions(CaptureRate rate) {
        ReadOnlyListBuilder resolutions = new ReadOnlyListBuilder();
        // Resolutions come in the enum's declaration order, and an empty list comes back when none
        // match.
        for (VideoResolution resolution : VideoResolution.values()) {
            if (isSupported(rate, resolution)) {
                resolutions.add(resolution);
            }
        }
        return resolutions.build();
    }
}
