/*
 * Closes the dialog on any button click; the activity passed to the constructor is not kept.
 */
package app.ui;

import android.content.DialogInterface;

import zw.co.gotronicsafrica.bursys.PDF_AUTO_ANTONYMS;

public class DismissListener2 implements DialogInterface.OnClickListener {

    public DismissListener2(PDF_AUTO_ANTONYMS activity) {
    }

    @Override
    public void onClick(DialogInterface arg0, int arg1) {
        arg0.dismiss();
    }

}
