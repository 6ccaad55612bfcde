/*
 * A button handler that closes its dialog and opens MULTIPLE_CHOICE_BY_PDFF_SETTINGS from the host
 * screen; the pressed button index is not checked, so every button using this listener does the
 * same.
 */
package app.ui;

import android.content.DialogInterface;
import android.content.Intent;

import zw.co.gotronicsafrica.bursys.MULTIPLE_CHOICE_BY_PDFF_SETTINGS;
import zw.co.gotronicsafrica.bursys.PDF_AUTO_GOOGLE_IMAGES;

public class SettingsOpenListener2 implements DialogInterface.OnClickListener {
    public final PDF_AUTO_GOOGLE_IMAGES activity;

    public SettingsOpenListener2(PDF_AUTO_GOOGLE_IMAGES activity) {
        this.activity=activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int whichButton) {
        dialog.cancel();
        Intent intent = new Intent(activity,
                MULTIPLE_CHOICE_BY_PDFF_SETTINGS.class);
        activity.startActivity(intent);
    }
}
