/*
 * Dialog button handler that clears the answer field and then either moves to the next question
 * or, in trial mode, stops at a row limit. Trial mode applies when DATE_EDIT is unset or equals
 * TRIAL. In that mode, once quizzz3 holds four or more rows, it stores BANG as 3 and opens
 * ImageView2 instead.
 */
package app.ui;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.DatabaseUtils;

import zw.co.gotronicsafrica.bursys.ImageView2;
import zw.co.gotronicsafrica.bursys.MULTIPLE_22_PICTURES_DATABASE;

public class TrialLimitClickListener2 implements DialogInterface.OnClickListener {
    public final MULTIPLE_22_PICTURES_DATABASE activity;

    public TrialLimitClickListener2(MULTIPLE_22_PICTURES_DATABASE activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
        activity.answerEdit.setText(null);
        SharedPreferences sharedPreferences = activity.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);
        String no = sharedPreferences.getString("DATE_EDIT", "TRIAL");
        if (no.equals("TRIAL")) {
            // Counts every row in quizzz3 through the activity's database. With 3 rows the next
            // question is shown; with 4 or more, ImageView2 opens.
            int count = (int) DatabaseUtils.longForQuery(activity.database, "SELECT COUNT(*) FROM quizzz3", null);
            if (count >= 4) {
                SharedPreferences.Editor editor = activity.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE).edit();
                editor.putString("BANG", "3");
                // commit() writes synchronously, so BANG is saved before ImageView2 starts.
                editor.commit();
                Intent intent = new Intent(activity, ImageView2.class);
                activity.startActivity(intent);
            } else {
                MULTIPLE_22_PICTURES_DATABASE.showNextQuestion(activity);
            }
        } else {
            // Any DATE_EDIT value other than TRIAL skips the row limit entirely.
            MULTIPLE_22_PICTURES_DATABASE.showNextQuestion(activity);
        }
    }
}
