/*
 * Dialog button listener that cancels the dialog and clears the answer field. When DATE_EDIT is
 * TRIAL or missing, it also runs a row count on quizzz3. It then loads the next question.
 */
package app.ui;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.database.DatabaseUtils;

import zw.co.gotronicsafrica.bursys.MULTIPLE_22_INFANTS;

public class TrialCheckClickListener6 implements DialogInterface.OnClickListener {
    public final MULTIPLE_22_INFANTS infants;

    public TrialCheckClickListener6(MULTIPLE_22_INFANTS infants) {
        this.infants = infants;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
        infants.answerEdit.setText(null);

        SharedPreferences prefs =
                infants.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);
        String didEditor = prefs.getString("DATE_EDIT", "TRIAL");

        // DATE_EDIT defaults to TRIAL, so the count also runs when the key was never written.
        if (didEditor.equals("TRIAL")) {
            // The count is read but not used
            int question = (int) DatabaseUtils.longForQuery(
                    infants.database, "SELECT COUNT(*) FROM quizzz3", null);
        }

        // Runs on every path, whatever the DATE_EDIT value.
        MULTIPLE_22_INFANTS.loadNextQuestion(infants);
    }
}
