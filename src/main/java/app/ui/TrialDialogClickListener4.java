/*
 * Handles a dialog button in the three-choice explanation activity: it closes the dialog, clears
 * the answer field, then either opens ImageView2 or moves on. DATE_EDIT defaults to TRIAL, so an
 * install with no such key counts as trial.
 */
package app.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.DatabaseUtils;

import zw.co.gotronicsafrica.bursys.ImageView2;
import zw.co.gotronicsafrica.bursys.MULTIPLE_CHOICE_BY_3_EXPLANATION;

// Dialog button: clears the answer, then opens ImageView2 in trial mode or continues
public class TrialDialogClickListener4 implements DialogInterface.OnClickListener {

    private final MULTIPLE_CHOICE_BY_3_EXPLANATION explanation;

    public TrialDialogClickListener4(MULTIPLE_CHOICE_BY_3_EXPLANATION explanation) {
        this.explanation = explanation;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Dismiss dialog and clear the edit box
        dialog.cancel();
        explanation.answerEdit.setText(null);

        // In trial mode with 4 or more records, set BANG and open ImageView2
        SharedPreferences settings =
                explanation.getSharedPreferences("MyApp_Settings00xbn",
                        MULTIPLE_CHOICE_BY_3_EXPLANATION.MODE_PRIVATE);
        String dateEdit = settings.getString("DATE_EDIT", "TRIAL");

        if (dateEdit.equals("TRIAL")) {
            // The count covers every row of quizzz3: 3 rows carries on normally, while 4 or more
            // stops here.
            int noOfRecords = (int) DatabaseUtils
                    .longForQuery(explanation.database, "SELECT COUNT(*) FROM quizzz3", null);
            if (noOfRecords >= 4) {
                SharedPreferences.Editor editor =
                        explanation.getSharedPreferences("MyApp_Settings00xbn",
                                MULTIPLE_CHOICE_BY_3_EXPLANATION.MODE_PRIVATE).edit();
                // commit writes BANG to storage synchronously, before ImageView2 is started.
                editor.putString("BANG", "3");
                editor.commit();

                Intent intent = new Intent(explanation, ImageView2.class);
                explanation.startActivity(intent);
                // Returning skips advanceOrFinish, so the quiz does not move on once ImageView2
                // opens.
                return;
            }
        }

        // Outside trial, or with fewer than 4 records, the activity's advanceOrFinish takes over.
        MULTIPLE_CHOICE_BY_3_EXPLANATION.advanceOrFinish(explanation);
    }
}
