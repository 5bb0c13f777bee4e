/*
 * Base for properties backed by one SettingsStorage key. Subclasses supply readValue, and get()
 * turns a null result into a NullPointerException naming the key. listen() registers a
 * ForwardingSettingListener on the storage and fires it once right away with this key.
 */
package unnamed;

import java.util.concurrent.Executor;

public abstract class SettingProperty<T> implements Property<T> {
  public final SettingsStorage store;
  public final String key;

  public SettingProperty(SettingsStorage store, String key) {
    this.store = store;
    this.key = key;
  }

  @Override
  public final SafeCloseable listen(Updatable<? super T> listener, Executor executor) {
    Checks.checkNotNull(listener);
    Checks.checkNotNull(executor);
    ForwardingSettingListener listenerTranslatingKey =
        new ForwardingSettingListener(this, listener, executor);
    store.addListener(listenerTranslatingKey);
    listenerTranslatingKey.onSettingChanged(key);
    return listenerTranslatingKey;
  }

  @Override
  public final T get() {
    T value = readValue();
    if (value == null) {
      // Example: a key pref_x with no value gives the message "Null value for setting: pref_x".
      throw new NullPointerException("Null value for setting: ".concat(String.valueOf(key)));
    }
    return value;
  }

  protected abstract T readValue();
}
