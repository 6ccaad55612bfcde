/*
 * Dialog button handler that cancels the dialog and then finishes the owning activity, whichever
 * button was pressed.
 */
package app.ui;

import android.content.DialogInterface;

import zw.co.gotronicsafrica.bursys.MY_LIST2_TEACHERS;

public class FinishDialogClickListener implements DialogInterface.OnClickListener {
    public final MY_LIST2_TEACHERS activity;

    public FinishDialogClickListener(MY_LIST2_TEACHERS activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
        activity.finish();
    }
}
