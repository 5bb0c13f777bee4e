/*
 * put creates a group's insertion-ordered set on first use. The same preference added twice is
 * kept once, in the place where it was first added.
 */
package unnamed;

import android.preference.Preference;

import java.util.LinkedHashSet;

/** The extra preferences that the settings screen adds to the groups of its tree. */
public final class PreferenceGroupMap extends AbstractPreferenceGroupMap {
    public void put(String groupKey, Preference preference) {
        groups.computeIfAbsent(groupKey, key -> new LinkedHashSet<>()).add(preference);
    }
}
