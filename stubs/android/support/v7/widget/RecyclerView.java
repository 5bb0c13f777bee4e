// Stand-in for the support library's RecyclerView: a vertical list of its child views that jumps
// to a position and scrolls by an offset over a duration through its flinger.
package android.support.v7.widget;

import android.content.Context;
import android.view.View;
import android.view.animation.Interpolator;
import android.widget.LinearLayout;
import android.widget.Scroller;

public class RecyclerView extends LinearLayout {
    public final ViewFlinger mViewFlinger = new ViewFlinger();

    public RecyclerView(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }

    /** Jumps so that the child at the position is at the top. */
    public void jumpToPositionForSmoothScroller(int position) {
        // The position is a child index here, while the support library's RecyclerView has its
        // layout manager scroll to that adapter position.
        View child = getChildAt(position);
        if (child != null) {
            scrollTo(0, child.getTop());
        }
    }

    /** Scrolls by an offset, one step each animation frame. */
    public final class ViewFlinger implements Runnable {
        private Scroller scroller;
        private int lastX;
        private int lastY;

        public void smoothScrollBy(int dx, int dy, int duration, Interpolator interpolator) {
            removeCallbacks(this);
            scroller = new Scroller(getContext(), interpolator);
            lastX = 0;
            lastY = 0;
            scroller.startScroll(0, 0, dx, dy, duration);
            postOnAnimation(this);
        }

        @Override
        public void run() {
            if (scroller.computeScrollOffset()) {
                scrollBy(scroller.getCurrX() - lastX, scroller.getCurrY() - lastY);
                lastX = scroller.getCurrX();
                lastY = scroller.getCurrY();
                postOnAnimation(this);
            }
        }
    }
}
