/*
 * On each completed capture, copies the crop region, the first autofocus region and the detected
 * faces from the result into the controller's debug overlay, then asks the view to redraw. Crop
 * geometry is recomputed only when the crop rectangle changes or no transform exists yet. If the
 * controller has no view yet, each view step logs a warning and is skipped, but the autofocus
 * region still reaches the controller.
 */
package unnamed;

import android.graphics.Rect;
import android.graphics.RectF;
import android.hardware.camera2.CaptureResult;
import android.hardware.camera2.params.Face;
import android.hardware.camera2.params.MeteringRectangle;

import com.google.android.apps.camera.debugui.DebugCanvasView;

public final class CaptureResultCallback extends ResultListener {

    public final DebugOverlayController owner;

    public CaptureResultCallback(DebugOverlayController controller) {
        this.owner = controller;
    }

    @Override
    public final void onCaptureCompleted(CaptureResultProxy result) {
        DebugOverlayController controller = this.owner;
        Rect rect = Checks.checkNotNull(result.get(CaptureResult.SCALER_CROP_REGION));
        DebugCanvasView debugCanvasView = controller.view;
        if (debugCanvasView != null) {
            CropGeometry geometry = debugCanvasView.geometry;
            Rect previous = geometry.cropRegion;
            // Recompute only when something changed: there is no stored rectangle, the rectangle
            // is new, or the transform was never built, as after a layout has cleared the crop
            // region.
            if (previous == null || !rect.equals(previous) || geometry.transform == null) {
                String regionText = String.valueOf(rect);
                StringBuilder sb = new StringBuilder(regionText.length() + 23);
                sb.append("Setting crop region to ");
                sb.append(regionText);
                sb.toString();
                geometry.cropRegion = rect;
                geometry.update();
                // Maps the sensor-space crop rectangle through the geometry matrix into the view's
                // cropRegion; this is skipped while the geometry has no transform.
                if (debugCanvasView.hasCropRegion()) {
                    debugCanvasView.geometry.getMatrix().mapRect(debugCanvasView.cropRegion, new RectF(rect));
                }
            }
        } else {
            Logger.warn(DebugOverlayController.TAG, "UI view not yet initialized");
        }
        MeteringRectangle[] afRegions = result.get(CaptureResult.CONTROL_AF_REGIONS);
        // An absent or empty region array clears the overlay's autofocus region by passing null.
        // Otherwise only the first rectangle is shown and any others are ignored.
        if (afRegions == null || afRegions.length <= 0) {
            this.owner.setAfRegion(null);
        } else {
            this.owner.setAfRegion(afRegions[0]);
        }
        Face[] faceArray = Checks.checkNotNull(result.get(CaptureResult.STATISTICS_FACES));
        ReadOnlyList faceList = ReadOnlyList.copyOf(faceArray);
        DebugCanvasView facesView = controller.view;
        if (facesView != null) {
            facesView.faces = faceList;
        } else {
            Logger.warn(DebugOverlayController.TAG, "UI view not yet initialized");
        }
        // Invalidate comes last, so the redraw sees the crop, autofocus region and faces that were
        // set above.
        DebugCanvasView redrawView = this.owner.view;
        if (redrawView != null) {
            redrawView.invalidate();
        } else {
            Logger.warn(DebugOverlayController.TAG, "UI view not yet initialized");
        }
    }
}
