/*
 * Dialog button handler that cancels the dialog, clears the question field, and then either shows
 * the result or sends a trial user to ImageView2. The limit applies only when DATE_EDIT is
 * "TRIAL", which is also the default when the key is unset.
 */
package app.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.DatabaseUtils;

import zw.co.gotronicsafrica.bursys.ImageView2;

public class TrialCheckClickListener implements DialogInterface.OnClickListener {

    public final LegacyActivity owner;

    public TrialCheckClickListener(LegacyActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Close dialog
        dialog.cancel();

        // Clear input
        owner.questionEdit.setText(null);

        // Get current mode
        String currentMode = owner.getSharedPreferences("MyApp_Settings00xbn", 0).getString("DATE_EDIT", "TRIAL");

        // Check trial condition
        if (currentMode.equals("TRIAL")) {

            // In trial mode the row count of quizzz3 decides the path; other modes skip the count
            // and go straight to showResult.
            int recordCount = (int) DatabaseUtils.longForQuery(owner.database, "SELECT COUNT(*) FROM quizzz3", null);

            // Example: 3 rows still show the result, while 4 or more lead to ImageView2 instead.
            if (recordCount >= 4) {

                // BANG is set to "3" with commit(), which writes synchronously, so the value is
                // saved before ImageView2 starts.
                SharedPreferences.Editor editor = owner.getSharedPreferences("MyApp_Settings00xbn", 0).edit();
                editor.putString("BANG", "3");
                editor.commit();

                Intent intent = new Intent(owner, ImageView2.class);
                owner.startActivity(intent);
                // The early return keeps showResult from running once ImageView2 has been opened.
                return;
            }
        }

        LegacyActivity.showResult(owner);
    }
}
