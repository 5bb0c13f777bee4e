/*
 * Registered with a setting store, it ignores other keys. On its own key it reads the property's
 * current value and passes it to the listener on the executor. close unregisters it from the
 * property's store.
 */
package unnamed;

import java.util.concurrent.Executor;

/** Hands a setting property's value to its listener whenever the property's own key changes. */
public final class ForwardingSettingListener<T> implements SettingChangeListener, SafeCloseable {
    private final SettingProperty<T> property;
    private final Updatable<? super T> listener;
    private final Executor executor;

    public ForwardingSettingListener(
            SettingProperty<T> property, Updatable<? super T> listener, Executor executor) {
        this.property = property;
        this.listener = listener;
        this.executor = executor;
    }

    @Override
    public void onSettingChanged(String key) {
        if (property.key.equals(key)) {
            // The value is read inside the task, so the listener gets the value at run time, not
            // at notification.
            executor.execute(() -> listener.update(property.get()));
        }
    }

    @Override
    public void close() {
        property.store.removeListener(this);
    }
}
