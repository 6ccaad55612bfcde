/*
 * Handles the dialog button that moves on to the next question, first clearing the answer field.
 * In trial mode, once quizzz3 holds four or more rows, the quiz stops advancing. BANG is set to
 * "3" and the ImageView2 screen opens instead.
 */
package app.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.DatabaseUtils;

import zw.co.gotronicsafrica.bursys.ImageView2;
import zw.co.gotronicsafrica.bursys.MULTIPLE_11_MISSING;

public class MissingTrialClickListener implements DialogInterface.OnClickListener {
    public final MULTIPLE_11_MISSING activity;

    public MissingTrialClickListener(MULTIPLE_11_MISSING missing) { this.activity = missing; }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
        activity.answerInput.setText(null);
        SharedPreferences prefs = activity.getSharedPreferences("MyApp_Settings00xbn", 0);
        // A missing DATE_EDIT counts as trial.
        boolean isTrial = prefs.getString("DATE_EDIT", "TRIAL").equals("TRIAL");
        // Example: trial with 3 rows advances the quiz, while trial with 4 rows falls through to
        // the lock. Outside trial, the count is never queried.
        if (!isTrial || (int) DatabaseUtils.longForQuery(activity.database, "SELECT COUNT(*) FROM quizzz3", null) < 4) {
            MULTIPLE_11_MISSING.advanceQuiz(activity);
            return;
        }
        SharedPreferences.Editor edit = activity.getSharedPreferences("MyApp_Settings00xbn", 0).edit();
        edit.putString("BANG", "3");
        edit.commit();
        activity.startActivity(new Intent(activity, ImageView2.class));
    }
}
