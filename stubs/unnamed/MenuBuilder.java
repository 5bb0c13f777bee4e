// Stand-in for the menu library's menu: its items, the item whose action view is expanded (which
// the adapters hide), and whether dividers mark its groups.
package unnamed;

import java.util.ArrayList;

public class MenuBuilder {
    private final ArrayList<MenuItemImpl> items = new ArrayList<>();
    private boolean groupDividerEnabled;
    MenuItemImpl expandedItem;

    public MenuItemImpl add(int groupId, CharSequence title) {
        MenuItemImpl item = new MenuItemImpl(groupId, title);
        items.add(item);
        return item;
    }

    public ArrayList<MenuItemImpl> getMenuItems() {
        return items;
    }

    public ArrayList<MenuItemImpl> getVisibleItems() {
        ArrayList<MenuItemImpl> visible = new ArrayList<>();
        for (MenuItemImpl item : items) {
            if (item.visible) {
                visible.add(item);
            }
        }
        return visible;
    }

    /** Expands the item's action view, or collapses it with null. */
    public void setExpandedItem(MenuItemImpl item) {
        // Unlike the library's menu, which expands an item through its presenters and records it
        // only when one of them expands it, this stub just stores the item.
        expandedItem = item;
    }

    public boolean isGroupDividerEnabled() {
        return groupDividerEnabled;
    }

    public void setGroupDividerEnabled(boolean enabled) {
        groupDividerEnabled = enabled;
    }
}
