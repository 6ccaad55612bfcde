/*
 * Dialog button handler on the equations quiz. It closes the dialog, clears the answer field and
 * always moves on to the next question. Only in trial mode, when quizzz3 holds at least four rows,
 * is BANG first set to "3".
 */
package app.ui;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.database.DatabaseUtils;

import zw.co.gotronicsafrica.bursys.MULTIPLE_44_Equations;

public class TrialDialogListener implements DialogInterface.OnClickListener {
    public final MULTIPLE_44_Equations activity;

    public TrialDialogListener(MULTIPLE_44_Equations activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
        activity.answerInput.setText(null);
        // An unset DATE_EDIT counts as TRIAL.
        if (activity.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE).getString("DATE_EDIT", "TRIAL").equals("TRIAL")) {
            final int countA = (int) DatabaseUtils.longForQuery(activity.database, "SELECT COUNT(*) FROM quizzz3", null);
            if (countA >= 4) {
                SharedPreferences.Editor editor = activity.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE).edit();
                editor.putString("BANG", "3");
                editor.commit();
            }
        }
        // Unlike the grid version, reaching four rows does not stop the quiz here; BANG is set and
        // the next question still shows.
        MULTIPLE_44_Equations.nextQuestion(activity);
    }
}
