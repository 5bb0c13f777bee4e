// Stand-in for the menu library's menu item under its short name; MenuItemImpl is that item in
// full and implements it.
package unnamed;

public interface lx {
}
