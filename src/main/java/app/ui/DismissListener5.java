/*
 * Dialog listener that cancels the clicked dialog whichever button was pressed; it does not store
 * the PDF_AUTO_VERTICAL argument.
 */
package app.ui;

import android.content.DialogInterface;

import zw.co.gotronicsafrica.bursys.PDF_AUTO_VERTICAL;

public class DismissListener5 implements DialogInterface.OnClickListener {

    public DismissListener5(PDF_AUTO_VERTICAL activity) {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
