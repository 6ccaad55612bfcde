/*
 * Dialog button handler that closes its dialog and then opens MULTIPLE_CHOICE_BY_PDFF_SETTINGS
 * from the PDF_AUTO_HOMOPHONES screen; the pressed button index is ignored.
 */
package app.ui;

import android.content.DialogInterface;
import android.content.Intent;

import zw.co.gotronicsafrica.bursys.MULTIPLE_CHOICE_BY_PDFF_SETTINGS;
import zw.co.gotronicsafrica.bursys.PDF_AUTO_HOMOPHONES;

public class HomophonesSettingsListener implements DialogInterface.OnClickListener {
    public final PDF_AUTO_HOMOPHONES homophonesScreen;

    public HomophonesSettingsListener(PDF_AUTO_HOMOPHONES homophonesScreen) {
        this.homophonesScreen = homophonesScreen;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
        Intent intent = new Intent(homophonesScreen, MULTIPLE_CHOICE_BY_PDFF_SETTINGS.class);
        homophonesScreen.startActivity(intent);
    }
}
