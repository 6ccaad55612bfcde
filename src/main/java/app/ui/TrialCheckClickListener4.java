/*
 * Handles a dialog button on the question screen. It cancels the dialog and clears the answer
 * field, then either opens ImageView2 to end the run or moves on through advanceQuestion.
 */
package app.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.DatabaseUtils;

import zw.co.gotronicsafrica.bursys.ImageView2;
import zw.co.gotronicsafrica.bursys.MULTIPLE_22_DATABASE;

// In trial mode, stops once quizzz3 holds four or more rows
public class TrialCheckClickListener4 implements DialogInterface.OnClickListener {

    public final MULTIPLE_22_DATABASE activity;

    public TrialCheckClickListener4(MULTIPLE_22_DATABASE activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.cancel();
        activity.answerEdit.setText((CharSequence) null);
        SharedPreferences settings = activity.getSharedPreferences("MyApp_Settings00xbn", 0);
        // DATE_EDIT defaults to TRIAL, so a missing key counts as trial; with three rows in
        // quizzz3 the quiz advances, and with four it stops.
        if (settings.getString("DATE_EDIT", "TRIAL").equals("TRIAL") &&
                ((int) DatabaseUtils.longForQuery(activity.database, "SELECT COUNT(*) FROM quizzz3", null)) >= 4) {
            SharedPreferences.Editor edit = activity.getSharedPreferences("MyApp_Settings00xbn", 0).edit();
            // BANG is set to 3 and committed before ImageView2 starts, so the value is already
            // stored when that screen opens.
            edit.putString("BANG", "3");
            edit.commit();
            Intent intent = new Intent(activity, ImageView2.class);
            activity.startActivity(intent);
        } else {
            MULTIPLE_22_DATABASE.advanceQuestion(activity);
        }
    }
}
