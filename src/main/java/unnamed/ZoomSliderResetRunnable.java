/*
 * Posted 100 ms after a touch ends. It clears the long-press flag, then lets the owner end long
 * press handling.
 */
package unnamed;

public final class ZoomSliderResetRunnable implements Runnable {
    public final ZoomUiController owner;

    public ZoomSliderResetRunnable(ZoomUiController owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        owner.longPressActive = false;
        owner.onLongPressEnded();
    }
}
