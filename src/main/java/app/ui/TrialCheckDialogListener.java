/*
 * Dialog button handler that closes the dialog, clears answerEdit, then either ends a trial
 * session or advances the quiz. The session ends when "DATE_EDIT" reads "TRIAL" (the default when
 * unset) and quizzz3 holds 4 or more rows. In that case it saves "BANG" = "3" and opens
 * ImageView2; otherwise it calls the host's advanceQuiz.
 */
package app.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.DatabaseUtils;

import zw.co.gotronicsafrica.bursys.ImageView2;
import zw.co.gotronicsafrica.bursys.MULTIPLE_11_FRACTION4_DATABASE;

public class TrialCheckDialogListener implements android.content.DialogInterface.OnClickListener {

    public final MULTIPLE_11_FRACTION4_DATABASE database;

    public TrialCheckDialogListener(MULTIPLE_11_FRACTION4_DATABASE database) {
        this.database = database;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
        database.answerEdit.setText(null);

        SharedPreferences settings = database.getSharedPreferences(
                "MyApp_Settings00xbn", 0);

        String dateEdit = settings.getString("DATE_EDIT", "TRIAL");

        // In trial mode, 4 rows leaves the quiz and 3 continues it. Any other DATE_EDIT value
        // skips the count query, because && short-circuits.
        if (dateEdit.equals("TRIAL") && (int)
                DatabaseUtils.longForQuery(database.database, "SELECT COUNT(*) FROM quizzz3", null) >= 4) {

            SharedPreferences.Editor prefEditor =
                    database.getSharedPreferences("MyApp_Settings00xbn", 0).edit();

            prefEditor.putString("BANG", "3");
            // commit writes synchronously, so "BANG" is saved before ImageView2 starts.
            prefEditor.commit();

            Intent home = new Intent(database, ImageView2.class);
            database.startActivity(home);

        } else {
            // Trial limit not reached.
            MULTIPLE_11_FRACTION4_DATABASE.advanceQuiz(database);
        }
    }
}
