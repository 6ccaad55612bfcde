/*
 * On the dialog's button it closes the dialog, clears the answer field, may set a flag, and then
 * has the random quiz load its next question. The flag (BANG set to "3") is written only when
 * DATE_EDIT reads TRIAL and quizzz3 holds at least four rows. Either way the next question loads.
 */
package app.ui;

import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.database.DatabaseUtils;

import zw.co.gotronicsafrica.bursys.MULTIPLE_44_RANDOM;

public class RandomQuizDialogListener implements DialogInterface.OnClickListener {

    public final MULTIPLE_44_RANDOM mia;

    public RandomQuizDialogListener(MULTIPLE_44_RANDOM a) {
        mia = a;
    }

    @Override
    public void onClick(DialogInterface dialog, int whichButton) {

        dialog.cancel();
        mia.answerEdit.setText(null);


        SharedPreferences settings6 = mia.getSharedPreferences("MyApp_Settings00xbn", 0);
        // A missing DATE_EDIT counts as TRIAL.
        String status = settings6.getString("DATE_EDIT","TRIAL");

        // Trial builds are flagged once the question table holds four or more entries
        if(status.equals("TRIAL") && (int) DatabaseUtils.longForQuery(mia.database, "SELECT COUNT(*) FROM quizzz3", null) >= 4)
        {
            SharedPreferences settingsU = mia.getSharedPreferences("MyApp_Settings00xbn", 0);
            SharedPreferences.Editor editorUU = settingsU.edit();
            editorUU.putString("BANG", "3");
            editorUU.commit();
        }

        MULTIPLE_44_RANDOM.loadNextQuestion(mia);
    }
}
