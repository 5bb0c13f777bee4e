/*
 * A LinkedHashSet drops duplicates and keeps first-insertion order, and build copies it into the
 * list that backs the set. Example: adding [a, b] and then [b, c] builds a, b, c.
 */
package unnamed;

import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.Set;

/** Collects items once each, in the order first added, into a read-only set. */
public final class ReadOnlySetBuilder {
    private final Set<Object> items = new LinkedHashSet<>();

    public ReadOnlySetBuilder addAll(Collection<?> added) {
        items.addAll(added);
        return this;
    }

    public ReadOnlySet build() {
        return new ReadOnlySet(new ArrayReadOnlyList<>(items.toArray(), items.size()));
    }
}
