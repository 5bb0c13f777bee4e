/*
 * add returns the builder for chaining. build copies the items into a new array, so items added
 * afterwards leave lists already built unchanged.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

/** Collects items in order into a read-only list. */
public final class ReadOnlyListBuilder {
    private final List<Object> items = new ArrayList<>();

    public ReadOnlyListBuilder add(Object item) {
        items.add(item);
        return this;
    }

    public ArrayReadOnlyList build() {
        return new ArrayReadOnlyList<>(items.toArray(), items.size());
    }
}
