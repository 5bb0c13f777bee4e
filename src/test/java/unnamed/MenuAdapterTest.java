/*
 * Tests the two menu adapters over a MenuBuilder holding Copy and Delete in group 1 and Share in
 * group 2. ListMenuAdapter, built from a ListMenuPresenter, drops the menu's expanded item from
 * its rows. MenuAdapter draws a group divider on the first row of each new group and records where
 * a hidden item sits among the visible ones.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.support.v7.view.menu.ListMenuItemView;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MenuAdapterTest {
    private final MenuBuilder menu = new MenuBuilder();
    private ListMenuPresenter host;
    private MenuItemImpl copy;
    private MenuItemImpl delete;
    private MenuItemImpl share;

    @Before
    public void setUp() {
        host = new ListMenuPresenter(RuntimeEnvironment.getApplication(), menu);
        // Group ids decide the dividers: the first row with group 2, Share, starts a new group.
        copy = menu.add(1, "Copy");
        delete = menu.add(1, "Delete");
        share = menu.add(2, "Share");
    }

    private String title(View row) {
        return ((TextView) row.findViewById(android.R.id.title)).getText().toString();
    }

    @Test
    public void popupListsTheMenuWithoutTheExpandedItem() {
        // With Delete expanded, the popup shows two rows and Share moves up to position 1.
        menu.setExpandedItem(delete);
        ListMenuAdapter popup = new ListMenuAdapter(host);
        ListView list = new ListView(RuntimeEnvironment.getApplication());
        list.setAdapter(popup);
        assertEquals(2, popup.getCount());
        assertEquals("Share", title(popup.getView(1, null, list)));

        menu.setExpandedItem(null);
        // The adapter rereads the expanded item on notifyDataSetChanged, so all three rows come
        // back.
        popup.notifyDataSetChanged();
        assertEquals(3, popup.getCount());
        assertSame(delete, popup.getItem(1));
    }

    @Test
    public void groupDividerShowsWhereAGroupStarts() {
        menu.setGroupDividerEnabled(true);
        MenuAdapter adapter = new MenuAdapter(menu, host.inflater, true, R.layout.popup_menu_item);
        ListView list = new ListView(RuntimeEnvironment.getApplication());
        // Delete stays in Copy's group, so its divider is GONE; Share opens group 2, so its
        // divider is VISIBLE.
        ListMenuItemView second = (ListMenuItemView) adapter.getView(1, null, list);
        ListMenuItemView third = (ListMenuItemView) adapter.getView(2, null, list);
        assertEquals("Delete", title(second));
        assertEquals(View.GONE, second.mGroupDivider.getVisibility());
        assertEquals(View.VISIBLE, third.mGroupDivider.getVisibility());

        // A reused row that already has a list divider gets no group divider.
        third.mHasListDivider = true;
        adapter.getView(2, third, list);
        assertEquals(View.GONE, third.mGroupDivider.getVisibility());
    }

    @Test
    public void hiddenPositionFollowsTheVisibleItems() {
        // Copy is invisible and Share expanded, so the visible items are Delete and Share, with
        // Share at index 1.
        copy.visible = false;
        menu.setExpandedItem(share);
        MenuAdapter visible = new MenuAdapter(menu, host.inflater, true, R.layout.popup_menu_item);
        // hiddenPosition counts among visible items only, so only Delete remains as a row.
        assertEquals(1, visible.hiddenPosition);
        assertEquals(1, visible.getCount());
        assertSame(delete, visible.getItem(0));

        // Copy is expanded but invisible, so no visible row matches: expandedIndex is -1 and
        // Delete and Share both stay.
        menu.setExpandedItem(copy);
        ListMenuAdapter popup = new ListMenuAdapter(host);
        assertEquals(-1, popup.expandedIndex);
        assertEquals(2, popup.getCount());
    }
}
