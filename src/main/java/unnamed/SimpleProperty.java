/*
 * Keeps one value that get can read from any thread. On update it stores the new value first and
 * then posts that value to each listener on the listener's own executor.
 */
package unnamed;

import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executor;

/** A property held in memory: each update is handed to every listener. */
public final class SimpleProperty<T> implements Property<T> {
    public volatile T value;
    private final CopyOnWriteArrayList<Listener<T>> listeners = new CopyOnWriteArrayList<>();

    public SimpleProperty(T value) {
        this.value = value;
    }

    @Override
    public T get() {
        return value;
    }

    @Override
    public void update(T newValue) {
        value = newValue;
        for (Listener<T> listener : listeners) {
            // Each listener gets the value of this update, not whatever the field holds by the
            // time its executor runs.
            listener.executor.execute(() -> listener.updatable.update(newValue));
        }
    }

    @Override
    public SafeCloseable listen(Updatable<? super T> updatable, Executor executor) {
        // listen does not send the current value; only later updates reach the new listener, until
        // the returned SafeCloseable removes it.
        Listener<T> listener = new Listener<>(updatable, executor);
        listeners.add(listener);
        return () -> listeners.remove(listener);
    }

    private static final class Listener<T> {
        final Updatable<? super T> updatable;
        final Executor executor;

        Listener(Updatable<? super T> updatable, Executor executor) {
            this.updatable = updatable;
            this.executor = executor;
        }
    }
}
