/*
 * getValue is a default alias for get, so implementers supply only get and listen.
 */
package unnamed;

import java.util.concurrent.Executor;

/** A value that can be read and followed. */
public interface ObservableProperty<T> {
    T get();

    /** Calls the listener on the executor with the new values; close the handle to stop. */
    SafeCloseable listen(Updatable<? super T> listener, Executor executor);

    default T getValue() {
        return get();
    }
}
