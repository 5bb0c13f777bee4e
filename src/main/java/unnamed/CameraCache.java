/*
 * Stores objects by key behind one lock. Disabling clears the map and turns later puts into
 * no-ops, while clear empties the map and keeps accepting puts.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

/** The camera's cached objects, by key; once disabled it keeps nothing. */
public final class CameraCache {
    private final Map<CacheKey, Object> entries = new HashMap<>();
    private boolean enabled = true;

    public synchronized void put(CacheKey key, Object value) {
        if (enabled) {
            entries.put(key, value);
        }
    }

    public synchronized Object get(CacheKey key) {
        return entries.get(key);
    }

    public synchronized void disable() {
        // Nothing here sets enabled back to true, so a disabled cache stays disabled.
        enabled = false;
        entries.clear();
    }

    public synchronized void clear() {
        entries.clear();
    }
}
