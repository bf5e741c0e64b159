/*
 * Reports a menu closing and a sub-menu opening; onOpenSubMenu returns a boolean.
 */
package menu;

public interface MenuCallback {
    void onCloseMenu(MenuModel menu, boolean allMenusAreClosing);

    boolean onOpenSubMenu(MenuModel menu);
}
