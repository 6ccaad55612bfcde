/*
 * Dialog button listener that only dismisses the dialog; it does not keep its constructor
 * argument.
 */
package app.ui;

import android.content.DialogInterface;

import zw.co.gotronicsafrica.bursys.PDF_AUTO_TENSES;

public class DismissListener implements DialogInterface.OnClickListener {
    public DismissListener(PDF_AUTO_TENSES tenses) {}
    @Override
    public void onClick(DialogInterface dialog, int whichButton) {
        dialog.dismiss();
    }
}
