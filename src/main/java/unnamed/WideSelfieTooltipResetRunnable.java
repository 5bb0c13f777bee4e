/*
 * Runs as the wide-selfie tooltip's on-shown action and adds one to its impression count.
 */
package unnamed;

public final class WideSelfieTooltipResetRunnable implements Runnable {
    public final ZoomUiController owner;

    public WideSelfieTooltipResetRunnable(ZoomUiController owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        owner.preferences.recordImpression("wide_selfie_tooltip_display_count");
    }
}
