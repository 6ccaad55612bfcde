/*
 * Handles a dialog button on the audio quiz screen by dismissing the dialog, blanking the answer
 * field and then choosing the next step from the saved DATE_EDIT preference. A missing key reads
 * as TRIAL, and in that case the quizzz3 row count gates progress; any other value shows the next
 * question directly.
 */
package app.ui;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.DatabaseUtils;

import zw.co.gotronicsafrica.bursys.ImageView2;
import zw.co.gotronicsafrica.bursys.MULTIPLE_11_WITH_AUDIO;

// Clears the answer field and moves on, unless the trial version already holds four or more questions.
public class AudioTrialClickListener implements DialogInterface.OnClickListener {

    public final MULTIPLE_11_WITH_AUDIO activity;

    public AudioTrialClickListener(MULTIPLE_11_WITH_AUDIO activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
        activity.answerEdit.setText(null);
        int total = 0;
        if ((activity.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE).getString("DATE_EDIT", "TRIAL").equals("TRIAL"))) {
            total = (int) DatabaseUtils.longForQuery(activity.database, "SELECT COUNT(*) FROM quizzz3", null);
            // Three rows still advance; from the fourth row on, BANG is set to 3 and ImageView2 is
            // started instead.
            if (total >= 4) {
                SharedPreferences.Editor h = activity.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE).edit();
                h.putString("BANG", "3");
                // commit writes synchronously, so the value is stored before ImageView2 starts.
                h.commit();
                Intent intent = new Intent(activity, ImageView2.class);
                activity.startActivity(intent);
            } else {
                MULTIPLE_11_WITH_AUDIO.advanceQuestion(activity);
            }
        }
        else {
            MULTIPLE_11_WITH_AUDIO.advanceQuestion(activity);
        }
    }
}
