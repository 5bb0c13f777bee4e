/*
 * String property over one storage key: it reads with getString and passes each value to
 * Checks.checkNotNull before setString writes it.
 */
package unnamed;

public final class StringSetting extends SettingProperty<String> {

  public StringSetting(SettingsStorage store, String key) {
    super(store, key);
  }

  @Override
  public final void update(String value) {
    Checks.checkNotNull(value);
    store.setString(key, value);
  }

  @Override
  protected final String readValue() {
    return store.getString(key);
  }
}
