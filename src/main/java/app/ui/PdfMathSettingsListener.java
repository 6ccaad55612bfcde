/*
 * Dialog button handler on PDF_AUTO_MATH that closes its dialog and then opens
 * MULTIPLE_CHOICE_BY_PDFF_SETTINGS. The activity serves as the Context for the Intent, and the
 * button index is ignored.
 */
package app.ui;

import android.content.DialogInterface;
import android.content.Intent;

import zw.co.gotronicsafrica.bursys.MULTIPLE_CHOICE_BY_PDFF_SETTINGS;
import zw.co.gotronicsafrica.bursys.PDF_AUTO_MATH;

public class PdfMathSettingsListener implements DialogInterface.OnClickListener {

    public final PDF_AUTO_MATH activity;

    public PdfMathSettingsListener(PDF_AUTO_MATH activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
        Intent asettings = new Intent(activity, MULTIPLE_CHOICE_BY_PDFF_SETTINGS.class);
        activity.startActivity(asettings);
    }
}
