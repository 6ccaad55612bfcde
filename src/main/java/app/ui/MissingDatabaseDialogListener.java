/*
 * Dialog button handler that closes the dialog, clears the answer field, then either ends a trial
 * session or moves to the next question. The session ends when "DATE_EDIT" reads "TRIAL" (also the
 * default when unset) and table quizzz3 has at least 4 rows. In that case it stores "BANG" = "3"
 * and opens ImageView2; otherwise it calls the host's loadNextQuestion.
 */
package app.ui;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.DatabaseUtils;

import zw.co.gotronicsafrica.bursys.ImageView2;
import zw.co.gotronicsafrica.bursys.MULTIPLE_11_MISSING_DATABASE;

public class MissingDatabaseDialogListener implements android.content.DialogInterface.OnClickListener {
    public final MULTIPLE_11_MISSING_DATABASE database;
    public MissingDatabaseDialogListener(MULTIPLE_11_MISSING_DATABASE database) {
        this.database = database;
    }
    @Override
    public void onClick(android.content.DialogInterface dialog, int which) {


        dialog.cancel();
        database.answerInput.setText(null);


        SharedPreferences prefs = database.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);
        String dateEdit = prefs.getString("DATE_EDIT", "TRIAL");

        // Both conditions must hold: in trial mode, 3 rows continues the quiz and 4 rows ends it.
        // Because && short-circuits, the count query runs only in trial mode.
        if (dateEdit.equals("TRIAL") && (int) DatabaseUtils
                .longForQuery(database.database, "SELECT COUNT(*) FROM quizzz3", null) >= 4) {

            // Mode 0 is MODE_PRIVATE, so this is the same preferences file read above.
            SharedPreferences.Editor editor = database.getSharedPreferences("MyApp_Settings00xbn", 0).edit();
            editor.putString("BANG", "3");
            editor.commit();
            Intent questions;

            questions = new Intent(database, ImageView2.class);
            database.startActivity(questions);

        } else {

            MULTIPLE_11_MISSING_DATABASE.loadNextQuestion(database);

        }


    }
}
