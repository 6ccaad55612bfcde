/*
 * Closes the dialog, then opens a list screen chosen by the user role stored in the shared
 * settings.
 */
package app.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import zw.co.gotronicsafrica.bursys.MULTIPLE_11_FRACTION;
import zw.co.gotronicsafrica.bursys.MY_LIST;
import zw.co.gotronicsafrica.bursys.MY_LIST2;

public class RoleRouteClickListener implements View.OnClickListener {
    public final MULTIPLE_11_FRACTION activity;
    public final Dialog dialog;

    public RoleRouteClickListener(MULTIPLE_11_FRACTION activity, Dialog dialog) { this.activity = activity; this.dialog = dialog; }

    @Override
    public void onClick(View v) {
        dialog.cancel();
        // A CHOOSE of "STUDENT" opens MY_LIST2. Any other value, including the default "nothing"
        // when the key is unset, opens MY_LIST.
        Intent i = activity.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE)
                .getString("CHOOSE", "nothing").equals("STUDENT")
                ? new Intent(activity, MY_LIST2.class) : new Intent(activity, MY_LIST.class);
        activity.startActivity(i);
    }
}
