/*
 * Recording always uses the fixed range. Preview uses the AE target range only when flexible is
 * set and the optional holds a value. Otherwise, including for any other OptionalValue subtype,
 * preview falls back to the fixed range.
 */
package unnamed;

import android.util.Range;

/** A fixed rate records at its own range; a flexible preview runs at the AE target range when there is one. */
public final class FixedFpsRangeConfig implements FpsRangeConfig {
    private final Range<Integer> fixedRange;
    private final OptionalValue aeTargetRange;
    private final boolean flexible;

    public FixedFpsRangeConfig(Range<Integer> fixedRange, OptionalValue aeTargetRange, boolean flexible) {
        this.fixedRange = fixedRange;
        this.aeTargetRange = aeTargetRange;
        this.flexible = flexible;
    }

    @Override
    @SuppressWarnings("unchecked")
    public Range<Integer> getPreviewFpsRange() {
        // The unchecked cast takes the present value to be a Range<Integer>.
        return flexible && aeTargetRange instanceof PresentValue ? (Range<Integer>) ((PresentValue) aeTargetRange).value : fixedRange;
    }

    @Override
    public Range<Integer> getRecordFpsRange() {
        return fixedRange;
    }
}
