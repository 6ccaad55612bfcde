/*
 * Dialog button handler that only cancels its dialog; the PDF_AUTO_PROJECTS argument is accepted
 * but not kept.
 */
package app.ui;

import android.content.DialogInterface;

import zw.co.gotronicsafrica.bursys.PDF_AUTO_PROJECTS;

public class DismissClickListener8 implements DialogInterface.OnClickListener {
    public DismissClickListener8(PDF_AUTO_PROJECTS projectsScreen) {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
