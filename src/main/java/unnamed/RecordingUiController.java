/*
 * Two atomic flags that any thread may read or set without locking. The shutter starts enabled and
 * not recording.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicBoolean;

/** What the video mode's UI shows of the recorder: whether its shutter takes presses and shows recording. */
public final class RecordingUiController {
    public final AtomicBoolean shutterEnabled = new AtomicBoolean(true);
    public final AtomicBoolean recording = new AtomicBoolean();
}
