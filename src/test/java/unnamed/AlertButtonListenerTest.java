/*
 * Tests that DialogController's buttons, wired through AlertButtonListener, report the clicked
 * button to its listener and then dismiss the dialog. setUp builds a plain Dialog on a real
 * activity, gives the positive and negative buttons one recording listener, installs the content
 * and shows the dialog. Each test clicks, idles the main looper so posted messages run, then
 * checks the recorded button codes and whether the dialog still shows.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class AlertButtonListenerTest {
    private final List<Integer> clicks = new ArrayList<>();
    private Dialog dialog;
    private DialogController controller;

    @Before
    public void setUp() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        dialog = new Dialog(activity);
        controller = new DialogController(dialog);
        DialogInterface.OnClickListener listener = (d, which) -> {
            // The listener must receive the dialog itself as its DialogInterface.
            assertSame(dialog, d);
            clicks.add(which);
        };
        controller.setButton(DialogInterface.BUTTON_POSITIVE, "OK", listener);
        controller.setButton(DialogInterface.BUTTON_NEGATIVE, "Cancel", listener);
        controller.installContent(new TextView(activity));
        dialog.show();
    }

    @Test
    public void buttonClickRunsItsMessageThenDismisses() {
        controller.negativeButton.performClick();
        // The click's work is posted, so nothing is recorded or dismissed until the looper idles.
        ShadowLooper.idleMainLooper();
        assertEquals(List.of(DialogInterface.BUTTON_NEGATIVE), clicks);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void eachClickSendsACopySoTheButtonWorksAgain() {
        controller.positiveButton.performClick();
        // Both clicks happen before idling, and both must be delivered, so each click must send
        // its own message rather than reuse one.
        controller.positiveButton.performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(List.of(DialogInterface.BUTTON_POSITIVE, DialogInterface.BUTTON_POSITIVE),
                clicks);
    }

    @Test
    public void otherViewOrButtonWithoutListenerOnlyDismisses() {
        // After its listener is replaced with null, the negative button must still dismiss the
        // dialog without recording anything.
        controller.setButton(DialogInterface.BUTTON_NEGATIVE, "Back", null);
        controller.negativeButton.performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(dialog.isShowing());
        dialog.show();
        // A view that is none of the dialog's buttons only dismisses the dialog.
        new AlertButtonListener(controller).onClick(new View(dialog.getContext()));
        ShadowLooper.idleMainLooper();
        assertTrue(clicks.isEmpty());
        assertFalse(dialog.isShowing());
    }
}
