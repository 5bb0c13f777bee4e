/*
 * On click, opens the system screen for granting notification policy access through the settings
 * fragment. Request code 2 lets the fragment's result handling tell this return apart, and
 * returning true reports the click as handled.
 */
package unnamed;

import android.content.Intent;
import android.preference.Preference;
import android.provider.Settings;

/** Asks for do-not-disturb access; the answer comes back to the page under request code 2. */
public final class DndAccessClickListener implements Preference.OnPreferenceClickListener {
    public final SettingsFragment fragment;

    public DndAccessClickListener(SettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {
        fragment.startActivityForResult(new Intent(Settings.ACTION_NOTIFICATION_POLICY_ACCESS_SETTINGS), 2);
        return true;
    }
}
