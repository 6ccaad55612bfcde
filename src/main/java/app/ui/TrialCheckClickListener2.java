/*
 * Handles the dialog button that resets the current fraction question, after clearing the answer
 * field. In trial mode with four or more rows in quizzz3, it instead sets BANG to "3" and opens
 * ImageView2.
 */
package app.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.DatabaseUtils;

import zw.co.gotronicsafrica.bursys.ImageView2;
import zw.co.gotronicsafrica.bursys.MULTIPLE_11_FRACTION4;

public class TrialCheckClickListener2 implements DialogInterface.OnClickListener {
    public final MULTIPLE_11_FRACTION4 activity;

    public TrialCheckClickListener2(MULTIPLE_11_FRACTION4 f) { activity = f; }

    @Override
    public void onClick(DialogInterface d, int w) {
        d.cancel();
        activity.answerInput.setText(null);
        SharedPreferences prefs = activity.getSharedPreferences("MyApp_Settings00xbn", 0);
        // && short-circuits, so the row count is queried only while DATE_EDIT is "TRIAL" or unset.
        // Example: 4 rows then blocks the reset, while 3 rows allow it.
        boolean trialExpired = prefs.getString("DATE_EDIT", "TRIAL").equals("TRIAL") &&
                (int) DatabaseUtils.longForQuery(activity.database, "SELECT COUNT(*) FROM quizzz3", null) >= 4;
        if (trialExpired) {
            SharedPreferences.Editor edit = activity.getSharedPreferences("MyApp_Settings00xbn", 0).edit();
            edit.putString("BANG", "3");
            edit.commit();
            activity.startActivity(new Intent(activity, ImageView2.class));
        } else MULTIPLE_11_FRACTION4.resetQuestion(activity);
    }
}
