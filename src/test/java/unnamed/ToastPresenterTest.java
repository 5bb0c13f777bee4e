/*
 * Checks that a presenter obtained from ToastPresenterFactory on a worker thread does not toast on
 * that thread but hands the toast to the MainThreadExecutor it was built with.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.widget.Toast;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ToastPresenterTest {
    @Test
    public void showFromAnotherThreadToastsOnTheMainThread() throws Exception {
        MainThreadExecutor executor = new MainThreadExecutor();
        ToastPresenterFactory factory = new ToastPresenterFactory(
                new ContextProvider(RuntimeEnvironment.getApplication()), () -> executor);
        Thread thread = new Thread(() -> factory.get().show("Config saved"));
        thread.start();
        thread.join();
        // The worker has joined, yet nothing is shown until the main looper runs the posted task;
        // the toast then carries the text and LENGTH_LONG.
        assertNull(ShadowToast.getLatestToast());
        ShadowLooper.idleMainLooper();
        assertEquals("Config saved", ShadowToast.getTextOfLatestToast());
        assertEquals(Toast.LENGTH_LONG, ShadowToast.getLatestToast().getDuration());
    }
}
