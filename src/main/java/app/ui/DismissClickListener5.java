/*
 * Dialog button listener that only dismisses the dialog it belongs to; the MY_LIST argument is not
 * kept.
 */
package app.ui;

import android.content.DialogInterface;

import zw.co.gotronicsafrica.bursys.MY_LIST;

public class DismissClickListener5 implements DialogInterface.OnClickListener {
    public DismissClickListener5(MY_LIST myList) {
    }

    @Override
    public void onClick(DialogInterface d, int which) {
        d.dismiss();
    }
}
