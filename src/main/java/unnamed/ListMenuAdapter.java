/*
 * Shows the presenter's visible menu items to a list view with the expanded one left out.
 * expandedIndex is cached state that getItem and getCount both rely on. findExpandedIndex must
 * refresh it before positions are mapped, and the constructor and notifyDataSetChanged do this.
 * Rows come from one layout and are reused through convertView.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;

/**
 * Adapter over the presenter's visible menu items that hides the item at expandedIndex, when that
 * is not -1, and shifts later positions to skip it.
 */
public final class ListMenuAdapter extends BaseAdapter {
    public final ListMenuPresenter presenter;
    public int expandedIndex = -1;

    public ListMenuAdapter(ListMenuPresenter presenter) {
        this.presenter = presenter;
        findExpandedIndex();
    }

    @Override
    public final MenuItemImpl getItem(int position) {
        // The visible list is fetched on each call, so a stale expandedIndex would map positions
        // onto the wrong items.
        ArrayList<MenuItemImpl> menuList = presenter.menu.getVisibleItems();
        // Skip over the expanded item.
        if (expandedIndex >= 0 && position >= expandedIndex) {
            // Example: with expandedIndex = 2, position 2 returns list item 3.
            ++position;
        }
        // Positions below expandedIndex map straight through. With no hidden item, every position
        // maps straight through.
        return menuList.get(position);
    }

    /**
     * Finds the menu's expanded item in the list by identity. expandedIndex becomes -1 when there
     * is none or it is not in the list.
     */
    final void findExpandedIndex() {
        MenuItemImpl expandedItem = presenter.menu.expandedItem;
        if (expandedItem != null) {
            ArrayList<MenuItemImpl> menuList = presenter.menu.getVisibleItems();
            int count = menuList.size();
            int i = 0;
            while (i < count) {
                MenuItemImpl item = menuList.get(i);
                // The comparison is by identity, so an equal but distinct item is not treated as
                // the expanded one.
                if (item == expandedItem) {
                    expandedIndex = i;
                    return;
                }
                ++i;
            }
        }
        expandedIndex = -1;
    }

    @Override
    public final int getCount() {
        int count = presenter.menu.getVisibleItems().size();
        // Example: 5 visible items with item 2 hidden give 4 rows, and positions 0 to 3 map to
        // items 0, 1, 3 and 4.
        if (expandedIndex < 0) {
            return count;
        }
        // One row fewer while an item is hidden.
        return count - 1;
    }

    @Override
    public final long getItemId(int position) {
        // Ids are adapter positions, so an item's id shifts when the hidden item changes.
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        // A recycled view is assumed to be a MenuItemView inflated from this same layout, because
        // the cast below relies on it.
        if (convertView == null) {
            // attachToRoot is false because the list adds the row to the parent itself.
            convertView = presenter.inflater.inflate(R.layout.popup_menu_item, parent, false);
        }
        ((MenuItemView) convertView).initialize(getItem(position));
        return convertView;
    }

    @Override
    public final void notifyDataSetChanged() {
        // Recompute expandedIndex first, since the hidden item may have moved or disappeared.
        findExpandedIndex();
        super.notifyDataSetChanged();
    }
}
