/*
 * Dialog button listener that only dismisses the dialog it was clicked in; its
 * PDF_AUTO_STRUCTURED_QUESTIONS constructor argument is neither stored nor used.
 */
package app.ui;

import android.content.DialogInterface;

import zw.co.gotronicsafrica.bursys.PDF_AUTO_STRUCTURED_QUESTIONS;

public class DismissClickListener20 implements DialogInterface.OnClickListener {

    public DismissClickListener20(final PDF_AUTO_STRUCTURED_QUESTIONS autoFill) {
    }

    @Override
    public void onClick(final DialogInterface dialogInterface, final int i) {
        dialogInterface.dismiss();
    }
}
