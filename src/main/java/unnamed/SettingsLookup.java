package unnamed;

/** Reads settings by key. */
public interface SettingsLookup {
    <T> T getValue(SettingsKey<T> key);

    <T> ObservableProperty<T> observe(SettingsKey<T> key);
}
