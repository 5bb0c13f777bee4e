/*
 * Offers the wide-selfie tooltip when the zoom state becomes 3, wide selfie is available and the
 * impression count is at most 2. The tooltip is built only when the current zoom is at or above
 * the geometric mean of min zoom and the wide-selfie zoom. Below that mean, the count jumps to 3
 * and the tooltip never shows again. The tooltip's show condition comes from
 * WideSelfieTooltipSupplier, and WideSelfieTooltipResetRunnable records an impression once it
 * shows.
 */
package unnamed;

import com.google.common.base.Optional;

public final class WideSelfieTooltipListener implements ZoomStateListener {
    public final ZoomUiController owner;

    public WideSelfieTooltipListener(ZoomUiController owner) {
        this.owner = owner;
    }

    @Override
    public final void onStateChanged(int state) {
        if (state == 3) {
            ZoomUiController owner = this.owner;
            if (owner.isWideSelfieAvailable() && owner.preferences.getImpressionCount("wide_selfie_tooltip_display_count") <= 2) {
                float floatValue = (Float) ((SimpleProperty) owner.minZoom).value;
                // min * sqrt(wide / min) equals sqrt(min * wide). With min 1.0 and wideSelfieZoom
                // 4.0, sqrt is 2 and the threshold is 2.0.
                double sqrt = Math.sqrt(owner.wideSelfieZoom / (Float) ((SimpleProperty) owner.minZoom).value);
                if (!((Float) owner.zoomRatio.getValue() < floatValue * (float) sqrt)) {
                    // Counts 0 and 1 are raised here. At 2, the count is left as is, which matches
                    // the supplier's show condition of exactly 2.
                    if (owner.preferences.getImpressionCount("wide_selfie_tooltip_display_count") < 2) {
                        owner.preferences.recordImpression("wide_selfie_tooltip_display_count");
                    }
                    String string = owner.resources.getString(R.string.wide_selfie_tooltip_text);
                    TooltipBuilder builder = new TooltipBuilder(string);
                    builder.anchorTo(owner.zoomBar);
                    builder.alignCenter();
                    builder.showAbove();
                    builder.showDelayMs = 1000;
                    // The 1000 ms show delay is taken off the resource duration, so delay plus
                    // display time equals the resource value.
                    builder.durationMs = owner.resources.getInteger(R.integer.wide_selfie_tooltip_duration_ms) - 1000;
                    builder.setShowCondition(new WideSelfieTooltipSupplier(owner));
                    builder.setOnShownAction(new WideSelfieTooltipResetRunnable(owner));
                    builder.type = TooltipType.SUGGESTION;
                    builder.container = owner.tooltipContainer;
                    builder.setDismissOnTouch();
                    builder.setAutoDismiss();
                    Tooltip build = builder.build();
                    // An earlier tooltip is closed before it is replaced, so at most one is
                    // tracked in wideSelfieTooltip.
                    if (owner.wideSelfieTooltip.isPresent()) {
                        owner.wideSelfieTooltip.get().close();
                    }
                    owner.wideSelfieTooltip = Optional.of(build);
                    owner.tooltipManager.show(build);
                    return;
                }
                // Zoom is already under the threshold, so the tooltip is retired instead of shown.
                owner.preferences.setImpressionCount("wide_selfie_tooltip_display_count", 3);
            }
        }
    }
}
