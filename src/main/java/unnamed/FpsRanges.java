/*
 * Holds shared constant ranges; the private constructor keeps it a static-only holder.
 */
package unnamed;

import android.util.Range;

/** AE target frame-rate ranges. */
public final class FpsRanges {
    /** What a fixed rate asks the device for when it lists it: 30 fps that may drop to 15. */
    public static final Range<Integer> PREFERRED = new Range<>(15, 30);

    private FpsRanges() {
    }
}
