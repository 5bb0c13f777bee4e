/*
 * Writes property values back through the manager. A non-null value is stored only when it differs
 * from what getValue returns, and null removes the entry.
 */
package unnamed;

/** Writes property values to SharedPreferences. */
public final class SettingValueSetter<T> implements Updatable<T> {
    public final SettingsManager manager;
    public final SettingsKey<T> key;

    public SettingValueSetter(SettingsManager manager, SettingsKey<T> key) {
        this.manager = manager;
        this.key = key;
    }

    @Override
    public final void update(T value) {
        if (value != null) {
            // Because getValue falls back to the default, setting the default on an absent key
            // writes nothing.
            if (!value.equals(manager.getValue(key))) {
                manager.setValue(key, value);
            }
            return;
        }
        // A null value removes the stored entry.
        synchronized (manager) {
            // Locks the manager, the same monitor its getValue and setValue use around prefs
            // access.
            manager.prefs.edit().remove(key.key).apply();
            Logger.debug("SettingsMgr2");
        }
    }
}
