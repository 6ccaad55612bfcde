/*
 * Dialog button listener that cancels its dialog on any button; the activity passed to the
 * constructor is not kept.
 */
package app.ui;

import android.content.DialogInterface;

import zw.co.gotronicsafrica.bursys.PDF_VIEW2;

public class CancelClickListener8 implements DialogInterface.OnClickListener {
    public CancelClickListener8(PDF_VIEW2 activity) {}

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }

}
