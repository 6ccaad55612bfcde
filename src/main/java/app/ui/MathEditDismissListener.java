/*
 * Dialog button listener that dismisses its dialog on any button; the activity passed in is
 * neither stored nor used.
 */
package app.ui;

import android.content.DialogInterface;

import zw.co.gotronicsafrica.bursys.MATHEMATICS_GEN_EDIT;

public class MathEditDismissListener implements DialogInterface.OnClickListener {
    public MathEditDismissListener(MATHEMATICS_GEN_EDIT activity)
    {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

}
