package unnamed;

import android.widget.Toast;

/**
 * Shows one toast with the given text when run.
 */
public final class ToastRunnable implements Runnable {
    public final ToastPresenter host;
    public final String message;

    public ToastRunnable(ToastPresenter toastPresenter, String str) {
        this.host = toastPresenter;
        this.message = str;
    }

    @Override
    public final void run() {
        Toast.makeText(host.context, this.message, 1).show();
    }
}
