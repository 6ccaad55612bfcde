/*
 * Dialog handler that closes the dialog, clears the answer field and then always calls
 * Who_AI_class on the activity. The setting check and the row count do not change that path.
 */
package app.ui;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.database.DatabaseUtils;

import zw.co.gotronicsafrica.bursys.MULTIPLE_OPEN;

public class ResetOpenClickListener implements DialogInterface.OnClickListener {

    public final MULTIPLE_OPEN p;

    public ResetOpenClickListener(MULTIPLE_OPEN p) {
        this.p = p;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
        p.answer.setText(null);

        SharedPreferences prefs = p.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);
        // A missing DATE_EDIT reads as TRIAL, so the count query runs in that case too.
        String mode = prefs.getString("DATE_EDIT", "TRIAL");

        if (mode.equals("TRIAL")) {
            // The row count is read but not used
            int rows = (int) DatabaseUtils.longForQuery(p.database, "SELECT COUNT(*) FROM quizzz3", null);
        }

        MULTIPLE_OPEN.Who_AI_class(p);
    }
}
