/*
 * Dialog button handler that closes the dialog and then starts the multiple-choice settings
 * screen, using the stored activity as the context.
 */
package app.ui;

import android.content.DialogInterface;
import android.content.Intent;

import zw.co.gotronicsafrica.bursys.MULTIPLE_CHOICE_BY_PDFF_SETTINGS;
import zw.co.gotronicsafrica.bursys.PDF_AUTO_ADJECTIVES;

public class OpenSettingsClickListener implements DialogInterface.OnClickListener {


    public final PDF_AUTO_ADJECTIVES activity;
    @Override
    public void onClick(DialogInterface dialog, int which) {
        // cancel also triggers any cancel listener set on the dialog, which dismiss would not.
        dialog.cancel();
        Intent sc = new Intent(this.activity, MULTIPLE_CHOICE_BY_PDFF_SETTINGS.class);
        this.activity.startActivity(sc);
    }


    public OpenSettingsClickListener(PDF_AUTO_ADJECTIVES activity) {
        this.activity = activity;
    }
}
