// Stand-in for the menu library's menu item: its group, title and visibility.
package unnamed;

public class MenuItemImpl {
    public final int groupId;
    public final CharSequence title;
    public boolean visible = true;

    MenuItemImpl(int groupId, CharSequence title) {
        this.groupId = groupId;
        this.title = title;
    }
}
