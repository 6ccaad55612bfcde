/*
 * Leaves the quiz for a list screen chosen by the saved role. The click cancels the dialog, reads
 * "CHOOSE" from the app's private preferences, and starts MY_LIST2 for "STUDENT" or MY_LIST for
 * any other value.
 */
package app.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;

import zw.co.gotronicsafrica.bursys.MULTIPLE_11_DATABASE;
import zw.co.gotronicsafrica.bursys.MY_LIST;
import zw.co.gotronicsafrica.bursys.MY_LIST2;

public class DatabaseRoleRedirectListener implements View.OnClickListener {
    public final MULTIPLE_11_DATABASE activity;
    public final Dialog dialog;
    public DatabaseRoleRedirectListener(MULTIPLE_11_DATABASE activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.cancel();

        SharedPreferences settings = activity.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);
        // A missing value falls back to "nothing", which is not "STUDENT", so an unset role opens
        // MY_LIST. The match is case-sensitive.
        String uname = settings.getString("CHOOSE", "nothing");

        Intent intent;
        if (uname.equals("STUDENT")) {
            intent = new Intent(activity, MY_LIST2.class);
        } else {
            intent = new Intent(activity, MY_LIST.class);
        }

        activity.startActivity(intent);
    }
}
