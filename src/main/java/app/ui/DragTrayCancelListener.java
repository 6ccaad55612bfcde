/*
 * Receives the cancel event of a dialog and takes no action on it, leaving the activity and the
 * dialog's state unchanged.
 */
package app.ui;

import android.content.DialogInterface;

import zw.co.gotronicsafrica.bursys.MULTIPLE_11_DRAG_TRAY;

public class DragTrayCancelListener implements DialogInterface.OnCancelListener {
    public DragTrayCancelListener(MULTIPLE_11_DRAG_TRAY activity) {}
    @Override public void onCancel(DialogInterface dialog) {}
}
