/*
 * Builds a matrix that turns the crop rectangle by the display orientation, then scales and
 * centres the turned box into the view bounds. Callers set the three public fields, call update,
 * then read the matrix.
 */
package unnamed;

import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.RectF;

/**
 * Maps sensor coordinates onto a view: the crop region, turned with the display, fitted into the
 * view's bounds.
 */
public final class CropGeometry {
    public Rect cropRegion;
    public RectF viewBounds;
    public DisplayOrientation orientation;
    /** Null until the crop region, the view's bounds and the orientation are all known. */
    public Matrix transform;

    public void update() {
        if (cropRegion == null || viewBounds == null || orientation == null) {
            transform = null;
            return;
        }
        Matrix matrix = new Matrix();
        matrix.setRotate(orientation.degrees);
        RectF turned = new RectF(cropRegion);
        // mapRect replaces the rectangle with the bounding box of its rotated corners; for
        // example, a 4000x3000 crop turned 90 degrees becomes a box 3000 wide and 4000 tall.
        matrix.mapRect(turned);
        Matrix fit = new Matrix();
        fit.setRectToRect(turned, viewBounds, Matrix.ScaleToFit.CENTER);
        // postConcat applies the fit after the rotation, so points are turned first and fitted
        // second.
        matrix.postConcat(fit);
        transform = matrix;
    }

    public Matrix getMatrix() {
        return transform;
    }
}
