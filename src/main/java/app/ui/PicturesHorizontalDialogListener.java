/*
 * Handles the dialog button on the MULTIPLE_PICTURES432_HORIZONTAL screen. It closes the dialog
 * and clears the answer field. A trial install whose quizzz3 table has reached the limit gets BANG
 * set to 3 and is sent to ImageView2; otherwise the next question is shown.
 */
package app.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.DatabaseUtils;

import zw.co.gotronicsafrica.bursys.ImageView2;
import zw.co.gotronicsafrica.bursys.MULTIPLE_PICTURES432_HORIZONTAL;

public class PicturesHorizontalDialogListener implements DialogInterface.OnClickListener {
    public final MULTIPLE_PICTURES432_HORIZONTAL activity;

    public PicturesHorizontalDialogListener(MULTIPLE_PICTURES432_HORIZONTAL activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
        activity.answerInput.setText(null);
        // in trial mode, stop once quizzz3 holds four or more questions
        SharedPreferences sharedPref = activity.getSharedPreferences("MyApp_Settings00xbn", 0);
        // Mode 0 is Context.MODE_PRIVATE. A missing DATE_EDIT key reads as TRIAL, so the limit
        // also applies when the setting was never written.
        String dateEdit = sharedPref.getString("DATE_EDIT", "TRIAL");
        // The && skips the count query unless the mode is TRIAL. Example: 3 rows give 3, below 4,
        // so showNextQuestion runs; 4 or more rows open ImageView2.
        if (dateEdit.equals("TRIAL")
                && (int) DatabaseUtils.longForQuery(activity.database, "SELECT COUNT(*) FROM quizzz3", null) >= 4) {
            SharedPreferences.Editor editor = activity.getSharedPreferences("MyApp_Settings00xbn", 0).edit();
            // commit writes BANG to disk before ImageView2 starts, so that screen can read it.
            editor.putString("BANG", "3");
            editor.commit();
            Intent intent = new Intent(activity, ImageView2.class);
            activity.startActivity(intent);
        } else {
            MULTIPLE_PICTURES432_HORIZONTAL.showNextQuestion(activity);
        }
    }
}
