/*
 * When run, shows the message as a long toast, reading the presenter's context at that moment
 * rather than at construction.
 */
package unnamed;

import android.widget.Toast;

public final class ToastRunnable implements Runnable {
    public final ToastPresenter host;
    public final String message;

    public ToastRunnable(ToastPresenter host, String message) {
        this.host = host;
        this.message = message;
    }

    @Override
    public final void run() {
        Toast.makeText(host.context, this.message, Toast.LENGTH_LONG).show();
    }
}
