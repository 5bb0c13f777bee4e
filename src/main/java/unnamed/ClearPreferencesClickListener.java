/*
 * Resets the debug settings. It removes the key of every tracked entry and of each preference now
 * on the screen, applies the edits in one batch, then rebuilds the screen from scratch.
 */
package unnamed;

import android.content.SharedPreferences;
import android.preference.Preference;

public final class ClearPreferencesClickListener implements Preference.OnPreferenceClickListener {
    public final DebugPreferences fragment;

    public ClearPreferencesClickListener(DebugPreferences preferences) {
        this.fragment = preferences;
    }

    @Override
    public final boolean onPreferenceClick(Preference preference) {
        DebugPreferences preferences = this.fragment;
        // The count is taken before any change, and the screen is only cleared after the edits are
        // applied, so the index loop reads a stable list.
        int preferenceCount = preferences.preferenceScreen.getPreferenceCount();
        SharedPreferences.Editor edit = preferences.sharedPreferences.edit();
        for (PreferenceEntry entry : preferences.entries) {
            edit.remove(entry.preference.getKey());
        }
        for (int i = 0; i < preferenceCount; i++) {
            edit.remove(preferences.preferenceScreen.getPreference(i).getKey());
        }
        edit.apply();
        preferences.preferenceScreen.removeAll();
        preferences.populate(preferences.preferenceScreen);
        // Returning true marks the click as handled.
        return true;
    }
}
