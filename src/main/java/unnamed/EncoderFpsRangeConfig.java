/*
 * Builds one range from the profile's minimum and target frame rates and returns that same range
 * for preview and for recording. For example, a profile of 24 to 30 gives [24, 30] for both.
 */
package unnamed;

import android.util.Range;

/** Preview and recording both run between the encoder profile's lowest and highest frame rates. */
public final class EncoderFpsRangeConfig implements FpsRangeConfig {
    private final Range<Integer> range;

    public EncoderFpsRangeConfig(VideoEncoderProfile profile) {
        this.range = new Range<>(profile.minFrameRate, profile.frameRate);
    }

    @Override
    public Range<Integer> getPreviewFpsRange() {
        return range;
    }

    @Override
    public Range<Integer> getRecordFpsRange() {
        return range;
    }
}
