/*
 * Dialog button listener that dismisses whichever dialog it is attached to; the MY_LIST argument
 * is ignored.
 */
package app.ui;

import android.content.DialogInterface;

import zw.co.gotronicsafrica.bursys.MY_LIST;

/**
 * OnClickListener for MY_LIST that dismisses the dialog.
 */
public class DismissDialogClickListener implements DialogInterface.OnClickListener {
    public DismissDialogClickListener(MY_LIST activity) {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
