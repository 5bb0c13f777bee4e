/*
 * Logs only its tag with an empty message and accepts the change, so the switch's new value is
 * stored before anything else acts on it.
 */
package unnamed;

import android.preference.Preference;

/** Logs a change of the reboot setting's switch; the page then forces the setting off. */
public final class RebootSwitchListener implements Preference.OnPreferenceChangeListener {
    public static final String TAG = Logger.createTag("RebootSwitchListener");
    public final SettingsFragment fragment;

    public RebootSwitchListener(SettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onPreferenceChange(Preference preference, Object newValue) {
        Logger.info(TAG);
        // Returning true lets the preference keep the new value.
        return true;
    }
}
