/*
 * Separate ranges let preview run at a different rate from recording.
 */
package unnamed;

import android.util.Range;

/** The AE target frame-rate ranges of preview and of recording. */
public interface FpsRangeConfig {
    Range<Integer> getPreviewFpsRange();

    Range<Integer> getRecordFpsRange();
}
