// Replacement for a library's immutable map with its entries in insertion order; d is its size.
package unnamed;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public final class qei extends qbm {
    public final int d;
    private final Map entries;

    qei(Object... keysAndValues) {
        Map map = new LinkedHashMap();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            map.put(keysAndValues[i], keysAndValues[i + 1]);
        }
        entries = Collections.unmodifiableMap(map);
        d = map.size();
    }

    @Override
    public Set entrySet() {
        return entries.entrySet();
    }
}
