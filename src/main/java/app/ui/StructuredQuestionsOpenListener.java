/*
 * Dialog button listener that closes its dialog and then opens AI_STUCTURED_QUESTIONS from the
 * PDF_VIEW2 activity given at construction.
 */
package app.ui;

import android.content.DialogInterface;
import android.content.Intent;

import zw.co.gotronicsafrica.bursys.AI_STUCTURED_QUESTIONS;
import zw.co.gotronicsafrica.bursys.PDF_VIEW2;

public class StructuredQuestionsOpenListener implements DialogInterface.OnClickListener {

    public final PDF_VIEW2 viewer;

    public StructuredQuestionsOpenListener(PDF_VIEW2 viewer) {
        this.viewer = viewer;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();

        Intent intent = new Intent(this.viewer, AI_STUCTURED_QUESTIONS.class);

        // The viewer serves as both the Intent's context and the launcher.
        this.viewer.startActivity(intent);
    }
}
