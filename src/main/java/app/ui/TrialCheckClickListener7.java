/*
 * On click, cancels the dialog, clears the answer and moves to the next question, unless the trial
 * limit is reached. If it is, it stores BANG as 3 and opens ImageView2 instead.
 */
package app.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.database.DatabaseUtils;

import zw.co.gotronicsafrica.bursys.ImageView2;
import zw.co.gotronicsafrica.bursys.MULTIPLE_11_FRACTION3;

public class TrialCheckClickListener7 implements DialogInterface.OnClickListener {

    public final MULTIPLE_11_FRACTION3 activity;

    public TrialCheckClickListener7(MULTIPLE_11_FRACTION3 activity) {
        this.activity = activity;
    }

    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
        activity.answerEdit.setText(null);

        // A missing DATE_EDIT reads as TRIAL, so the limit applies until some other value is
        // saved. Mode 0 is MODE_PRIVATE.
        boolean isTrial = activity.getSharedPreferences("MyApp_Settings00xbn", 0)
                .getString("DATE_EDIT", "TRIAL").equals("TRIAL");

        // Trial counts as expired at 4 or more rows in quizzz3. For example, 3 rows still moves on
        // and 4 rows opens ImageView2.
        boolean isTrialExpired = isTrial
                && (int) DatabaseUtils.longForQuery(
                activity.database, "SELECT COUNT(*) FROM quizzz3", null) >= 4;

        if (!isTrialExpired) {
            MULTIPLE_11_FRACTION3.nextQuestion(activity);
            return;
        }

        activity.getSharedPreferences("MyApp_Settings00xbn", 0)
                .edit().putString("BANG", "3").commit();
        Intent intent = new Intent(activity, ImageView2.class);
        activity.startActivity(intent);
    }
}
