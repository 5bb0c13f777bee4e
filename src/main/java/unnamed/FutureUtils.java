/*
 * Static wrapper over Guava's Futures.addCallback. The callback's onSuccess or onFailure runs on
 * the given executor once the future completes, even if it had already completed.
 */
package unnamed;

import com.google.common.util.concurrent.FutureCallback;
import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;

import java.util.concurrent.Executor;

/** Runs a callback with a future's result or failure, on the given executor. */
public final class FutureUtils {
    private FutureUtils() {
    }

    public static <V> void addCallback(ListenableFuture<V> future, FutureCallback<? super V> callback, Executor executor) {
        Futures.addCallback(future, callback, executor);
    }
}
