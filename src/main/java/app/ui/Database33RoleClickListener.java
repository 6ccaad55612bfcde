/*
 * Button handler that sends the user from the MULTIPLE_33_DATABASE screen to a list screen picked
 * by the CHOOSE preference in MyApp_Settings00xbn.
 */
package app.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import zw.co.gotronicsafrica.bursys.MULTIPLE_33_DATABASE;
import zw.co.gotronicsafrica.bursys.MY_LIST;
import zw.co.gotronicsafrica.bursys.MY_LIST2;

// Closes the dialog and opens the list screen that matches the saved role.
public class Database33RoleClickListener implements View.OnClickListener {

    public final MULTIPLE_33_DATABASE activity;
    public final Dialog dialog;

    public Database33RoleClickListener(MULTIPLE_33_DATABASE activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.cancel();
        Intent i;
        // Only an exact, case-sensitive STUDENT opens MY_LIST2; a missing key reads as nothing
        // and, like every other value, falls through to MY_LIST.
        if (activity.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE).getString("CHOOSE", "nothing").equals("STUDENT")) {
            i = new Intent(activity, MY_LIST2.class);
        }
        else
            i = new Intent(activity, MY_LIST.class);
        activity.startActivity(i);
    }
}
