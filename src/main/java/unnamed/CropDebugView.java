/*
 * Base view that keeps its crop geometry in step with its own layout. Each layout records the new
 * bounds and the current display orientation, then drops the crop region, so a crop rectangle has
 * to be set again before any crop can be mapped.
 */
package unnamed;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public class CropDebugView extends View {
    public final CropGeometry geometry;

    public CropDebugView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.geometry = new CropGeometry();
    }

    protected final boolean hasCropRegion() {
        return this.geometry.transform != null;
    }

    protected final Matrix getCropMatrix() {
        return this.geometry.getMatrix();
    }

    @Override
    public final void layout(int left, int top, int right, int bottom) {
        super.layout(left, top, right, bottom);
        CropGeometry geometry = this.geometry;
        DisplayOrientation orientation = DisplayOrientation.of(DisplayUtils.getDisplayRotation(getContext()));
        geometry.viewBounds = new RectF(left, top, right, bottom);
        geometry.orientation = orientation;
        geometry.update();
        // The geometry is updated once with the new bounds and orientation, then again after the
        // crop is cleared, leaving it without a crop until a region is set again.
        geometry.cropRegion = null;
        geometry.update();
    }
}
