/*
 * Handles a click on the storage row by writing a debug log line that holds only its tag.
 */
package unnamed;

import android.preference.Preference;

/** Logs that the storage page is opened, and lets it open. */
public final class StorageClickListener implements Preference.OnPreferenceClickListener {
    public static final String TAG = Logger.createTag("StorageClickListener");
    public final SettingsFragment fragment;

    public StorageClickListener(SettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {
        Logger.debug(TAG);
        // Returning false leaves the click unhandled, so the preference goes on to its own default
        // action.
        return false;
    }
}
