/*
 * Dialog button handler that cancels the dialog and clears the answer field. A trial user with
 * four or more saved quizzz3 rows has BANG set to "3" and is sent to ImageView2. Everyone else
 * gets MULTIPLE_22_PICTURES.loadQuestion.
 */
package app.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.DatabaseUtils;

import zw.co.gotronicsafrica.bursys.ImageView2;
import zw.co.gotronicsafrica.bursys.MULTIPLE_22_PICTURES;

public class TrialPromptClickListener implements DialogInterface.OnClickListener {
    public final MULTIPLE_22_PICTURES activity;

    public TrialPromptClickListener(MULTIPLE_22_PICTURES activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
        activity.answerEdit.setText(null);
        // Mode 0 is Context.MODE_PRIVATE.
        SharedPreferences sharedPref = activity.getSharedPreferences("MyApp_Settings00xbn", 0);
        // A missing DATE_EDIT counts as TRIAL.
        String DATE_EDIT = sharedPref.getString("DATE_EDIT", "TRIAL");
        // The row count is queried only when DATE_EDIT is TRIAL, because && stops early. With 3
        // rows loadQuestion runs; with 4, ImageView2 opens.
        if (DATE_EDIT.equals("TRIAL")
                && (int) DatabaseUtils.longForQuery(activity.database, "SELECT COUNT(*) FROM quizzz3", null) >= 4) {
            sharedPref = activity.getSharedPreferences("MyApp_Settings00xbn", 0);
            SharedPreferences.Editor editor = sharedPref.edit();
            editor.putString("BANG", "3");
            // commit finishes the write before ImageView2 starts, so BANG is already stored when
            // that screen opens.
            editor.commit();
            Intent intent = new Intent(activity, ImageView2.class);
            activity.startActivity(intent);
        } else {
            MULTIPLE_22_PICTURES.loadQuestion(activity);
        }
    }
}
