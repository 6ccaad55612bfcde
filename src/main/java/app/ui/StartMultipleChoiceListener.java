/*
 * Cancels the dialog and opens MULTIPLE_CHOICE_BY_PDFF_SETTINGS from the given activity; which is
 * not read, so every button wired to this listener does the same.
 */
package app.ui;

import android.content.DialogInterface;
import android.content.Intent;

import zw.co.gotronicsafrica.bursys.MULTIPLE_CHOICE_BY_PDFF_SETTINGS;

public class StartMultipleChoiceListener implements DialogInterface.OnClickListener {
    public final PdfViewerActivity activity;
    public StartMultipleChoiceListener(PdfViewerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
        Intent intent = new Intent(activity, MULTIPLE_CHOICE_BY_PDFF_SETTINGS.class);
        activity.startActivity(intent);
    }
}
