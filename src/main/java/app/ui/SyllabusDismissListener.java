/*
 * Dialog button listener that only dismisses the clicked dialog; its PDF_VIEW_SYLLABUS constructor
 * argument is not stored.
 */
package app.ui;

import android.content.DialogInterface;

import zw.co.gotronicsafrica.bursys.PDF_VIEW_SYLLABUS;

public class SyllabusDismissListener implements DialogInterface.OnClickListener {
    public SyllabusDismissListener(PDF_VIEW_SYLLABUS pdf_view_syllabus) {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
