/*
 * Dialog handler that clears the answer box and then either ends a trial session or moves to the
 * next question.
 */
package app.ui;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.DatabaseUtils;

import zw.co.gotronicsafrica.bursys.ImageView2;
import zw.co.gotronicsafrica.bursys.MULTIPLE_22_WITH_AUDIO;

public class QuizResetClickListener implements DialogInterface.OnClickListener {

    public final MULTIPLE_22_WITH_AUDIO p;

    public QuizResetClickListener(MULTIPLE_22_WITH_AUDIO p) {
        this.p = p;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
        p.answerInput.setText(null);

        SharedPreferences prefs = p.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);
        // A missing DATE_EDIT setting counts as TRIAL.
        String mode = prefs.getString("DATE_EDIT", "TRIAL");

        // Both conditions must hold. For example, trial mode with 4 rows in quizzz3 sets BANG to 3
        // and opens ImageView2. Trial mode with 3 rows, or any other mode, shows the next
        // question.
        if (mode.equals("TRIAL")
                && (int) DatabaseUtils.longForQuery(p.database, "SELECT COUNT(*) FROM quizzz3", null) >= 4) {
            SharedPreferences.Editor edit = prefs.edit();
            edit.putString("BANG", "3");
            edit.commit();

            Intent i = new Intent(p, ImageView2.class);
            p.startActivity(i);
        } else {
            MULTIPLE_22_WITH_AUDIO.showNextQuestion(p);
        }
    }
}
