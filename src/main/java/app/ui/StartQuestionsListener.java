/*
 * Dialog button handler that closes the dialog and opens the structured questions screen from the
 * syllabus PDF activity.
 */
package app.ui;

import android.content.DialogInterface;
import android.content.Intent;

import zw.co.gotronicsafrica.bursys.AI_STUCTURED_QUESTIONS;
import zw.co.gotronicsafrica.bursys.PDF_VIEW_SYLLABUS;

/**
 * Dialog button click -> start questions activity.
 */
public class StartQuestionsListener implements DialogInterface.OnClickListener {
    public final PDF_VIEW_SYLLABUS activity;

    public StartQuestionsListener(PDF_VIEW_SYLLABUS activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Which button was pressed is ignored. Every click dismisses the dialog and then starts
        // AI_STUCTURED_QUESTIONS with a plain intent that carries no extras.
        dialog.dismiss();
        Intent intent = new Intent(activity, AI_STUCTURED_QUESTIONS.class);
        activity.startActivity(intent);
    }
}
