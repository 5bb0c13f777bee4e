/*
 * Groups preferences under string keys in insertion order and hands out each group's set, or an
 * empty set for an unknown key.
 */
package unnamed;

import android.preference.Preference;

import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

/** Preferences by the key of the group that they go into. */
public abstract class AbstractPreferenceGroupMap {
    protected final Map<String, Set<Preference>> groups = new LinkedHashMap<>();

    public Set<String> keys() {
        return groups.keySet();
    }

    public Set<Preference> valuesFor(String groupKey) {
        Set<Preference> values = groups.get(groupKey);
        // An unknown key gets a new empty set that isn't stored, so adding to it leaves the map
        // unchanged.
        return values == null ? new LinkedHashSet<>() : values;
    }
}
