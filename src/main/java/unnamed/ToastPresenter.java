/*
 * Shows each message by handing the executor a runnable that displays a long toast with the stored
 * context.
 */
package unnamed;

import android.content.Context;

public final class ToastPresenter {
    public final Context context;
    public final MainThreadExecutor executor;

    public ToastPresenter(Context context, MainThreadExecutor executor) {
        this.context = context;
        this.executor = executor;
    }

    public final void show(String message) {
        this.executor.execute(new ToastRunnable(this, message));
    }
}
