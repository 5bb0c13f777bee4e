/*
 * Exercises the debug overlay path, where a capture result goes through the ResultListener built
 * by CaptureResultCallbackFactory into DebugOverlayController. The controller hands the crop
 * region, AF region and faces to the DebugCanvasView it holds, which maps them from sensor to view
 * coordinates and redraws. It also covers the hide Runnable from DebugFactory, which disables
 * CameraCache and hides the view, the memory monitor that trims the cache, and
 * ActiveCameraTracker's logging. view() lays out a 400x300 view and attaches it to the controller;
 * without an attached view every controller step only logs a warning.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.RectF;
import android.hardware.camera2.CaptureResult;
import android.hardware.camera2.params.Face;
import android.hardware.camera2.params.MeteringRectangle;
import android.util.Log;
import android.view.View;

import com.google.android.apps.camera.debugui.DebugCanvasView;
import com.google.android.apps.camera.legacy.app.activity.main.CameraActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.TotalCaptureResultBuilder;

@RunWith(RobolectricTestRunner.class)
public class DebugOverlayTest {
    /**
     * A 4000x3000 sensor crop has the same 4:3 shape as the 400x300 view, so it maps onto the
     * whole view at a scale of 1/10.
     */
    private static final Rect CROP = new Rect(0, 0, 4000, 3000);
    /**
     * AF region at (1000,1000), 400x400 with weight 1; the tests expect this same object to reach
     * the view.
     */
    private static final MeteringRectangle AF = new MeteringRectangle(1000, 1000, 400, 400, 1);
    /**
     * Face bounds 1000..2000 in sensor space become 100..200 in the 400x300 view.
     */
    private final Face face = new Face.Builder().setBounds(new Rect(1000, 1000, 2000, 2000)).setScore(80)
            .setId(1).setLeftEyePosition(new Point(1200, 1300)).setRightEyePosition(new Point(1800, 1300))
            .setMouthPosition(new Point(1500, 1800)).build();
    private final DebugOverlayController controller = new DebugOverlayController();
    private final CameraCache cache = new CameraCache();

    private DebugCanvasView view() {
        DebugCanvasView view = new DebugCanvasView(RuntimeEnvironment.getApplication(), null);
        // Laid out before attaching, so the first delivery has a size to map into.
        view.layout(0, 0, 400, 300);
        controller.view = view;
        return view;
    }

    private CaptureResult result(Rect crop, MeteringRectangle... afRegions) {
        return TotalCaptureResultBuilder.newBuilder().set(CaptureResult.SCALER_CROP_REGION, crop)
                .set(CaptureResult.CONTROL_AF_REGIONS, afRegions)
                .set(CaptureResult.STATISTICS_FACES, new Face[] {face}).build();
    }

    /**
     * Builds a fresh listener for each delivery; all state carried between deliveries lives in the
     * controller and its view.
     */
    private void deliver(Rect crop, MeteringRectangle... afRegions) {
        ((ResultListener) CaptureResultCallbackFactory.create(() -> controller).get())
                .onCaptureCompleted(new CaptureResultProxy(result(crop, afRegions)));
    }

    @Test
    public void captureResultIsDrawnOnTheOverlay() {
        CameraActivity activity = Robolectric.buildActivity(CameraActivity.class).setup().get();
        DebugCanvasView view = activity.debugView;
        view.layout(0, 0, 400, 300);
        // Two AF regions are delivered, yet only the first reaches the view.
        activity.resultListener.onCaptureCompleted(
                new CaptureResultProxy(result(CROP, AF, new MeteringRectangle(0, 0, 10, 10, 1))));
        assertEquals(new RectF(0, 0, 400, 300), view.cropRegion);
        assertSame(AF, view.afRegion);
        assertEquals(List.of(face), view.faces);
        assertTrue(shadowOf(view).wasInvalidated());

        // Tracked faces are set on the view directly, bypassing the listener.
        view.trackedFaces = ReadOnlyList.copyOf(new TrackedFace[] {
            new TrackedFace(face, true, 0.87f), new TrackedFace(face, false, 0.42f)});
        List<String> texts = new ArrayList<>();
        // This Canvas only records drawText calls, naming which of the view's paints each call
        // used.
        view.draw(new Canvas() {
            @Override
            public void drawText(String text, float x, float y, Paint paint) {
                String which = paint == view.selectedPaint ? "selected"
                        : paint == view.defaultPaint ? "default" : "?";
                texts.add(text + " " + x + "," + y + " " + which);
            }
        });
        // The score of 80 is drawn at the face's left and bottom, (100,200); each tracked
        // confidence is rounded to one decimal, 0.87 to 0.9 and 0.42 to 0.4, both at one point,
        // and the selected face uses selectedPaint.
        assertEquals(List.of("[80] 100.0,200.0 default", "[ 0.9 ] 100.0,260.0 selected",
                "[ 0.4 ] 100.0,260.0 default"), texts);
    }

    @Test
    public void hideRunnableDisablesTheCacheAndHidesTheOverlay() {
        DebugCanvasView view = view();
        cache.put(CacheKeys.DEFAULT, "frame");
        // After hiding, a put is ignored and a get gives null, so the cache stays disabled, not
        // just emptied.
        hide();
        assertEquals(View.INVISIBLE, view.getVisibility());
        assertFalse(controller.visible);
        cache.put(CacheKeys.DEFAULT, "frame");
        assertNull(cache.get(CacheKeys.DEFAULT));
    }

    private void hide() {
        ((Runnable) DebugFactory.create(ActivityLifetime::new, () -> cache, DisposableBag::new, () -> controller,
                CaptureResultCallbackFactory.create(() -> controller)).get()).run();
    }

    @Test
    public void memoryTrimClearsTheCache() {
        // Unlike hiding, a trim only empties the cache: the next put is kept.
        MemoryMonitor monitor = (MemoryMonitor) new MemoryMonitorFactory(() -> cache).get();
        cache.put(CacheKeys.DEFAULT, "frame");
        monitor.onTrimCache();
        assertNull(cache.get(CacheKeys.DEFAULT));
        cache.put(CacheKeys.DEFAULT, "frame");
        assertEquals("frame", cache.get(CacheKeys.DEFAULT));
        // requireInflated throws before the monitor is inflated, with the message checked below.
        NullPointerException e = assertThrows(NullPointerException.class, monitor::requireInflated);
        assertEquals("GcaMonitor must be inflated first.", e.getMessage());
    }

    @Test
    public void activeCameraIsRecordedAndThePreviousOneLogged() {
        // A process-wide singleton, so earlier tests may have logged under the same tag; only the
        // last log entry is read.
        ActiveCameraTracker tracker = (ActiveCameraTracker) ActiveCameraTracker.getInstance();
        tracker.setActiveCamera(new CameraDeviceId("0"));
        tracker.setActiveCamera(new CameraDeviceId("1"));
        assertEquals(new CameraDeviceId("1"), tracker.activeCamera);
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag(ActiveCameraTracker.TAG);
        ShadowLog.LogItem last = logs.get(logs.size() - 1);
        assertEquals(Log.VERBOSE, last.type);
        // Switching to camera "1" logs the previous camera "0" at VERBOSE.
        assertEquals("Tracking active camera: 0", last.msg);
    }

    @Test
    public void cropRegionIsRemappedOnlyWhenItChangesOrAfterLayout() {
        DebugCanvasView view = view();
        deliver(CROP);
        Matrix first = view.geometry.transform;
        // A crop equal in content but not the same object keeps the same Matrix, so the transform
        // is compared by value.
        deliver(new Rect(CROP));
        assertSame(first, view.geometry.transform);
        // A new layout drops the cached transform, forcing a remap on the next delivery.
        view.layout(0, 0, 200, 150);
        assertNull(view.geometry.transform);
        deliver(CROP);
        assertEquals(new RectF(0, 0, 200, 150), view.cropRegion);
        Matrix second = view.geometry.transform;
        // Crop 2000x3000 in a 200x150 view scales by 150/3000 = 0.05 to 100x150, centred with
        // (200-100)/2 = 50 on each side, giving RectF(50,0,150,150).
        deliver(new Rect(0, 0, 2000, 3000));
        assertNotSame(second, view.geometry.transform);
        assertEquals(new RectF(50, 0, 150, 150), view.cropRegion);
    }

    @Test
    public void emptyAfRegionsClearTheShownOne() {
        DebugCanvasView view = view();
        deliver(CROP, AF);
        // A delivery with no AF regions clears the one shown, rather than keeping the last region.
        deliver(CROP);
        assertNull(view.afRegion);
    }

    @Test
    public void withoutAViewEachStepOnlyWarns() {
        // No view was ever attached here, so each step warns instead of drawing or hiding.
        deliver(CROP, AF);
        hide();
        assertFalse(controller.visible);
        long warnings = ShadowLog.getLogsForTag(DebugOverlayController.TAG).stream()
                .filter(item -> item.type == Log.WARN && item.msg.equals("UI view not yet initialized")).count();
        // The delivery and the hide together are expected to log exactly five such warnings.
        assertEquals(5, warnings);
    }
}
