/*
 * Creates int, string and boolean properties backed by a SettingsStorage. Each method writes the
 * given default only when the key is absent and logs that under the "Settings" scope. It then
 * returns a new setting object over the key, so a value already stored is kept.
 */
package unnamed;

public final class SettingsFactory {
  public final SettingsStorage store;
  public final ScopedLogger logger;

  public SettingsFactory(SettingsStorage store, ScopedLoggerFactory logFactory) {
    this.store = store;
    this.logger = logFactory.create("Settings");
  }

  public final Property<Integer> intProperty(String key, int defaultValue) {
    if (!store.contains(key)) {
      // The 52 reserves 41 characters of fixed text plus 11 for the int, the longest being
      // -2147483648.
      logger
          .info(
              new StringBuilder(key.length() + 52)
                  .append("Initializing default value (")
                  .append(defaultValue)
                  .append(") for key: (")
                  .append(key)
                  .append(")")
                  .toString());
      store.setInt(key, defaultValue);
    }
    // Each call returns a new IntSetting, so two calls for one key give separate objects over the
    // same stored entry.
    return new IntSetting(store, key);
  }

  public final Property<String> stringProperty(String key, String defaultValue) {
    if (!store.contains(key)) {
      // The size covers the text of both values; String.valueOf makes a null default count as the
      // four characters of "null".
      logger
          .info(
              new StringBuilder(String.valueOf(defaultValue).length() + 41 + String.valueOf(key).length())
                  .append("Initializing default value (")
                  .append(defaultValue)
                  .append(") for key: (")
                  .append(key)
                  .append(")")
                  .toString());
      store.setString(key, defaultValue);
    }
    return new StringSetting(store, key);
  }

  public final Property<Boolean> booleanProperty(String key, boolean defaultValue) {
    if (!store.contains(key)) {
      // 46 is the 41 fixed characters plus 5 for the longer boolean text, false.
      logger
          .info(
              new StringBuilder(key.length() + 46)
                  .append("Initializing default value (")
                  .append(defaultValue)
                  .append(") for key: (")
                  .append(key)
                  .append(")")
                  .toString());
      store.setBoolean(key, defaultValue);
    }
    return new BooleanSetting(store, key);
  }
}
