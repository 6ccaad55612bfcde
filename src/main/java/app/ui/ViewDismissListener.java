/*
 * Dialog click listener that only dismisses the dialog; the PDF_VIEW2 it receives is not kept.
 */
package app.ui;

import android.content.DialogInterface;

import zw.co.gotronicsafrica.bursys.PDF_VIEW2;

public class ViewDismissListener implements DialogInterface.OnClickListener {
    public ViewDismissListener(PDF_VIEW2 view) {}
    @Override public void onClick(DialogInterface dialog, int which) { dialog.dismiss(); }
}
