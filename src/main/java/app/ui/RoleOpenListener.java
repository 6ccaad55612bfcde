/*
 * Cancels the dialog and opens one of two list screens, chosen by the role saved under CHOOSE in
 * the app's private preferences.
 */
package app.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import zw.co.gotronicsafrica.bursys.MULTIPLE_11_FRACTION2;
import zw.co.gotronicsafrica.bursys.MY_LIST;
import zw.co.gotronicsafrica.bursys.MY_LIST2;

public class RoleOpenListener implements View.OnClickListener {
    public final MULTIPLE_11_FRACTION2 activity;
    public final Dialog dialog;

    public RoleOpenListener(MULTIPLE_11_FRACTION2 activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.cancel();
        String choose = activity.getSharedPreferences("MyApp_Settings00xbn", Activity.MODE_PRIVATE)
                .getString("CHOOSE", "nothing");
        Intent intent;
        // A missing CHOOSE yields "nothing". That value, like any value other than exactly
        // "STUDENT", opens MY_LIST; the comparison is case-sensitive.
        if (choose.equals("STUDENT")) {
            intent = new Intent(activity, MY_LIST2.class);
        } else {
            intent = new Intent(activity, MY_LIST.class);
        }
        activity.startActivity(intent);
    }
}
