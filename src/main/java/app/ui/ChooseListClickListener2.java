/*
 * Closes the dialog on click, then opens a list screen chosen by the "CHOOSE" value in the app's
 * private preferences. The value "STUDENT" opens MY_LIST2, and any other value opens MY_LIST.
 */
package app.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;

import zw.co.gotronicsafrica.bursys.MULTIPLE_11_FRACTION2;
import zw.co.gotronicsafrica.bursys.MY_LIST;
import zw.co.gotronicsafrica.bursys.MY_LIST2;

public class ChooseListClickListener2 implements View.OnClickListener {

    public final MULTIPLE_11_FRACTION2 activity;
    public final Dialog dialog;

    public ChooseListClickListener2(MULTIPLE_11_FRACTION2 activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // The dialog is cancelled before the new activity starts, so it does not stay open behind
        // it.
        dialog.cancel();

        {
            String choice;
            Intent intent2;

            SharedPreferences prefs = activity.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);
            // A missing key yields "nothing", which takes the MY_LIST branch. The comparison is
            // case-sensitive, so "student" also goes there.
            choice = prefs.getString("CHOOSE", "nothing");

            if (choice.equals("STUDENT")) {
                intent2 = new Intent(activity, MY_LIST2.class);
            } else {
                intent2 = new Intent(activity, MY_LIST.class);
            }
            activity.startActivity(intent2);
        }
    }
}
