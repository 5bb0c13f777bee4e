/*
 * Holds one pending smooth-scroll request for a RecyclerView and carries it out on apply. update
 * stores a scroll delta, duration and interpolator and marks them changed, while a non-negative
 * position asks for a jump instead. apply handles the jump first, otherwise starts the flinger
 * scroll, and counts how many applies in a row carried a change.
 */
package unnamed;

import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.animation.Interpolator;

public final class SmoothScrollAction {

    public int position = -1;

    /**
     * Number of applies in a row that started a scroll; an apply with nothing pending resets it to
     * zero.
     */
    public int count = 0;

    public boolean changed = false;
    public int dx = 0;
    public int dy = 0;
    /**
     * Integer.MIN_VALUE marks an unset duration, so apply throws unless update supplied a positive
     * one.
     */
    public int duration = Integer.MIN_VALUE;
    public Interpolator interpolator = null;


    void apply(RecyclerView recyclerView) {
        if (position >= 0) {
            // reset before jumping so the jump does not see a pending position
            int jumpPosition = position;
            position = -1;
            recyclerView.jumpToPositionForSmoothScroller(jumpPosition);

            changed = false;
            return;
        } else if (changed) {
            if (interpolator != null && this.duration <= 0) {
                throw new IllegalStateException("If you provide an interpolator, you must"
                        + " set a positive duration");
            }

            if (this.duration <= 0) {
                throw new IllegalStateException("Scroll duration must be a positive number");
            }
            int duration = this.duration;

            recyclerView.mViewFlinger.smoothScrollBy(dx, dy, duration, interpolator);
            count++;
            // Logging starts on the eleventh changed apply in a row, when count reaches 11.
            if (count > 10) {

                Log.e("RecyclerView", "Smooth Scroll action is being updated too frequently. Make"
                        + " sure you are not changing it unless necessary");
            }
            changed = false;
            return;
        } else {
            count = 0;
        }
    }

    public void update(int dx, int dy, int duration, Interpolator interpolator) {
        this.dx = dx;
        this.dy = dy;
        this.duration = duration;
        this.interpolator = interpolator;
        changed = true;
    }
}
