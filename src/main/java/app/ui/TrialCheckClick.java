/*
 * Dialog button handler in the MULTIPLE_33_DATABASE quiz that closes the dialog, clears the answer
 * box and either shows the next question or, in trial mode once the quizzz3 table holds enough
 * rows, opens ImageView2 instead.
 */
package app.ui;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.DatabaseUtils;

import zw.co.gotronicsafrica.bursys.ImageView2;
import zw.co.gotronicsafrica.bursys.MULTIPLE_33_DATABASE;

public class TrialCheckClick implements DialogInterface.OnClickListener {

    public final MULTIPLE_33_DATABASE activity;

    public TrialCheckClick(MULTIPLE_33_DATABASE activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Intent intent;
        dialog.cancel();
        // The answer box is emptied before either path, so the next screen or question starts with
        // no leftover text.
        activity.answerEdit.setText(null);
        SharedPreferences settings4a = activity.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);
        // A missing DATE_EDIT key reads as TRIAL, so only a stored value other than TRIAL skips
        // the row count.
        String num4a = settings4a.getString("DATE_EDIT", "TRIAL");
        if (num4a.equals("TRIAL")) {
            long numRows5 = DatabaseUtils.longForQuery(
                    activity.database,
                    "SELECT COUNT(*) FROM " + "quizzz3",
                    null
            );

            // With 4 or more rows in quizzz3, BANG is set to 3 and ImageView2 opens; with 3 rows
            // the quiz shows the next question.
            if ((int) numRows5 >= 4) {


                SharedPreferences.Editor editor4b = activity.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE).edit();
                editor4b.putString("BANG", "3");
                editor4b.commit();
                intent = new Intent(activity, ImageView2.class);
                activity.startActivity(intent);
            } else {
                MULTIPLE_33_DATABASE.showNextQuestion(activity);
            }
        } else {
            MULTIPLE_33_DATABASE.showNextQuestion(activity);
        }
    }
}
