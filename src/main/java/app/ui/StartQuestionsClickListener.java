/*
 * On click, dismisses the dialog and starts the AI_STUCTURED_QUESTIONS activity from the given
 * MATHEMATICS_GEN_EDIT activity.
 */
package app.ui;

import android.content.DialogInterface;
import android.content.Intent;

import zw.co.gotronicsafrica.bursys.AI_STUCTURED_QUESTIONS;
import zw.co.gotronicsafrica.bursys.MATHEMATICS_GEN_EDIT;

public class StartQuestionsClickListener implements DialogInterface.OnClickListener {

    public final MATHEMATICS_GEN_EDIT activity;

    public StartQuestionsClickListener(MATHEMATICS_GEN_EDIT activity) {
        this.activity = activity;
    }

    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        Intent intent = new Intent(activity, AI_STUCTURED_QUESTIONS.class);
        activity.startActivity(intent);
    }
}
