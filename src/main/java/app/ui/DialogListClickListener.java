/*
 * Click handler for a dialog button that closes the dialog and opens a list screen chosen by the
 * CHOOSE preference: MY_LIST2 for a student, MY_LIST otherwise.
 */
package app.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;

import zw.co.gotronicsafrica.bursys.MULTIPLE_PICTURES4_WITH_AUDIO;
import zw.co.gotronicsafrica.bursys.MY_LIST;
import zw.co.gotronicsafrica.bursys.MY_LIST2;

public class DialogListClickListener implements View.OnClickListener {
    public final MULTIPLE_PICTURES4_WITH_AUDIO activity;
    public final Dialog dialog;

    public DialogListClickListener(MULTIPLE_PICTURES4_WITH_AUDIO activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.cancel();
        SharedPreferences settings10 = activity.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);
        int TransID2 = 0;
        int TransID = 1;
        String iiii = settings10.getString("CHOOSE",
                "nothing");
        // Only the exact, case-sensitive value "STUDENT" sets TransID2 to 1. For example
        // "student", or the "nothing" default for an unset key, keeps 0 and leads to MY_LIST.
        if (iiii.equals("STUDENT")) {
            TransID2 = TransID;
        }
        Intent refresh;
        if (TransID2 == 1) {
            refresh = new Intent(activity, MY_LIST2.class);
        } else {
            refresh = new Intent(activity, MY_LIST.class);
        }
        activity.startActivity(refresh);
    }
}
