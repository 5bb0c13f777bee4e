/*
 * Handles zoom bar touches in lens toggle mode or during a long press, and returns false
 * otherwise. A down schedules the long-press runnable and records the touch point. Moving beyond
 * half the bar width before the press fires cancels it. During a long press, crossing that
 * distance left or right reports one lens swipe per crossing, guarded by lensSwitched, and moving
 * back inside calls resetSwipe.
 */
package unnamed;

import android.graphics.PointF;
import android.view.MotionEvent;
import android.view.View;

public final class ZoomSliderTouchListener implements View.OnTouchListener {
    public final ZoomUiController owner;

    public ZoomSliderTouchListener(ZoomUiController owner) {
        this.owner = owner;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        ZoomUiController owner = this.owner;
        if (owner.zoomUi.isLensToggleMode() || owner.longPressActive) {
            // ACTION_UP or ACTION_CANCEL: resets the swipe, runs the reset 100 ms later, and
            // cancels any pending long press so a short tap never starts one.
            if (motionEvent.getAction() == MotionEvent.ACTION_UP || motionEvent.getAction() == MotionEvent.ACTION_CANCEL) {
                owner.resetSwipe();
                view.postDelayed(owner.resetRunnable, 100L);
                view.removeCallbacks(owner.longPressRunnable);
            }

            if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                // Without a configured timeout, a press must last 350 ms to become a long press.
                long delay = !owner.longPressTimeout.isPresent() ? 350L : (long) owner.longPressTimeout.get();
                view.postDelayed(owner.longPressRunnable, delay);
                owner.touchDownPoint = new PointF(motionEvent.getRawX(), motionEvent.getRawY());
            }

            // Moving past half the bar width before the long press fires cancels it.
            if (motionEvent.getAction() == MotionEvent.ACTION_MOVE) {
                if (!owner.longPressActive) {
                    if (owner.getSwipeOffset(view, motionEvent) > owner.zoomBar.getWidth() / 2
                            || owner.getSwipeOffset(view, motionEvent) < -(owner.zoomBar.getWidth() / 2)) {
                        view.removeCallbacks(owner.longPressRunnable);
                    }
                }
            }

            if (motionEvent.getAction() == MotionEvent.ACTION_MOVE) {
                if (owner.longPressActive) {
                    // Example: with a 600 px bar, the limit is 300, so an offset of 301 reports
                    // one right swipe. Later moves past the edge do nothing while lensSwitched
                    // stays set.
                    boolean swipedRight = owner.getSwipeOffset(view, motionEvent) > owner.zoomBar.getWidth() / 2;
                    if (swipedRight) {
                        if (!owner.lensSwitched) {
                            owner.zoomListener.onLensSwipe(true);
                            owner.lensSwitched = true;
                        }
                    } else if (owner.getSwipeOffset(view, motionEvent) < -(owner.zoomBar.getWidth() / 2)) {
                        if (!owner.lensSwitched) {
                            owner.zoomListener.onLensSwipe(false);
                            owner.lensSwitched = true;
                        }
                    } else {
                        owner.resetSwipe();
                    }

                    // Every move during a long press restarts the hide timer, including moves that
                    // report no swipe.
                    owner.restartHideTimer();
                }
            }

            String event = String.valueOf(motionEvent);
            int length = event.length();
            StringBuilder message = new StringBuilder(length + 15);
            message.append("onTouchEvent = ");
            message.append(event);
            Logger.verbose(ZoomUiController.TAG);
            // The event is consumed only while the long press is active. Before that, touches
            // still reach the view's own handling.
            return owner.longPressActive;
        } else {
            return false;
        }
    }
}
