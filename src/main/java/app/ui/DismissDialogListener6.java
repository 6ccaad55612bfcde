/*
 * A dialog button listener that dismisses whichever dialog it fires on. The activity argument is
 * ignored, so one instance can serve any dialog.
 */
package app.ui;

import android.content.DialogInterface;

import zw.co.gotronicsafrica.bursys.AI_CONTENT_CREATOR_PDF_NOIMAGES;

public class DismissDialogListener6 implements DialogInterface.OnClickListener {
    public DismissDialogListener6(AI_CONTENT_CREATOR_PDF_NOIMAGES activity) {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
