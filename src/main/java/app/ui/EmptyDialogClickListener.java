/*
 * Supplies a dialog button listener that takes no action, so the button only closes the dialog.
 */
package app.ui;

import android.content.DialogInterface;

import zw.co.gotronicsafrica.bursys.SLIDES;

/** Click listener that does nothing. */
public class EmptyDialogClickListener implements DialogInterface.OnClickListener {
    public EmptyDialogClickListener(SLIDES activity) {
    }
    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
