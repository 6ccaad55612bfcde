/*
 * When the dialog button is pressed, cancels the dialog, clears the answer field and reads
 * DATE_EDIT from the shared settings file. In trial mode, once quizzz3 holds at least four rows,
 * it stores BANG as "3" and opens ImageView2. Otherwise it loads the next question.
 */
package app.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.DatabaseUtils;

import zw.co.gotronicsafrica.bursys.ImageView2;
import zw.co.gotronicsafrica.bursys.MULTIPLE_11_FRACTION2_DATABASE;

/**
 * Closes the dialog and either loads the next question or, in trial mode once
 * quizzz3 holds four or more rows, opens ImageView2.
 */
public class TrialDialogClickListener3 implements DialogInterface.OnClickListener {

    public final MULTIPLE_11_FRACTION2_DATABASE activity;

    public TrialDialogClickListener3(MULTIPLE_11_FRACTION2_DATABASE activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface paramDialogInterface, int paramInt) {
        MULTIPLE_11_FRACTION2_DATABASE activity = this.activity;
        paramDialogInterface.cancel();
        // The answer field is cleared on both paths, before the branch is chosen.
        activity.answerField.setText(null);

        android.content.SharedPreferences prefs =
                activity.getSharedPreferences("MyApp_Settings00xbn", 0);
        // Mode 0 is MODE_PRIVATE. A missing DATE_EDIT value defaults to TRIAL, so a key that was
        // never set counts as trial mode.
        String date = prefs.getString("DATE_EDIT", "TRIAL");

        // Because && short-circuits, the row count is queried only in trial mode. With 3 rows the
        // next question loads, and with 4 or more ImageView2 opens.
        if (date.equals("TRIAL")
                && (int) DatabaseUtils.longForQuery(activity.database,
                        "SELECT COUNT(*) FROM quizzz3", null) >= 4) {
            SharedPreferences.Editor editor = prefs.edit();
            editor.putString("BANG", "3");
            // BANG is committed synchronously before ImageView2 starts.
            editor.commit();
            Intent intent = new Intent(activity, ImageView2.class);
            activity.startActivity(intent);
        } else {
            MULTIPLE_11_FRACTION2_DATABASE.loadNextQuestion(activity);
        }
    }
}
