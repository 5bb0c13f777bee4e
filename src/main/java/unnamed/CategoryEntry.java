/*
 * Holds one settings category's title, key, sort order and item list, exposed through getters.
 */
package unnamed;

import java.util.List;

/** A category of the settings screen's top page: its title, key, place and items. */
public final class CategoryEntry {
    private final String title;
    private final String key;
    private final int order;
    private final List<ItemEntry> items;

    public CategoryEntry(String title, String key, int order, List<ItemEntry> items) {
        this.title = title;
        this.key = key;
        this.order = order;
        // The list is kept as given, so changes the caller makes to it later show through
        // getItems.
        this.items = items;
    }

    public String getTitle() {
        return title;
    }

    public String getKey() {
        return key;
    }

    public int getOrder() {
        return order;
    }

    public List<ItemEntry> getItems() {
        return items;
    }
}
