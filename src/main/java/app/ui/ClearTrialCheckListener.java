/*
 * Dialog button handler for a quiz screen: it cancels the dialog, clears the answer field, reads
 * the stored DATE_EDIT setting, and then moves the quiz on through the activity's static
 * advanceQuiz.
 */
package app.ui;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.database.DatabaseUtils;

import zw.co.gotronicsafrica.bursys.MULTIPLE_11;

public class ClearTrialCheckListener implements DialogInterface.OnClickListener {
    public final MULTIPLE_11 ctx;

    public ClearTrialCheckListener(MULTIPLE_11 ctx) { this.ctx = ctx; }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
        ctx.answerEdit.setText(null);
        SharedPreferences prefs = ctx.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);
        int total = 0;
        // A missing DATE_EDIT key defaults to TRIAL, so it takes the same branch as a stored TRIAL
        // value and the row count of quizzz3 is read.
        if (prefs.getString("DATE_EDIT", "TRIAL").equals("TRIAL")) {
            total = (int) DatabaseUtils.longForQuery(ctx.database, "SELECT COUNT(*) FROM quizzz3", null);
        }
        MULTIPLE_11.advanceQuiz(ctx);
    }
}
