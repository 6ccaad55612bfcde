/*
 * Click listener for the homework upload dialog: it writes a cancellation message to the homework
 * screen's status, then dismisses the dialog it was given.
 */
package app.ui;

import android.app.AlertDialog;
import android.view.View;

import zw.co.gotronicsafrica.bursys.CameraHomework;
import zw.co.gotronicsafrica.studsys66666.R;

/**
 * Reports the cancellation on the homework screen and dismisses the dialog.
 */
public final class CancelUploadListener implements View.OnClickListener {
    public final CameraHomework homework;
    public final boolean textOnly;
    public final AlertDialog dlg;

    public CancelUploadListener(CameraHomework homework, boolean textOnly, AlertDialog dlg) {
        this.homework = homework;
        this.textOnly = textOnly;
        this.dlg = dlg;
    }

    @Override
    public void onClick(View v) {
        // textOnly chooses the message: true reports that no questions were added, and false
        // reports that no PDF was built; the colour and the false flag are the same either way.
        homework.setStatus(textOnly ? "Cancelled — no questions added" : "Cancelled — no PDF built", R.color.textSecondary, false);
        // The status is set before the dismiss, so it is already updated when the dialog closes.
        dlg.dismiss();
    }
}
