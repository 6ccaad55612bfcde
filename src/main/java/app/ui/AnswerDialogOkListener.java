package app.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.DatabaseUtils;

import zw.co.gotronicsafrica.bursys.ImageView2;

/**
 * "Ok,Got it" on the answer shown after a wrong try: clears the answer, then goes on to the next
 * question, or in trial mode with four or more rows in quizzz3 opens ImageView2 instead.
 */
public class AnswerDialogOkListener implements DialogInterface.OnClickListener {
    public final LegacyActivity activity;

    public AnswerDialogOkListener(LegacyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
        activity.questionEdit.setText(null);
        SharedPreferences prefs = activity.getSharedPreferences("MyApp_Settings00xbn", 0);
        if (prefs.getString("DATE_EDIT", "TRIAL").equals("TRIAL")
                && (int) DatabaseUtils.longForQuery(activity.database, "SELECT COUNT(*) FROM quizzz3", null) >= 4) {
            SharedPreferences.Editor editor = prefs.edit();
            editor.putString("BANG", "3");
            editor.commit();
            activity.startActivity(new Intent(activity, ImageView2.class));
        } else {
            LegacyActivity.showResult(activity);
        }
    }
}
