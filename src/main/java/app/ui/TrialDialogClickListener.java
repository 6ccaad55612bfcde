/*
 * Answers a dialog button on the MULTIPLE_11_FRACTION screen. The answer field is cleared, then
 * the trial status and the quizzz3 row count decide whether the user moves to the next question or
 * is sent to ImageView2 with BANG set to "3".
 */
package app.ui;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;

import zw.co.gotronicsafrica.bursys.ImageView2;
import zw.co.gotronicsafrica.bursys.MULTIPLE_11_FRACTION;

public class TrialDialogClickListener implements DialogInterface.OnClickListener
{
    public final MULTIPLE_11_FRACTION activity;

    public TrialDialogClickListener(MULTIPLE_11_FRACTION activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        dialog.cancel();

        activity.answerEdit.setText(null);

        SharedPreferences prefs = activity.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);

        // A missing DATE_EDIT value defaults to TRIAL, so only a stored value other than TRIAL
        // skips the row limit.
        String trialState = prefs.getString("DATE_EDIT", "TRIAL");

        // In trial mode, stop once quizzz3 holds four or more rows
        if (trialState.equals("TRIAL")) {

            SQLiteDatabase db = activity.database;
            // COUNT(*) comes back as a long and is narrowed to int. With 3 rows the next question
            // loads; with 4 the ImageView2 screen opens.
            int questionCount = (int) DatabaseUtils.longForQuery(db, "SELECT COUNT(*) FROM quizzz3", null);

            if (questionCount >= 4) {

                SharedPreferences.Editor editor = activity.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE).edit();
                editor.putString("BANG", "3");
                editor.commit();

                Intent screen = new Intent(activity, ImageView2.class);
                activity.startActivity(screen);

            } else {
                MULTIPLE_11_FRACTION.advanceQuestion(activity);
            }

        } else {
            MULTIPLE_11_FRACTION.advanceQuestion(activity);
        }
    }
}
