/*
 * copyOf clones the array before wrapping it, so later writes to the caller's array leave the list
 * unchanged.
 */
package unnamed;

import java.util.AbstractList;

/** A list that can't be changed once built. */
public abstract class ReadOnlyList<E> extends AbstractList<E> {
    public static <E> ReadOnlyList<E> copyOf(E[] items) {
        return new ArrayReadOnlyList<>(items.clone(), items.length);
    }
}
