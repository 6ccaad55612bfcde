package app.ui;

import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.database.DatabaseUtils;

/**
 * CLICK LISTENER FOR THE DIALOG BUTTON;
 * CLEARS THE ANSWER FIELD AND ADVANCES TO THE NEXT QUESTION.
 *
 * HOW IT WORKS:
 * 1. CANCELS THE DIALOG VIA {@link DialogInterface#cancel()}.
 * 2. CLEARS THE ANSWER FIELD WITH setText(null).
 * 3. READS "MyApp_Settings00xbn:DATE_EDIT" (DEFAULT "TRIAL").
 * 4. IF DATE_EDIT == "TRIAL" AND "SELECT COUNT(*) FROM quizzz3" RETURNS >= 4,
 *    SETS THE "BANG" SETTING TO "3".
 * 5. CALLS {@link FruitQuizActivity#advanceQuestion(FruitQuizActivity)} TO
 *    GENERATE THE NEXT QUESTION.
 */
public class TrialResetClickListener implements DialogInterface.OnClickListener {

    /**
     * Its answerEdit, database and settings are used on each click.
     */
    public final FruitQuizActivity activity;

    public TrialResetClickListener(FruitQuizActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();

        activity.answerEdit.setText(null);

        SharedPreferences myAppSettings = activity.getSharedPreferences("MyApp_Settings00xbn", 0);
        String dateEdit = myAppSettings.getString("DATE_EDIT", "TRIAL");

        // The row count is checked only when DATE_EDIT is missing or still "TRIAL". Any other
        // stored value skips the BANG update.
        if(dateEdit.equals("TRIAL")) {
            int trialCount = (int) DatabaseUtils.longForQuery(activity.database, "SELECT COUNT(*) FROM quizzz3", null);

            // Four or more rows in quizzz3 set BANG to "3". commit() writes synchronously, so the
            // value is stored before the next question is generated.
            if (trialCount >= 4) {
                SharedPreferences.Editor myAppSettingsEditor = activity.getSharedPreferences("MyApp_Settings00xbn", 0).edit();
                myAppSettingsEditor.putString("BANG", "3");
                myAppSettingsEditor.commit();
            }
        }

        // This always runs, whatever the trial check decided.
        FruitQuizActivity.advanceQuestion(activity);
    }
}
