/*
 * Draws one tracked face onto a fixed canvas for the debug overlay. It draws eye and mouth points,
 * then the face bounds in the selected or default paint, then the confidence as a label under
 * those bounds. The canvas and view are fixed at construction, so each accept draws onto that same
 * canvas.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.hardware.camera2.params.Face;

import com.google.android.apps.camera.debugui.DebugCanvasView;

import j$.util.function.Consumer;
import j$.util.function.Consumer$$CC;

public final class FaceDebugConsumer implements Consumer {
    public final Canvas canvas;
    public final DebugCanvasView view;

    public FaceDebugConsumer(DebugCanvasView debugCanvasView, Canvas canvas) {
        this.view = debugCanvasView;
        this.canvas = canvas;
    }

    @Override
    public final void accept(Object item) {
        DebugCanvasView debugCanvasView = this.view;
        TrackedFace trackedFace = (TrackedFace) item;
        Face face = trackedFace.face();
        debugCanvasView.drawPoint(canvas, face.getLeftEyePosition());
        debugCanvasView.drawPoint(canvas, face.getRightEyePosition());
        debugCanvasView.drawPoint(canvas, face.getMouthPosition());
        // A selected face uses selectedPaint for both its box and its label.
        Paint paint = !trackedFace.isSelected() ? debugCanvasView.defaultPaint : debugCanvasView.selectedPaint;
        RectF bounds = debugCanvasView.drawBounds(canvas, face.getBounds(), paint);
        // Confidence is formatted with one decimal in the default locale, so 0.87 prints "[ 0.9
        // ]". The label is placed 60 pixels below the bottom-left corner of the mapped bounds.
        canvas.drawText(String.format("[ %.1f ]", trackedFace.confidence()), bounds.left, bounds.bottom + 60.0f, paint);
    }

    /**
     * Chains through the desugared default method: this consumer runs first, then the given one.
     */
    public final Consumer andThen(Consumer consumer) {
        return Consumer$$CC.andThen$$dflt$$(this, consumer);
    }
}
