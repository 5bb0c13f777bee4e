// Stand-in for the menu library's menu item view: a row that shows the item handed to it.
package unnamed;

public interface MenuItemView extends mj {
    void initialize(MenuItemImpl item);

    @Override
    default void f(lx item) {
        initialize((MenuItemImpl) item);
    }
}
