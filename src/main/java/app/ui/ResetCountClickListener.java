/*
 * Dialog handler that clears the quiz answer field and sets BANG to 3 when a trial session has at
 * least 4 rows in quizzz3. It then always refreshes the quiz state.
 */
package app.ui;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.database.DatabaseUtils;

public class ResetCountClickListener implements DialogInterface.OnClickListener {

    public final QuizActivity p;

    public ResetCountClickListener(QuizActivity p) {
        this.p = p;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
        p.answerEdit.setText(null);

        SharedPreferences prefs = p.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);
        String mode = prefs.getString("DATE_EDIT", "TRIAL");

        // The count query runs only in trial mode, because && stops at the first false operand.
        if (mode.equals("TRIAL")
                && (int) DatabaseUtils.longForQuery(p.database, "SELECT COUNT(*) FROM quizzz3", null) >= 4) {
            SharedPreferences.Editor edit = prefs.edit();
            edit.putString("BANG", "3");
            edit.commit();
        }

        QuizActivity.updateQuizState(p);
    }
}
