/*
 * An ArrayList of categories; categoryIterator walks them in insertion order, the same as
 * iterator.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;

/** The categories of items that the settings screen adds to its top page. */
public final class CategoryList extends ArrayList<CategoryEntry> {
    public Iterator<CategoryEntry> categoryIterator() {
        return iterator();
    }
}
