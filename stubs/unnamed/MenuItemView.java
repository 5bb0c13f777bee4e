// Stand-in for the menu library's menu item view: a row that shows the item handed to it.
package unnamed;

public interface MenuItemView {
    void initialize(MenuItemImpl item);
}
