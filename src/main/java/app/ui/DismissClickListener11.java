/*
 * Closes the dialog when any of its buttons is clicked, whatever the which value is.
 */
package app.ui;

import android.content.DialogInterface;

import zw.co.gotronicsafrica.bursys.MY_LIST;

public class DismissClickListener11 implements DialogInterface.OnClickListener {
    public DismissClickListener11(MY_LIST list) {}

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
