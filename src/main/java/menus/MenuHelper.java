package menus;

import android.view.Menu;
import android.widget.PopupMenu;
import app.ui2.MenuItems;

/**
 * Adds one item to the popup's menu and returns the menu; the same as MenuItems.addMenuItem.
 */
public final class MenuHelper {

    public static Menu addItem(PopupMenu popupMenu, int groupId, int itemId, int order, String title) {
        return MenuItems.addMenuItem(popupMenu, groupId, itemId, order, title);
    }
}
