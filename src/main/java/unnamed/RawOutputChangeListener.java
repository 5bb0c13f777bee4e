/*
 * Accepts every change after logging its tag with an empty message, so the preference stores the
 * new value.
 */
package unnamed;

import android.preference.Preference;

/** Logs a change of the raw output switch, and lets it be stored. */
public final class RawOutputChangeListener implements Preference.OnPreferenceChangeListener {
    public static final String TAG = Logger.createTag("RawOutputChangeListener");
    public final SettingsFragment fragment;

    public RawOutputChangeListener(SettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onPreferenceChange(Preference preference, Object newValue) {
        Logger.info(TAG);
        // Returning false here would stop the preference from storing the new value.
        return true;
    }
}
