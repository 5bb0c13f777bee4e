/*
 * Exercises SmoothScrollAction against a RecyclerView under Robolectric: each test queues a jump
 * (position) or a scroll update on the one shared action, calls apply on the list and then
 * advances the main looper to let any animated scroll run. The list holds twenty TextViews added
 * directly, each 100 pixels tall, so the asserted scrollY values follow from positions and
 * offsets. The number of log entries under the RecyclerView tag is the only way the warning path
 * is observed.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.TextView;

import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class SmoothScrollActionTest {
    private final SmoothScrollAction action = new SmoothScrollAction();
    private RecyclerView list;

    @Before
    public void setUp() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        list = new RecyclerView(activity);
        for (int i = 0; i < 20; i++) {
            list.addView(new TextView(activity), ViewGroup.LayoutParams.MATCH_PARENT, 100);
        }
        activity.setContentView(list);
        // Drains the main looper so work queued by setContentView has run before a test scrolls.
        ShadowLooper.idleMainLooper();
    }

    private int logs() {
        return ShadowLog.getLogsForTag("RecyclerView").size();
    }

    @Test
    public void jumpWinsOverAnUpdateOfTheSameRound() {
        // Position 5 at 100 pixels per child gives scrollY 500; the update queued in the same
        // round is dropped, so a second apply plus half a second of looper time leaves it at 500.
        action.position = 5;
        action.update(0, 50, 200, null);
        action.apply(list);
        assertEquals(500, list.getScrollY());
        action.apply(list);
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        assertEquals(500, list.getScrollY());
    }

    @Test
    public void updateScrollsByItsOffsetOverItsDuration() {
        // With the choreographer paused, frame callbacks run only as the looper clock advances, so
        // after 500 ms of a 1000 ms linear scroll a 300 pixel offset sits between 100 and 200, and
        // after 1100 ms in total it is at 300.
        ShadowChoreographer.setPaused(true);
        action.update(0, 300, 1000, new LinearInterpolator());
        action.apply(list);
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        int halfway = list.getScrollY();
        assertTrue(String.valueOf(halfway), halfway > 100 && halfway < 200);
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS);
        assertEquals(300, list.getScrollY());
    }

    @Test
    public void nonPositiveDurationIsRefused() {
        // A zero or negative duration is refused at apply, not at update, with or without an
        // interpolator.
        action.update(0, 10, 0, new LinearInterpolator());
        assertThrows(IllegalStateException.class, () -> action.apply(list));
        action.update(0, 10, -1, null);
        assertThrows(IllegalStateException.class, () -> action.apply(list));
    }

    @Test
    public void moreThanTenUpdatesInARowWarn() {
        // Each round opens with an apply that has no update, which resets the run, so ten updates
        // in a row stay silent in both rounds; the eleventh consecutive one logs a single warning.
        for (int round = 0; round < 2; round++) {
            action.apply(list);
            for (int i = 0; i < 10; i++) {
                action.update(0, 1, 100, null);
                action.apply(list);
            }
            assertEquals(0, logs());
        }
        action.update(0, 1, 100, null);
        action.apply(list);
        assertEquals(1, logs());
    }
}
