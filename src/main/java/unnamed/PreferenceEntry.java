/*
 * Wraps a single Preference, held in a public final field, as one row of the page.
 */
package unnamed;

import android.preference.Preference;

/** One entry of the developer page: the row of one debug setting. */
public final class PreferenceEntry {
    public final Preference preference;

    public PreferenceEntry(Preference preference) {
        this.preference = preference;
    }
}
