package unnamed;

/** Writes settings by key and hands out their properties. */
public interface SettingsService {
    <T> Property<T> getProperty(SettingsKey<T> key);

    <T> void setValue(SettingsKey<T> key, T value);
}
