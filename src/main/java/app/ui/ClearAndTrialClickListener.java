/*
 * Handles a dialog button. It closes the dialog, clears the activity's question field, then either
 * opens ImageView2 or calls advanceQuiz. The trial branch runs when the stored DATE_EDIT value is
 * TRIAL or is missing, because TRIAL is the default.
 */
package app.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.DatabaseUtils;

import zw.co.gotronicsafrica.bursys.ImageView2;
import zw.co.gotronicsafrica.bursys.MULTIPLE_11_DRAG_TRAY_DATABASE;

/**
 * Clears the input, then opens ImageView2 when the trial already holds four
 * or more entries, otherwise moves the quiz on.
 */
public class ClearAndTrialClickListener implements DialogInterface.OnClickListener {
    public final MULTIPLE_11_DRAG_TRAY_DATABASE activity;
    public ClearAndTrialClickListener(MULTIPLE_11_DRAG_TRAY_DATABASE activity) { this.activity = activity; }
    @Override public void onClick(DialogInterface d, int w) {
        d.cancel();
        activity.questionEdit.setText(null);
        SharedPreferences pp = activity.getSharedPreferences(
                "MyApp_Settings00xbn", 0);
        String ipf = pp.getString("DATE_EDIT", "TRIAL");
        if (ipf.equals("TRIAL")) {
            long recordCount = DatabaseUtils.longForQuery(
                    activity.database, "SELECT COUNT(*) FROM quizzz3", null);
            // Four or more rows in quizzz3 (say 4) set BANG to 3 and start ImageView2. With 3 rows
            // the code falls through to advanceQuiz.
            if ((int) recordCount >= 4) {
                SharedPreferences.Editor ed = activity.getSharedPreferences(
                        "MyApp_Settings00xbn", 0).edit();
                ed.putString("BANG", "3");
                // commit writes synchronously, so BANG is stored before the new activity is
                // started.
                ed.commit();
                activity.startActivity(new Intent(activity, ImageView2.class));
                // Returning here skips advanceQuiz, so the quiz does not move on once the row
                // limit is reached.
                return;
            }
        }
        MULTIPLE_11_DRAG_TRAY_DATABASE.advanceQuiz(activity);
    }
}
