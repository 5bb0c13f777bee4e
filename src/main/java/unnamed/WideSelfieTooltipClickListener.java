/*
 * Handles a click on the wide-selfie toggle. It reports the zoom from getToggleZoom to the zoom
 * listener with code 6. When the click does not close, and wide selfie is available, it retires
 * the tooltip and closes any one still open.
 */
package unnamed;

import android.view.View;

import com.google.common.base.Optional;

public final class WideSelfieTooltipClickListener implements View.OnClickListener {
    public final boolean closeOnClick;
    public final ZoomUiController owner;

    public WideSelfieTooltipClickListener(ZoomUiController owner, boolean closeOnClick) {
        this.owner = owner;
        this.closeOnClick = closeOnClick;
    }

    @Override
    public final void onClick(View view) {
        ZoomUiController owner = this.owner;
        boolean closeOnClick = this.closeOnClick;
        owner.zoomListener.onZoomSelected(owner.getToggleZoom(closeOnClick), 6);
        if (!closeOnClick && owner.isWideSelfieAvailable()) {
            // Counts up to 2 still let WideSelfieTooltipListener show the tooltip. Raising the
            // count to 3 stops it for good, and a count already above 2 is left alone.
            if (owner.preferences.getImpressionCount("wide_selfie_tooltip_display_count") <= 2) {
                owner.preferences.setImpressionCount("wide_selfie_tooltip_display_count", 3);
            }
            if (owner.wideSelfieTooltip.isPresent()) {
                owner.wideSelfieTooltip.get().close();
                // Clearing the Optional keeps a later show from closing a tooltip that is already
                // closed.
                owner.wideSelfieTooltip = Optional.absent();
            }
        }
    }
}
