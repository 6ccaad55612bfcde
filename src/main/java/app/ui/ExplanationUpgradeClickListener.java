/*
 * Dialog button handler for the four-choice explanation quiz. It cancels the dialog and clears the
 * answer field, then moves to the next question. If the trial limit has been reached, it instead
 * flags BANG and opens ImageView2.
 */
package app.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.DatabaseUtils;

import zw.co.gotronicsafrica.bursys.ImageView2;
import zw.co.gotronicsafrica.bursys.MULTIPLE_CHOICE_BY_4_EXPLANATION;

public class ExplanationUpgradeClickListener implements DialogInterface.OnClickListener {
    public final MULTIPLE_CHOICE_BY_4_EXPLANATION activity;

    public ExplanationUpgradeClickListener(final MULTIPLE_CHOICE_BY_4_EXPLANATION activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final DialogInterface dialog, final int which) {
        dialog.cancel();
        this.activity.answerEdit.setText((CharSequence)null);
        // An unset DATE_EDIT counts as TRIAL, so the limit check applies until that preference
        // holds another value. Mode 0 is the private preference mode.
        if (this.activity.getSharedPreferences("MyApp_Settings00xbn", 0).getString("DATE_EDIT", "TRIAL").equals("TRIAL")) {
            final int intForQuery = (int)DatabaseUtils.longForQuery(this.activity.database, "SELECT COUNT(*) FROM quizzz3", (String[])null);
            // With 4 or more rows in quizzz3 the method returns early, so 4 rows redirect while 3
            // rows fall through to nextQuestion.
            if (intForQuery >= 4) {
                final SharedPreferences.Editor edit = this.activity.getSharedPreferences("MyApp_Settings00xbn", 0).edit();
                edit.putString("BANG", "3");
                edit.commit();
                final Intent intent = new Intent(this.activity, ImageView2.class);
                this.activity.startActivity(intent);
                return;
            }
        }
        MULTIPLE_CHOICE_BY_4_EXPLANATION.nextQuestion(activity);
    }
}
