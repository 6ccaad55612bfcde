package app.ui;

import android.content.DialogInterface;

import zw.co.gotronicsafrica.bursys.PDF_AUTO;

/** CANCEL on the lesson list: only closes the dialog. */
public class CancelClickListener5 implements DialogInterface.OnClickListener {
    public CancelClickListener5(PDF_AUTO activity) {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
