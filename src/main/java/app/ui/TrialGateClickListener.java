/*
 * Closes the answer dialog and clears the answer field. In trial mode, once quizzz3 holds enough
 * rows, it stores BANG as "3" and opens ImageView2; otherwise it moves the exercise on.
 */
package app.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.DatabaseUtils;

import zw.co.gotronicsafrica.bursys.ImageView2;
import zw.co.gotronicsafrica.bursys.MULTIPLE_11_DRAG_TRAY_SUBTRACT;

public class TrialGateClickListener implements DialogInterface.OnClickListener {
    public final MULTIPLE_11_DRAG_TRAY_SUBTRACT activity;

    public TrialGateClickListener(MULTIPLE_11_DRAG_TRAY_SUBTRACT activity) {
        this.activity = activity;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public void onClick(DialogInterface dialogInterface, int i2) {
        dialogInterface.cancel();
        this.activity.answerEdit.setText((CharSequence) null);
        // Trial mode means a DATE_EDIT value of "TRIAL", which is also the default when the key is
        // missing. The gate opens at 4 or more quizzz3 rows, so 3 rows still advance.
        if (this.activity.getSharedPreferences("MyApp_Settings00xbn", 0).getString("DATE_EDIT", "TRIAL").equals("TRIAL") && ((int) DatabaseUtils.longForQuery(this.activity.database, "SELECT COUNT(*) FROM quizzz3", null)) >= 4) {
            SharedPreferences.Editor editorEdit = this.activity.getSharedPreferences("MyApp_Settings00xbn", 0).edit();
            editorEdit.putString("BANG", "3");
            // commit writes the setting synchronously, so it is stored before ImageView2 starts.
            editorEdit.commit();
            Intent intent = new Intent(this.activity, ImageView2.class);
            this.activity.startActivity(intent);
            return;
        }
        MULTIPLE_11_DRAG_TRAY_SUBTRACT.advanceOrShowResult(this.activity);
    }
}
