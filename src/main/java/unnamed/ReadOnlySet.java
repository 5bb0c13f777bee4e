/*
 * Passes iteration and size through to its list, so the set's order is the list's order.
 * Uniqueness depends on the builder, as ReadOnlySetBuilder ensures.
 */
package unnamed;

import java.util.AbstractSet;
import java.util.Iterator;

/** A set that can't be changed once built, in the order its items were added. */
public final class ReadOnlySet extends AbstractSet<Object> {
    private final ReadOnlyList<Object> items;

    /**
     * The list passed in must already be free of duplicates.
     */
    ReadOnlySet(ReadOnlyList<Object> items) {
        this.items = items;
    }

    public ReadOnlyList<Object> asList() {
        return items;
    }

    @Override
    public Iterator<Object> iterator() {
        return items.iterator();
    }

    @Override
    public int size() {
        return items.size();
    }
}
