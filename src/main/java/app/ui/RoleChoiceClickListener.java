/*
 * Closes the dialog, then opens MY_LIST2 when the stored CHOOSE preference equals "STUDENT", and
 * MY_LIST otherwise.
 */
package app.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;

import zw.co.gotronicsafrica.bursys.MULTIPLE_PICTURES432_VERTICAL;
import zw.co.gotronicsafrica.bursys.MY_LIST;
import zw.co.gotronicsafrica.bursys.MY_LIST2;

public class RoleChoiceClickListener implements View.OnClickListener {
    public final MULTIPLE_PICTURES432_VERTICAL activity;
    public final Dialog dialog;

    public RoleChoiceClickListener(MULTIPLE_PICTURES432_VERTICAL activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.cancel();
        SharedPreferences prefs = activity.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);
        // A missing key yields "nothing", which opens MY_LIST. The comparison is case-sensitive,
        // so "student" also opens MY_LIST.
        String role = prefs.getString("CHOOSE", "nothing");
        Intent intent = role.equals("STUDENT") ? new Intent(activity, MY_LIST2.class) : new Intent(activity, MY_LIST.class);
        activity.startActivity(intent);
    }
}
