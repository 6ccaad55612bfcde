/*
 * Click listener that cancels its dialog, then opens a list screen picked from the saved CHOOSE
 * setting in the MyApp_Settings00xbn preferences. The value "STUDENT" leads to MY_LIST2; any other
 * value leads to MY_LIST, including the "nothing" default used when the key is unset.
 */
package app.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import zw.co.gotronicsafrica.bursys.MULTIPLE_11_FRACTION_DATABASE;
import zw.co.gotronicsafrica.bursys.MY_LIST;
import zw.co.gotronicsafrica.bursys.MY_LIST2;

public class DatabaseChoiceClickListener implements View.OnClickListener {

    public final MULTIPLE_11_FRACTION_DATABASE activity;
    public final Dialog dialog;

    public DatabaseChoiceClickListener(MULTIPLE_11_FRACTION_DATABASE activity, Dialog dialog) {
        this.activity = activity;
        this.dialog   = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.cancel();

        String choose = activity.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE)
                .getString("CHOOSE", "nothing");

        Intent intent;
        // The match is case-sensitive, so a stored "student" goes to MY_LIST.
        if (choose.equals("STUDENT")) {
            intent = new Intent(activity, MY_LIST2.class);
        } else {
            intent = new Intent(activity, MY_LIST.class);
        }
        activity.startActivity(intent);
    }
}
