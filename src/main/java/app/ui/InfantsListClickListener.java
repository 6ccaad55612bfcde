/*
 * Click handler for the infants quiz that cancels its dialog, reads the CHOOSE preference and
 * opens a list screen.
 */
package app.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import zw.co.gotronicsafrica.bursys.MULTIPLE_22_INFANTS;
import zw.co.gotronicsafrica.bursys.MY_LIST2_RANDOM;

public class InfantsListClickListener implements View.OnClickListener {
    public final MULTIPLE_22_INFANTS activity;
    public final Dialog dialog;

    public InfantsListClickListener(final MULTIPLE_22_INFANTS activity, final Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(final View v) {
        this.dialog.cancel();
        final String string = this.activity.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE).getString("CHOOSE", "nothing");
        Intent intent;
        // Both branches build the same intent, so MY_LIST2_RANDOM opens whether CHOOSE is STUDENT,
        // unset or anything else.
        if (string.equals("STUDENT")) {
            intent = new Intent(this.activity, MY_LIST2_RANDOM.class);
        }
        else {
            intent = new Intent(this.activity, MY_LIST2_RANDOM.class);
        }
        this.activity.startActivity(intent);
    }
}
