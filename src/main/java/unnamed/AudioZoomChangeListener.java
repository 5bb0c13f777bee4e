/*
 * Listens on the audio zoom switch: each change is logged under its tag and always accepted.
 */
package unnamed;

import android.preference.Preference;

import com.google.android.apps.camera.ui.preference.ManagedSwitchPreference;

/** Logs a change of the audio zoom switch, and lets it be stored. */
public final class AudioZoomChangeListener implements Preference.OnPreferenceChangeListener {
    public static final String TAG = Logger.createTag("AudioZoomChangeListener");
    public final SettingsFragment fragment;
    public final ManagedSwitchPreference audioZoomSwitch;

    public AudioZoomChangeListener(SettingsFragment fragment, ManagedSwitchPreference audioZoomSwitch) {
        this.fragment = fragment;
        this.audioZoomSwitch = audioZoomSwitch;
    }

    @Override
    public boolean onPreferenceChange(Preference preference, Object newValue) {
        // Logs only the tag; neither the preference nor the new value is recorded.
        Logger.info(TAG);
        // Returning true lets the preference store the new value; false would reject the change.
        return true;
    }
}
