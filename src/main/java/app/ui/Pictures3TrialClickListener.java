/*
 * Handles the dialog button that moves to the next picture question, first clearing the answer
 * field. In trial mode with four or more rows in quizzz3, BANG is set to "3" before moving on.
 */
package app.ui;

import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.database.DatabaseUtils;

import zw.co.gotronicsafrica.bursys.MULTIPLE_3_PICTURES;

public class Pictures3TrialClickListener implements DialogInterface.OnClickListener {
    public final MULTIPLE_3_PICTURES activity;

    public Pictures3TrialClickListener(MULTIPLE_3_PICTURES pictures) { this.activity = pictures; }

    @Override
    public void onClick(DialogInterface dialog, int w) {
        dialog.cancel();
        activity.answerEdit.setText(null);
        SharedPreferences prefs = activity.getSharedPreferences("MyApp_Settings00xbn", 0);
        boolean isTrial = prefs.getString("DATE_EDIT", "TRIAL").equals("TRIAL");
        // Only the flag depends on this check; showNextQuestion runs in every case, and no other
        // screen is opened.
        if (isTrial && (int) DatabaseUtils.longForQuery(activity.database, "SELECT COUNT(*) FROM quizzz3", null) >= 4) {
            SharedPreferences.Editor edit = activity.getSharedPreferences("MyApp_Settings00xbn", 0).edit();
            edit.putString("BANG", "3");
            edit.commit();
        }
        MULTIPLE_3_PICTURES.showNextQuestion(activity);
    }
}
