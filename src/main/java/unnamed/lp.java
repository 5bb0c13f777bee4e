package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;

/**
 * Adapter over a.c.w() that hides the item at index b, when b is not -1, and shifts later
 * positions to skip it.
 */
public final class lp extends BaseAdapter {
    public final lq a;
    public int b = -1;

    public lp(lq host) {
        this.a = host;
        b();
    }

    @Override
    public final lx getItem(int n) {
        ArrayList menuList = a.c.w();
        // Skip over the expanded item.
        if (b >= 0 && n >= b) {
            // Example: with b = 2, position 2 returns list item 3.
            ++n;
        }
        return (lx) menuList.get(n);
    }

    /**
     * Finds a.c.h in the list by identity. b becomes -1 when h is null or not in the list.
     */
    final void b() {
        lx menuItemImpl = a.c.h;
        if (menuItemImpl != null) {
            ArrayList menuList = a.c.w();
            int n = menuList.size();
            int n2 = 0;
            while (n2 < n) {
                lx menuList2 = (lx) menuList.get(n2);
                if (menuList2 == menuItemImpl) {
                    b = n2;
                    return;
                }
                ++n2;
            }
        }
        b = -1;
    }

    @Override
    public final int getCount() {
        int n = a.c.w().size();
        if (b < 0) {
            return n;
        }
        // One row fewer while an item is hidden.
        return n - 1;
    }

    @Override
    public final long getItemId(int n) {
        return n;
    }

    @Override
    public final View getView(int n, View view, ViewGroup viewGroup) {
        if (view == null) {
            view = a.b.inflate(2131623952, viewGroup, false);
        }
        ((mj) view).f(getItem(n));
        return view;
    }

    @Override
    public final void notifyDataSetChanged() {
        // Recompute b first, since the hidden item may have moved or disappeared.
        b();
        super.notifyDataSetChanged();
    }
}
