/*
 * Mutable holder that pairs a menu callback with its menu model.
 */
package widget;

import menu.MenuCallback;
import menu.MenuModel;

public class ActionPresenter {
    public MenuCallback callback;
    public MenuModel menu;
}
