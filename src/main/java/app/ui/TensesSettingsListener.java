/*
 * Dialog button handler that closes its dialog and then opens MULTIPLE_CHOICE_BY_PDFF_SETTINGS
 * from the PDF_AUTO_TENSES screen; the pressed button index is ignored.
 */
package app.ui;

import android.content.DialogInterface;
import android.content.Intent;

import zw.co.gotronicsafrica.bursys.MULTIPLE_CHOICE_BY_PDFF_SETTINGS;
import zw.co.gotronicsafrica.bursys.PDF_AUTO_TENSES;

public class TensesSettingsListener implements DialogInterface.OnClickListener {
    public final PDF_AUTO_TENSES tensesScreen;

    public TensesSettingsListener(PDF_AUTO_TENSES tensesScreen) {
        this.tensesScreen = tensesScreen;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
        Intent intent = new Intent(tensesScreen, MULTIPLE_CHOICE_BY_PDFF_SETTINGS.class);
        tensesScreen.startActivity(intent);
    }
}
