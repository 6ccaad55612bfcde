/*
 * Adds one titled item to a popup menu and returns that menu so more items can be added.
 */
package app.ui2;

import android.view.Menu;
import android.widget.PopupMenu;

public final class MenuItems {
    public static Menu addMenuItem(PopupMenu popupMenu, int groupId, int itemId, int order, String title) {
        popupMenu.getMenu().add(groupId, itemId, order, title);
        return popupMenu.getMenu();
    }
}
