/*
 * Show condition for the wide-selfie tooltip. It is true only while the front camera is active and
 * the impression count is exactly 2.
 */
package unnamed;

import j$.util.function.Supplier;

public final class WideSelfieTooltipSupplier implements Supplier {
    public final ZoomUiController owner;

    public WideSelfieTooltipSupplier(ZoomUiController owner) {
        this.owner = owner;
    }


    @Override
    public final Object get() {
        return owner.cameraFacing == CameraFacing.FRONT
                && owner.preferences.getImpressionCount("wide_selfie_tooltip_display_count") == 2;
    }
}
