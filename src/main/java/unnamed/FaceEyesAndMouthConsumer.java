package unnamed;

import android.graphics.Canvas;
import android.graphics.RectF;
import android.hardware.camera2.params.Face;

import com.google.android.apps.camera.debugui.DebugCanvasView;

import j$.util.function.Consumer;
import j$.util.function.Consumer$$CC;

/**
 * Draws eye and mouth points, the face box and the raw score for one camera Face.
 */
public final class FaceEyesAndMouthConsumer implements Consumer {
    public final Canvas canvas;
    public final DebugCanvasView view;

    public FaceEyesAndMouthConsumer(DebugCanvasView debugCanvasView, Canvas canvas2) {
        this.view = debugCanvasView;
        this.canvas = canvas2;
    }

    @Override
    public final void accept(Object obj) {
        DebugCanvasView debugCanvasView = this.view;
        Canvas canvas2 = this.canvas;
        Face face = (Face) obj;
        debugCanvasView.drawPoint(canvas2, face.getLeftEyePosition());
        debugCanvasView.drawPoint(canvas2, face.getRightEyePosition());
        debugCanvasView.drawPoint(canvas2, face.getMouthPosition());
        RectF bounds = debugCanvasView.drawBounds(canvas2, face.getBounds(), debugCanvasView.defaultPaint);
        int score = face.getScore();
        // Capacity 13 is one bracket, up to 11 chars for an int such as -2147483648, and another
        // bracket.
        StringBuilder sb = new StringBuilder(13);
        sb.append("[");
        sb.append(score);
        sb.append("]");
        // The label sits at the box's bottom-left corner, using the same paint as the box.
        canvas2.drawText(sb.toString(), bounds.left, bounds.bottom, debugCanvasView.defaultPaint);
    }

    public final Consumer andThen(Consumer consumer) {
        return Consumer$$CC.andThen$$dflt$$(this, consumer);
    }
}
