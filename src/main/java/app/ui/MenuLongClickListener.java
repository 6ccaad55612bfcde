/*
 * On a long press of a scheme row, shows a popup menu with three entries: View PDF, Duplicate for
 * another term and Delete. The chosen entry goes to a SchemeMenuListener built from the adapter's
 * outer and the row's SchemeRecord.
 */
package app.ui;

import android.view.View;
import android.widget.PopupMenu;

import app.ui2.MenuItems;
import zw.co.gotronicsafrica.bursys.SCHEMES;

public final class MenuLongClickListener implements View.OnLongClickListener {

    public final SCHEMES.SchemeAdapter owner;
    public final SchemeRecord item;

    public MenuLongClickListener(SCHEMES.SchemeAdapter owner, SchemeRecord item) {
        this.owner = owner;
        this.item = item;
    }

    @Override
    public final boolean onLongClick(View v) {
        // Show popup menu
        SCHEMES.SchemeAdapter adapter = owner;
        SchemeRecord thisschemeInfo = item;

        PopupMenu popup = new PopupMenu(owner.outer, v);
        // The item ids 1, 2 and 3 tell the menu click listener which entry was picked. The order
        // arguments keep the entries in that sequence.
        MenuItems.addMenuItem(popup, 0, 1, 1, "View PDF")
                .add(0, 2, 2, "Duplicate for another term");
        popup.getMenu().add(0, 3, 3, "Delete");
        popup.setOnMenuItemClickListener(new SchemeMenuListener(adapter.outer, thisschemeInfo));
        popup.show();
        // Returning true marks the long press as handled.
        return true;
    }
}
