/*
 * Supplies a dialog cancel listener whose callback takes no action, so cancelling the dialog has
 * no effect beyond closing it.
 */
package app.ui;

import android.content.DialogInterface;

import zw.co.gotronicsafrica.bursys.MULTIPLE_11_DRAG_TRAY_DATABASE;

/** Cancel listener that does nothing. */
public class EmptyCancelListener6 implements DialogInterface.OnCancelListener {
    public EmptyCancelListener6(MULTIPLE_11_DRAG_TRAY_DATABASE activity) {
    }
    @Override
    public void onCancel(DialogInterface dialog) {
    }
}
