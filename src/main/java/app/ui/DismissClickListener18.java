/*
 * Closes the dialog on any click. The syllabus passed to the constructor is not kept.
 */
package app.ui;

import android.content.DialogInterface;

import zw.co.gotronicsafrica.bursys.PDF_VIEW_SYLLABUS;

// Dismisses the dialog.
public class DismissClickListener18 implements DialogInterface.OnClickListener {
    public DismissClickListener18(PDF_VIEW_SYLLABUS syllabus) { }
    @Override public void onClick(DialogInterface d, int w) { d.dismiss(); }
}
