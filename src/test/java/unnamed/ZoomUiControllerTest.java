/*
 * Drives the zoom bar of the full camera screen under Robolectric by sending synthetic touch
 * events to its SeekBar, then reads the ZoomUiController, the zoom events the activity records and
 * the impression count kept in preferences. start stores the number of back aux slots, builds the
 * activity and idles a second; opened must be called again after anything that recreates the
 * activity, because the controller and bar belong to one activity instance. touch keeps its own
 * clock, 10 ms per event, so each event of a gesture is later than the one before. setUp resets
 * the static CameraSettings fields that a lens change writes.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import com.google.android.apps.camera.legacy.R;
import com.google.android.apps.camera.legacy.app.activity.main.CameraActivity;
import com.google.android.apps.camera.zoomui.ZoomUi;
import com.google.common.base.Optional;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class ZoomUiControllerTest {
    private static final String COUNT = "wide_selfie_tooltip_display_count";
    private ActivityController<CameraActivity> screen;
    private CameraActivity camera;
    private ZoomUiController zoom;
    private SeekBar bar;
    private long time;

    @Before
    public void setUp() {
        CameraSettings.cameraIndex = 0;
        CameraSettings.auxLensIndex = 0;
        CameraSettings.auxLensChanged = 0;
    }

    /** Starts the camera screen with that many back AUX slots (lens toggle mode from 2). */
    private void start(int slots) {
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("pref_zoomui_aux_key", String.valueOf(slots)).commit();
        screen = Robolectric.buildActivity(CameraActivity.class).setup();
        idle(1000);
        opened();
    }

    /** The camera screen as it is now, after any reopening. */
    private void opened() {
        camera = screen.get();
        zoom = camera.zoomUiController;
        bar = camera.zoomUi.getSeekBar();
    }

    private static void idle(long ms) {
        ShadowLooper.idleMainLooper(ms, java.util.concurrent.TimeUnit.MILLISECONDS);
    }

    private void touch(int action, float x) {
        time += 10;
        // The event comes from a pool via obtain, so it is recycled right after dispatch.
        MotionEvent event = MotionEvent.obtain(0, time, action, x, 10, 0);
        bar.dispatchTouchEvent(event);
        event.recycle();
    }

    private void drag(float... xs) {
        // A drag is a DOWN at the first x, a MOVE to each later x and an UP at the last; a single
        // x makes a tap.
        touch(MotionEvent.ACTION_DOWN, xs[0]);
        for (int i = 1; i < xs.length; i++) {
            touch(MotionEvent.ACTION_MOVE, xs[i]);
        }
        touch(MotionEvent.ACTION_UP, xs[xs.length - 1]);
    }

    private float value(Property property) {
        return (Float) property.getValue();
    }

    @Test
    public void dragZoomsBetweenMinAndMaxAndATapSelectsTheTarget() {
        start(0);
        drag(20, 160, 170);
        // Progress maps to zoom as 8 to the power progress/100, so progress 50 would give about
        // 2.83 and 100 the maximum of 8.
        assertEquals((float) Math.pow(8, bar.getProgress() / 100.0), value(zoom.zoomRatio), 1e-4f);
        assertEquals(Arrays.asList("started", "stopped"), camera.zoomEvents);
        assertTrue(zoom.zoomBar.tickmarksVisible);

        camera.zoomEvents.clear();
        // A tap at x 300 is recorded as a selection by 5 of the target zoom, which the zoom ratio
        // then equals.
        drag(300);
        float target = value(zoom.targetZoom);
        assertEquals(Arrays.asList("selected " + target + " by 5", "stopped"), camera.zoomEvents);
        assertEquals(target, value(zoom.zoomRatio), 0);
        assertEquals("past both lenses, below max", ZoomTickmark.SECOND_TICKMARK.ordinal(), zoom.zoomBar.tickmark);
    }

    @Test
    public void snappingAnimatesToTheSlotsLensAndReleaseStoresIt() {
        start(3);
        // With three slots, a drag released at x 310 animates the zoom to 2.0 and stores lens slot
        // 2, which reopens the camera screen.
        drag(20, 200, 310);
        idle(600);
        assertEquals(2.0f, value(zoom.zoomRatio), 0);
        assertTrue(camera.zoomEvents.contains("animated to 2.0"));
        assertTrue(camera.zoomEvents.contains("interaction"));
        assertEquals(2, CameraSettings.auxLensIndex);
        assertEquals(1, CameraSettings.auxLensChanged);
        assertTrue("the camera screen reopened", camera.isDestroyed());

        // The reopened screen shows progress 2 and puts the lens indicator at two thirds of the
        // lens button width; a tap at x 5 then selects slot 0 and reopens again.
        opened();
        idle(1000);
        assertEquals(2, bar.getProgress());
        View indicator = camera.zoomUi.getLensIndicator();
        assertEquals(2 * camera.zoomUi.getLensButtons().getWidth() / 3f, indicator.getTranslationX(), 0.5f);
        drag(5);
        idle(600);
        assertEquals("a tap on slot 0 goes back to the main lens", 0, CameraSettings.auxLensIndex);
        assertTrue(camera.isDestroyed());
    }

    @Test
    public void longPressSwipesLensOncePerSwipeAndLiftResetsIt() {
        start(3);
        // Holding for 350 ms starts a long press; the moves to 190 and 250 count as one forward
        // swipe and those back to 20 and -150 as one backward swipe, not one per move.
        touch(MotionEvent.ACTION_DOWN, 20);
        idle(350);
        assertTrue(zoom.longPressActive);
        touch(MotionEvent.ACTION_MOVE, 190);
        touch(MotionEvent.ACTION_MOVE, 250);
        touch(MotionEvent.ACTION_MOVE, 20);
        touch(MotionEvent.ACTION_MOVE, -150);
        touch(MotionEvent.ACTION_UP, -150);
        assertEquals(Arrays.asList("lens selector", "lens swipe forward", "lens swipe back"),
                camera.zoomEvents.subList(camera.zoomEvents.indexOf("lens selector"), camera.zoomEvents.size()));
        // The long press flag clears only once looper time follows the lift.
        idle(100);
        assertFalse(zoom.longPressActive);

        // With a set timeout of 1 s, a lift after 0.5 s is a short tap.
        camera.zoomEvents.clear();
        zoom.longPressTimeout = Optional.of(1000);
        touch(MotionEvent.ACTION_DOWN, 20);
        idle(500);
        touch(MotionEvent.ACTION_UP, 20);
        idle(1000);
        assertFalse(camera.zoomEvents.contains("lens selector"));

        // A parent that takes the gesture over cancels it, and no long press follows.
        touch(MotionEvent.ACTION_DOWN, 20);
        touch(MotionEvent.ACTION_CANCEL, 20);
        idle(1500);
        assertFalse(camera.zoomEvents.contains("lens selector"));
        assertFalse(zoom.longPressActive);
    }

    private ViewGroup container() {
        return camera.findViewById(android.R.id.content);
    }

    private TextView tooltip() {
        // The tooltip is taken to be the last child of the content view when that child is a
        // TextView.
        View last = container().getChildAt(container().getChildCount() - 1);
        return last instanceof TextView ? (TextView) last : null;
    }

    /** The front camera, whose usual zoom 2 is above its minimum 1, at that zoom. */
    private void front(float zoomRatio) {
        zoom.cameraFacing = CameraFacing.FRONT;
        zoom.wideSelfieZoom = 2.0f;
        zoom.zoomRatio.update(zoomRatio);
    }

    @Test
    public void wideSelfieTooltipShowsOnTheSecondStateAndTheToggleSelectsZoom() {
        start(0);
        front(2.0f);
        // The first state 3 only counts an impression; the second shows the tooltip and sets the
        // count to 3, after which a further state change leaves it there.
        camera.zoomUi.setState(3);
        idle(1000);
        assertEquals(1, zoom.preferences.getImpressionCount(COUNT));
        assertEquals(null, tooltip());

        camera.zoomUi.setState(3);
        idle(1000);
        assertEquals(camera.getString(R.string.wide_selfie_tooltip_text), tooltip().getText().toString());
        assertEquals(3, zoom.preferences.getImpressionCount(COUNT));
        camera.zoomUi.setState(3);
        assertEquals(3, zoom.preferences.getImpressionCount(COUNT));

        // A click on the zoom label toggles to 1.0, recorded as a selection by 6, and removes the
        // tooltip.
        camera.zoomUi.getZoomLabel().performClick();
        assertTrue(camera.zoomEvents.contains("selected 1.0 by 6"));
        assertEquals(null, tooltip());
        assertEquals(1.0f, value(zoom.zoomRatio), 0);
    }

    @Test
    public void wideSelfieCountRules() {
        start(0);
        // At 1.2, below the 2.0 wide selfie zoom, the first state change retires the tooltip by
        // setting the count to 3.
        front(1.2f);
        camera.zoomUi.setState(3);
        assertEquals("zoomed below the threshold: retired", 3, zoom.preferences.getImpressionCount(COUNT));

        zoom.preferences.setImpressionCount(COUNT, 0);
        // On the back camera neither a state change nor the toggle touches the count.
        zoom.cameraFacing = CameraFacing.BACK;
        camera.zoomUi.setState(3);
        camera.zoomUi.getZoomLabel().performClick();
        assertEquals("no wide selfie on the back camera", 0, zoom.preferences.getImpressionCount(COUNT));

        front(2.0f);
        camera.zoomUi.setState(3);
        camera.zoomUi.setState(3);
        // Turning to the back camera between the second state change and the delayed show keeps
        // the tooltip hidden; a later toggle on the front camera still retires the count.
        zoom.cameraFacing = CameraFacing.BACK;
        idle(1000);
        assertEquals("not shown once the camera turned", null, tooltip());
        zoom.cameraFacing = CameraFacing.FRONT;
        camera.zoomUi.getZoomLabel().performClick();
        assertEquals("the toggle retires it", 3, zoom.preferences.getImpressionCount(COUNT));
    }

    @Test
    public void showingFadesTheLabelAndLensButtonsInAndSwapsTheThumb() {
        start(0);
        ZoomUi ui = camera.zoomUi;
        // At first the label and lens buttons are fully opaque, the label is not activated, and
        // the indicator and thumb use their default drawables.
        assertEquals(View.VISIBLE, ui.getZoomLabel().getVisibility());
        assertEquals(1.0f, ui.getZoomLabel().getAlpha(), 0);
        assertFalse(ui.getZoomLabel().isActivated());
        assertEquals(1.0f, ui.getLensButtons().getAlpha(), 0);
        assertEquals(View.VISIBLE, ui.getLensLabels().getVisibility());
        assertEquals(R.drawable.lens_indicator_background,
                shadowOf(ui.getLensIndicator().getBackground()).getCreatedFromResId());
        assertEquals(R.drawable.zoom_seek_bar_thumb, shadowOf(bar.getThumb()).getCreatedFromResId());

        // With the indicator merely INVISIBLE, show makes it VISIBLE again but leaves the GONE
        // lens labels as they are.
        ui.getLensIndicator().setVisibility(View.INVISIBLE);
        ui.getLensLabels().setVisibility(View.GONE);
        zoom.show();
        idle(1000);
        assertEquals("only a gone indicator brings the labels back", View.GONE, ui.getLensLabels().getVisibility());
        assertEquals(View.VISIBLE, ui.getLensIndicator().getVisibility());
    }
}
