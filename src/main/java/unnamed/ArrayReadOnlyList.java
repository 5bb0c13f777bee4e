/*
 * Wraps the array without copying it, so later writes to the array show through this list.
 */
package unnamed;

/** A read-only list over the first size items of an array. */
public final class ArrayReadOnlyList<E> extends ReadOnlyList<E> {
    private final Object[] items;
    public final int size;

    /**
     * size must not exceed items.length, or get throws ArrayIndexOutOfBoundsException for indexes
     * past the array's end.
     */
    public ArrayReadOnlyList(Object[] items, int size) {
        this.items = items;
        this.size = size;
    }

    @Override
    @SuppressWarnings("unchecked")
    public E get(int index) {
        // Bounds come from size, not the array length, so slots at or past size are out of range
        // even when the array holds them.
        if (index < 0 || index >= size) {
            throw new IndexOutOfBoundsException("Index: " + index + ", size: " + size);
        }
        return (E) items[index];
    }

    @Override
    public int size() {
        return size;
    }
}
