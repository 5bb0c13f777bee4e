/*
 * Builds a TextView from a TooltipBuilder and drives it with two runnables posted to the
 * container. show posts the delayed showNow, which adds and places the view and may post the
 * delayed close. close cancels both runnables before removing the view, so it can be called at any
 * stage.
 */
package unnamed;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * A line of text shown in a container beside its anchor: after its delay, if its condition holds,
 * until it is closed, touched or its duration runs out, as its builder set.
 */
public final class Tooltip {
    public final TooltipBuilder spec;
    public final TextView view;
    /**
     * These are held in fields so the same instances can be posted and later removed with
     * removeCallbacks.
     */
    private final Runnable showRunnable = this::showNow;
    private final Runnable closeRunnable = this::close;

    public Tooltip(TooltipBuilder spec) {
        this.spec = spec;
        view = new TextView(spec.container.getContext());
        view.setText(spec.text);
        view.setTextColor(Color.WHITE);
        view.setBackgroundColor(Color.DKGRAY);
        if (spec.dismissOnTouch) {
            // The touch is consumed, so it does not reach views behind the tooltip.
            view.setOnTouchListener((v, event) -> {
                close();
                return true;
            });
        }
    }

    /** Shows it after its delay. */
    public void show() {
        spec.container.postDelayed(showRunnable, spec.showDelayMs);
    }

    private void showNow() {
        // A null condition always shows. Otherwise the Supplier must give a Boolean, and it is
        // read when the delay ends, not when show was called.
        if (spec.showCondition != null && !(Boolean) spec.showCondition.get()) {
            return;
        }
        spec.container.addView(view, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // The view has not been laid out yet, so it is measured here to learn its size before it
        // is placed.
        view.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        int[] anchor = new int[2];
        int[] container = new int[2];
        spec.anchor.getLocationInWindow(anchor);
        spec.container.getLocationInWindow(container);
        int x = anchor[0] - container[0];
        int y = anchor[1] - container[1];
        // Positions are in the container's coordinates. For example, with the anchor at x 120, the
        // container at x 20, anchor width 80 and tooltip width 40, x is 100 when not centered and
        // 120 when centered.
        view.setX(spec.centered ? x + (spec.anchor.getWidth() - view.getMeasuredWidth()) / 2 : x);
        view.setY(spec.above ? y - view.getMeasuredHeight() : y + spec.anchor.getHeight());
        if (spec.autoDismiss) {
            spec.container.postDelayed(closeRunnable, spec.durationMs);
        }
        if (spec.onShownAction != null) {
            spec.onShownAction.run();
        }
    }

    /** Takes it off the screen, or keeps it from showing. */
    public void close() {
        spec.container.removeCallbacks(showRunnable);
        spec.container.removeCallbacks(closeRunnable);
        spec.container.removeView(view);
    }
}
