/*
 * A dialog button listener that only dismisses its dialog; the owner passed to the constructor is
 * not kept.
 */
package app.ui;

import android.content.DialogInterface;

import zw.co.gotronicsafrica.bursys.PDF_AUTO_PROJECTS;

public class DismissClickListener4 implements DialogInterface.OnClickListener {
    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    public DismissClickListener4(PDF_AUTO_PROJECTS owner) {
    }
}
