// Stand-in for the menu library's menu item view under its short name: f binds an item to the
// view. MenuItemView is that view in full and extends it.
package unnamed;

public interface mj {
    void f(lx item);
}
