/*
 * Closes the dialog that was clicked and opens the MULTIPLE_CHOICE_BY_PDFF_SETTINGS screen from
 * the PDF_AUTO_VERTICAL activity it was given.
 */
package app.ui;

import android.content.DialogInterface;
import android.content.Intent;

import zw.co.gotronicsafrica.bursys.MULTIPLE_CHOICE_BY_PDFF_SETTINGS;
import zw.co.gotronicsafrica.bursys.PDF_AUTO_VERTICAL;

public class VerticalPdfClickListener implements DialogInterface.OnClickListener {
    public final PDF_AUTO_VERTICAL verticalActivity;
    public VerticalPdfClickListener(PDF_AUTO_VERTICAL activity) {
        this.verticalActivity = activity;
    }
    @Override
    public void onClick(final DialogInterface dialog, final int which) {
        // The which argument is ignored, so every button wired to this listener leads to the same
        // settings screen.
        dialog.cancel();
        Intent intent = new Intent(verticalActivity, MULTIPLE_CHOICE_BY_PDFF_SETTINGS.class);
        verticalActivity. startActivity(intent);
    }
}
