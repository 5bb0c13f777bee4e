/*
 * List adapter over a menu's visible or full item list that skips the menu's expanded item. It
 * records that item's index, reports one fewer item and shifts later positions past it. Each row
 * view is inflated or recycled, shown with a group divider when its group differs from the row
 * above, and bound to its item. notifyDataSetChanged recomputes the skipped index before views
 * refresh.
 */
package unnamed;

import android.support.v7.view.menu.ListMenuItemView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import java.util.ArrayList;

public final class MenuAdapter extends BaseAdapter
{
    // -1 indicates no hidden position.
    public int hiddenPosition = -1;
    public final MenuBuilder menu;

    public final LayoutInflater inflater;

    public final boolean useVisibleItems;
    public final int itemLayoutRes;
    public boolean forceIcons;

    public MenuAdapter(MenuBuilder menu, LayoutInflater inflater, boolean menuHasVisibleItems, int itemLayoutRes)
    {
        useVisibleItems = menuHasVisibleItems;
        this.inflater = inflater;
        this.menu = menu;
        this.itemLayoutRes = itemLayoutRes;
        // Runs after menu is assigned, since it reads menu.expandedItem.
        updateHiddenPosition();
    }

    public int getCount()
    {
        ArrayList items = (useVisibleItems ? menu.getVisibleItems() : menu.getMenuItems());
        return (hiddenPosition < 0 ? items.size() : (items.size() - 1));
    }

    @Override
    public MenuItemImpl getItem(int position)
    {
        ArrayList items = (useVisibleItems ? menu.getVisibleItems() : menu.getMenuItems());
        // Positions at or past the hidden index map one further on: with items A, B, C and B
        // hidden, hiddenPosition is 1, getCount returns 2 and position 1 returns C.
        if (hiddenPosition >= 0 && position >= hiddenPosition)
        {
            ++position;
        }
        return (MenuItemImpl) items.get(position);
    }

    public long getItemId(int position)
    {
        return position;
    }

    /**
     * Checks whether there is a hidden item. If it is found, its position is saved in
     * the {@link #hiddenPosition} field. If it is not found, the {@link #hiddenPosition}
     * field is reset to -1, so that no hidden item is assumed.
     */
    final void updateHiddenPosition()
    {
        final MenuItemImpl expandedItem = menu.expandedItem;
        // No expanded item, or an expanded item that is not among the visible items, leaves
        // hiddenPosition at -1.
        if (expandedItem != null) {
            final ArrayList<MenuItemImpl> items = menu.getVisibleItems();
            final int count = items.size();
            for (int i = 0; i < count; i++) {
                final MenuItemImpl item = items.get(i);
                if (item == expandedItem) {
                    hiddenPosition = i;
                    return;
                }
            }
        }
        hiddenPosition = -1;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        if (convertView == null)
        {
            convertView = inflater.inflate(itemLayoutRes, parent, false);
        }
        final MenuItemImpl item = getItem(position);
        int groupId = item.groupId;
        int groupPos = position - 1;
        // The previous adapter position is also shifted past the hidden item by getItem; the first
        // row compares with itself, so it never gets a group divider.
        int groupAbove = groupPos >= 0 ? getItem(groupPos).groupId : groupId;
        final ListMenuItemView itemView = (ListMenuItemView) convertView;
        final boolean showGroupDivider = menu.isGroupDividerEnabled() && groupId != groupAbove;
        final ImageView groupDivider = itemView.mGroupDivider;
        if (groupDivider != null) {
            // The group divider stays hidden whenever the row view already draws a list divider.
            groupDivider.setVisibility(itemView.mHasListDivider || !showGroupDivider ? View.GONE : View.VISIBLE);
        }

        if (forceIcons)
        {
            itemView.mForceShowIcon = true;
            itemView.mPreserveIconSpacing = true;
        }
        itemView.initialize(getItem(position));
        return convertView;
    }

    @Override
    public void notifyDataSetChanged()
    {
        // Recomputing first means getCount and getItem already use the new hidden index when the
        // base class notifies observers.
        this.updateHiddenPosition();
        super.notifyDataSetChanged();
    }
}
