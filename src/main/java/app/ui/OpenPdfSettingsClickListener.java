/*
 * Handles a dialog button by closing the dialog and then opening the PDF settings screen from the
 * math editing activity.
 */
package app.ui;

import android.content.DialogInterface;
import android.content.Intent;

import zw.co.gotronicsafrica.bursys.MATHEMATICS_GEN_EDIT;
import zw.co.gotronicsafrica.bursys.MULTIPLE_CHOICE_BY_PDFF_SETTINGS;

public class OpenPdfSettingsClickListener implements DialogInterface.OnClickListener {

    public final MATHEMATICS_GEN_EDIT activity;

    public OpenPdfSettingsClickListener(MATHEMATICS_GEN_EDIT activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The dialog is cancelled before the new screen starts, so it is not left showing behind
        // it.
        dialog.cancel();
        Intent intent = new Intent(activity, MULTIPLE_CHOICE_BY_PDFF_SETTINGS.class);
        activity.startActivity(intent);
    }
}
