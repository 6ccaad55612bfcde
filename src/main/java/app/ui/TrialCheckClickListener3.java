/*
 * Dialog button handler for the fraction quiz that clears the answer box and moves to the next
 * step. While the stored DATE_EDIT is still "TRIAL" and quizzz3 holds four or more rows, it sets
 * BANG to 3, opens ImageView2 and returns without advancing.
 */
package app.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.DatabaseUtils;

import zw.co.gotronicsafrica.bursys.ImageView2;
import zw.co.gotronicsafrica.bursys.MULTIPLE_11_FRACTION2;

public class TrialCheckClickListener3 implements DialogInterface.OnClickListener {
    public final MULTIPLE_11_FRACTION2 fraction;

    public TrialCheckClickListener3(MULTIPLE_11_FRACTION2 act) {
        this.fraction = act;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
        fraction.answerEdit.setText(null);

        // DATE_EDIT is "TRIAL" when unset; the licence listener's short-key path stores extra days
        // there, which turns this check off.
        String kind_trial = fraction.getSharedPreferences("MyApp_Settings00xbn", 0).getString("DATE_EDIT", "TRIAL");
        if (kind_trial.equals("TRIAL")) {
            long rowCount = DatabaseUtils.longForQuery(fraction.database, "SELECT COUNT(*) FROM quizzz3", null);
            // With four or more rows the method returns before advance; with three rows it still
            // advances.
            if ((int) rowCount >= 4) {
                SharedPreferences.Editor preferences_Date2 = fraction.getSharedPreferences("MyApp_Settings00xbn", 0).edit();
                preferences_Date2.putString("BANG", "3");
                preferences_Date2.commit();
                Intent intent = new Intent(fraction, ImageView2.class);
                fraction.startActivity(intent);
                return;
            }
        }

        MULTIPLE_11_FRACTION2.advance(fraction);
    }
}
