/*
 * A set of public fields that the setters switch on and Tooltip reads directly. Most are read only
 * when the tooltip appears, so changing them after build still affects where and whether it shows.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

import j$.util.function.Supplier;

/** Collects what a tooltip shows, where and when, and builds it. */
public final class TooltipBuilder {
    public final String text;
    public View anchor;
    public boolean centered;
    public boolean above;
    /**
     * The delay and duration have no setters here. Left unset they are 0, so the tooltip shows on
     * the next pass of the message queue and, with autoDismiss, closes right after.
     */
    public int showDelayMs;
    public int durationMs;
    public Supplier showCondition;
    public Runnable onShownAction;
    public TooltipType type;
    public ViewGroup container;
    public boolean dismissOnTouch;
    public boolean autoDismiss;

    public TooltipBuilder(String text) {
        this.text = text;
    }

    public void anchorTo(View anchor) {
        this.anchor = anchor;
    }

    public void alignCenter() {
        centered = true;
    }

    public void showAbove() {
        above = true;
    }

    public void setShowCondition(Supplier showCondition) {
        this.showCondition = showCondition;
    }

    public void setOnShownAction(Runnable onShownAction) {
        this.onShownAction = onShownAction;
    }

    public void setDismissOnTouch() {
        dismissOnTouch = true;
    }

    public void setAutoDismiss() {
        autoDismiss = true;
    }

    public Tooltip build() {
        return new Tooltip(this);
    }
}
