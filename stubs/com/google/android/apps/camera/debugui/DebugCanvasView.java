// Stand-in for the host camera app's debug overlay view: it draws what the debug overlay hands it
// (the crop region, the AF region, the camera's faces and the tracked faces) over the preview.
package com.google.android.apps.camera.debugui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.RectF;
import android.hardware.camera2.params.Face;
import android.hardware.camera2.params.MeteringRectangle;
import android.util.AttributeSet;

import unnamed.CropDebugView;
import unnamed.FaceDebugConsumer;
import unnamed.FaceEyesAndMouthConsumer;
import unnamed.ReadOnlyList;
import unnamed.TrackedFace;

public class DebugCanvasView extends CropDebugView {
    public final RectF cropRegion = new RectF();
    public MeteringRectangle afRegion;
    public ReadOnlyList<Face> faces = ReadOnlyList.copyOf(new Face[0]);
    /** The faces that the host's face tracker follows. */
    public ReadOnlyList<TrackedFace> trackedFaces = ReadOnlyList.copyOf(new TrackedFace[0]);
    public final Paint defaultPaint = paint(Color.GREEN);
    public final Paint selectedPaint = paint(Color.YELLOW);
    private final Paint afPaint = paint(Color.CYAN);

    public DebugCanvasView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    private static Paint paint(int color) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(color);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(3f);
        paint.setTextSize(40f);
        return paint;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Sensor coordinates have no place in the view until the crop region is mapped.
        if (!hasCropRegion()) {
            return;
        }
        canvas.drawRect(cropRegion, defaultPaint);
        if (afRegion != null) {
            drawBounds(canvas, afRegion.getRect(), afPaint);
        }
        FaceEyesAndMouthConsumer faceConsumer = new FaceEyesAndMouthConsumer(this, canvas);
        for (Face face : faces) {
            faceConsumer.accept(face);
        }
        FaceDebugConsumer trackedConsumer = new FaceDebugConsumer(this, canvas);
        for (TrackedFace face : trackedFaces) {
            trackedConsumer.accept(face);
        }
    }

    /** Draws a point given in sensor coordinates; a face without landmarks has none. */
    public void drawPoint(Canvas canvas, Point point) {
        if (point == null) {
            return;
        }
        float[] xy = {point.x, point.y};
        getCropMatrix().mapPoints(xy);
        canvas.drawCircle(xy[0], xy[1], 8f, defaultPaint);
    }

    /** Draws a rectangle given in sensor coordinates and returns it in view coordinates. */
    public RectF drawBounds(Canvas canvas, Rect bounds, Paint paint) {
        RectF mapped = new RectF(bounds);
        getCropMatrix().mapRect(mapped);
        canvas.drawRect(mapped, paint);
        return mapped;
    }
}
