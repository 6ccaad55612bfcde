/*
 * Dialog button listener for PDF_VIEW2. It cancels the dialog, then starts the
 * MULTIPLE_CHOICE_BY_PDFF_SETTINGS activity from the stored activity, whatever button was pressed.
 */
package app.ui;

import android.content.DialogInterface;
import android.content.Intent;

import zw.co.gotronicsafrica.bursys.MULTIPLE_CHOICE_BY_PDFF_SETTINGS;
import zw.co.gotronicsafrica.bursys.PDF_VIEW2;

public class OpenViewSettingsListener implements DialogInterface.OnClickListener {
    public final PDF_VIEW2 activity;

    public OpenViewSettingsListener(PDF_VIEW2 activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
        Intent i = new Intent(activity, MULTIPLE_CHOICE_BY_PDFF_SETTINGS.class);
        activity.startActivity(i);
    }
}
