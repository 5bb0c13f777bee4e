/*
 * Before the new value is saved, finds its index among the list's values and shows the matching
 * entry label as the summary. Returning true lets the change through.
 */
package unnamed;

import android.preference.ListPreference;
import android.preference.Preference;

/** Shows the chosen grid lines mode as the row's summary. */
public final class GridLinesChangeListener implements Preference.OnPreferenceChangeListener {
    public final SettingsFragment fragment;

    public GridLinesChangeListener(SettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onPreferenceChange(Preference preference, Object newValue) {
        ListPreference list = (ListPreference) preference;
        // A value that is not among the list's values gives index -1, and the array lookup throws.
        list.setSummary(list.getEntries()[list.findIndexOfValue((String) newValue)]);
        return true;
    }
}
