/*
 * Closes the dialog it is attached to on any button or row. The PDF_AUTO_MATH argument is accepted
 * but not kept.
 */
package app.ui;

import android.content.DialogInterface;

import zw.co.gotronicsafrica.bursys.PDF_AUTO_MATH;

/**
 * Dismisses the dialog.
 */
public class DismissClickListener17 implements DialogInterface.OnClickListener {
    public DismissClickListener17(final PDF_AUTO_MATH activity) {}

    @Override
    public void onClick(final DialogInterface dialog, final int which) {
        dialog.dismiss();
    }
}
