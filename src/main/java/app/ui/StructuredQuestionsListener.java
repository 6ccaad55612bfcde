/*
 * Dialog listener for a PDF_VIEW2 screen. Any click cancels the dialog and then starts
 * AI_STUCTURED_QUESTIONS with the activity as context, regardless of which button was pressed.
 */
package app.ui;

import android.content.DialogInterface;
import android.content.Intent;

import zw.co.gotronicsafrica.bursys.AI_STUCTURED_QUESTIONS;
import zw.co.gotronicsafrica.bursys.PDF_VIEW2;

public class StructuredQuestionsListener implements DialogInterface.OnClickListener {
    public final PDF_VIEW2 activity;

    public StructuredQuestionsListener(PDF_VIEW2 activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
        Intent myIntent = new Intent(activity, AI_STUCTURED_QUESTIONS.class);
        activity.startActivity(myIntent);
    }
}
