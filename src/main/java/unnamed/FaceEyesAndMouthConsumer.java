/*
 * Draws one raw camera face onto a fixed canvas: eye and mouth points, the bounds in the default
 * paint, and the integer detection score as a label on the bottom edge of the mapped bounds.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.RectF;
import android.hardware.camera2.params.Face;

import com.google.android.apps.camera.debugui.DebugCanvasView;

import j$.util.function.Consumer;
import j$.util.function.Consumer$$CC;

public final class FaceEyesAndMouthConsumer implements Consumer {
    public final Canvas canvas;
    public final DebugCanvasView view;

    public FaceEyesAndMouthConsumer(DebugCanvasView debugCanvasView, Canvas canvas) {
        this.view = debugCanvasView;
        this.canvas = canvas;
    }

    @Override
    public final void accept(Object item) {
        DebugCanvasView debugCanvasView = this.view;
        Face face = (Face) item;
        debugCanvasView.drawPoint(canvas, face.getLeftEyePosition());
        debugCanvasView.drawPoint(canvas, face.getRightEyePosition());
        debugCanvasView.drawPoint(canvas, face.getMouthPosition());
        RectF bounds = debugCanvasView.drawBounds(canvas, face.getBounds(), debugCanvasView.defaultPaint);
        // Android reports scores from 1 to 100, so a score of 87 prints "[87]".
        int score = face.getScore();
        // A capacity of 13 fits both brackets plus the longest int text, 11 characters, so the
        // builder never grows.
        StringBuilder sb = new StringBuilder(13);
        sb.append("[");
        sb.append(score);
        sb.append("]");
        // Unlike the tracked-face label, this text has no vertical offset and sits on the bottom
        // edge.
        canvas.drawText(sb.toString(), bounds.left, bounds.bottom, debugCanvasView.defaultPaint);
    }

    public final Consumer andThen(Consumer consumer) {
        return Consumer$$CC.andThen$$dflt$$(this, consumer);
    }
}
