/*
 * Closes the clicked dialog by dismissing it, whichever button was pressed; the constructor keeps
 * no reference to the activity.
 */
package app.ui;

import android.content.DialogInterface;

import zw.co.gotronicsafrica.bursys.Draw_MULTIPLE_CHOICE_BY_2;

public class DismissDialogListener4 implements DialogInterface.OnClickListener {
    public DismissDialogListener4(Draw_MULTIPLE_CHOICE_BY_2 activity) {
    }

    @Override // android.content.DialogInterface.OnClickListener
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
