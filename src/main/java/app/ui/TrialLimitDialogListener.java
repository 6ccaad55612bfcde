/*
 * On the dialog's button it closes the dialog, clears the answer field, and then either advances
 * or stops the quiz. When DATE_EDIT reads TRIAL (its default) and quizzz3 holds four or more rows,
 * it writes BANG as "3" and opens ImageView2. Otherwise it shows the next question.
 */
package app.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.DatabaseUtils;

import zw.co.gotronicsafrica.bursys.ImageView2;
import zw.co.gotronicsafrica.bursys.MULTIPLE_22_WITH_AUDIO_DATABASE;

public class TrialLimitDialogListener implements DialogInterface.OnClickListener {

    public final MULTIPLE_22_WITH_AUDIO_DATABASE mia;

    public TrialLimitDialogListener(MULTIPLE_22_WITH_AUDIO_DATABASE a) {
        mia = a;
    }

    @Override
    public void onClick(DialogInterface dialog, int whichButton) {

        dialog.cancel();
        mia.answerEdit.setText(null);

        SharedPreferences settings6 = mia.getSharedPreferences("MyApp_Settings00xbn", 0);
        String status = settings6.getString("DATE_EDIT","TRIAL");

        // Trial builds stop once the question table holds four or more entries
        if(status.equals("TRIAL") && (int) DatabaseUtils.longForQuery(mia.database, "SELECT COUNT(*) FROM quizzz3", null) >= 4)
        {
            SharedPreferences settingsU = mia.getSharedPreferences("MyApp_Settings00xbn", 0);
            SharedPreferences.Editor editorUU = settingsU.edit();
            editorUU.putString("BANG", "3");
            // commit is synchronous, so the flag is stored before the new screen starts.
            editorUU.commit();

            // The two branches exclude each other: reaching the limit starts ImageView2 and skips
            // showNextQuestion.
            Intent intent = new Intent(mia, ImageView2.class);
            mia.startActivity(intent);
        }
        else {
            MULTIPLE_22_WITH_AUDIO_DATABASE.showNextQuestion(mia);
        }
    }
}
