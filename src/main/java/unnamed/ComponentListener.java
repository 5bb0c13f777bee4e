package unnamed;

import android.preference.Preference;

/**
 * The settings component's listener on its listenable preferences: it logs each change and lets
 * it be stored.
 */
public final class ComponentListener implements Preference.OnPreferenceChangeListener {
    public static final String TAG = Logger.createTag("ComponentListener");
    public final SettingsComponent component;

    public ComponentListener(SettingsComponent component) {
        this.component = component;
    }

    @Override
    public boolean onPreferenceChange(Preference preference, Object newValue) {
        Logger.verbose(TAG);
        return true;
    }
}
