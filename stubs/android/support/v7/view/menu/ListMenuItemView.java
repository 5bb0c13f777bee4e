// Stand-in for the support library's popup menu row: the item's title, with a divider line above
// it that marks a new group.
package android.support.v7.view.menu;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import unnamed.MenuItemImpl;
import unnamed.MenuItemView;
import unnamed.R;

public class ListMenuItemView extends LinearLayout implements MenuItemView {
    /** The group divider; null when the row's layout has none. */
    public ImageView mGroupDivider;
    /** Set when the list draws its own dividers: the group divider then stays hidden. */
    public boolean mHasListDivider;
    /** Force the icon to show, and keep its space. */
    public boolean mForceShowIcon;
    public boolean mPreserveIconSpacing;
    private TextView title;

    public ListMenuItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        mGroupDivider = findViewById(R.id.group_divider);
        title = findViewById(android.R.id.title);
    }

    @Override
    public void initialize(MenuItemImpl item) {
        // Only the title is set, unlike the support library, which also sets the item's icon,
        // check state, shortcut and enabled state.
        title.setText(item.title);
    }
}
