/*
 * Pushes SharedPreferences changes into the property registered in the manager's map for the
 * changed key. That property gets the parsed stored string, or the key's default once the entry is
 * gone. Keys without a registered property are ignored.
 */
package unnamed;

import android.content.SharedPreferences;

/** Pushes SharedPreferences changes into the property registered for the changed key. */
public final class PreferenceChangeListener implements SharedPreferences.OnSharedPreferenceChangeListener {
    public final SettingsManager manager;
    public final DefaultsContext context;
    public final SharedPreferences prefs;

    public PreferenceChangeListener(
            SettingsManager manager, SharedPreferences prefs, DefaultsContext context) {
        this.manager = manager;
        this.prefs = prefs;
        this.context = context;
    }

    @Override
    public final void onSharedPreferenceChanged(SharedPreferences sharedPrefs, String key) {
        KeyAndProperty keyAndProperty;
        // Locks the same map that SettingsManager.getProperty locks while creating entries.
        synchronized (manager.properties) {
            keyAndProperty = manager.properties.get(key);
        }
        if (keyAndProperty != null) {
            // Reads from the prefs given at construction, not from the sharedPrefs argument.
            String value = prefs.getString(key, null);
            if (value == null) {
                // A removed value falls back to the key's default.
                keyAndProperty.property.update(keyAndProperty.settingsKey.defaultProvider.getDefault(context));
                return;
            }
            // If the property passes this value on to its SettingValueSetter, that setter finds it
            // equal to the stored value and writes nothing.
            keyAndProperty.property.update(keyAndProperty.settingsKey.parse(value));
        }
    }
}
