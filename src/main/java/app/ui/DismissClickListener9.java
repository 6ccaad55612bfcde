/*
 * Closes the dialog when clicked; the constructor takes a PDF_AUTO_HOMOPHONES host but stores
 * nothing.
 */
package app.ui;

import android.content.DialogInterface;

import zw.co.gotronicsafrica.bursys.PDF_AUTO_HOMOPHONES;

public class DismissClickListener9 implements DialogInterface.OnClickListener {
    public DismissClickListener9(PDF_AUTO_HOMOPHONES homophones) {

    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
