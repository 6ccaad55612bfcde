/*
 * Cancels the dialog on any button press, which closes it and fires its cancel listener, and does
 * nothing more.
 */
package app.ui;

import android.content.DialogInterface;

import zw.co.gotronicsafrica.bursys.MY_LIST;

public class DismissDialogListener2 implements DialogInterface.OnClickListener {

    public DismissDialogListener2(MY_LIST myList) {

    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }

}
