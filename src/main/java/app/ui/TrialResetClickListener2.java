/*
 * Dialog button handler for the MULTIPLE_22 quiz that cancels the dialog, clears the question
 * field and shows the next question.
 */
package app.ui;

import android.content.DialogInterface;
import android.database.DatabaseUtils;

import zw.co.gotronicsafrica.bursys.MULTIPLE_22;

public class TrialResetClickListener2 implements DialogInterface.OnClickListener {
    public final MULTIPLE_22 activity;

    public TrialResetClickListener2(final MULTIPLE_22 activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final DialogInterface dialog, final int which) {
        dialog.cancel();
        this.activity.questionEdit.setText((CharSequence)null);
        if (this.activity.getSharedPreferences("MyApp_Settings00xbn", 0).getString("DATE_EDIT", "TRIAL").equals("TRIAL")) {
            final int intForQuery = (int)DatabaseUtils.longForQuery(this.activity.database, "SELECT COUNT(*) FROM quizzz3", (String[])null);
        }
        // This call is reached whatever DATE_EDIT holds, so the click always moves on to the next
        // question.
        MULTIPLE_22.showNextQuestion(activity);
    }
}
