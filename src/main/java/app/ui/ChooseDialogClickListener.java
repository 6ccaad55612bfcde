/*
 * Click handler for a dialog in MULTIPLE_11_FRACTION3 that closes the dialog and opens a list
 * screen chosen from the CHOOSE value in the MyApp_Settings00xbn preferences.
 */
package app.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import zw.co.gotronicsafrica.bursys.MULTIPLE_11_FRACTION3;
import zw.co.gotronicsafrica.bursys.MY_LIST;
import zw.co.gotronicsafrica.bursys.MY_LIST2;

public class ChooseDialogClickListener implements View.OnClickListener {
    public final Dialog dialog;
    public final MULTIPLE_11_FRACTION3 activity;

    public ChooseDialogClickListener(MULTIPLE_11_FRACTION3 activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.cancel();

        // A missing CHOOSE key reads as nothing, which falls to the MY_LIST branch.
        String CHOOSE = activity.getSharedPreferences("MyApp_Settings00xbn" , Context.MODE_PRIVATE).getString("CHOOSE" , "nothing");

        Intent intent;

        // Only the exact, case-sensitive value STUDENT selects MY_LIST2.
        if (CHOOSE.equals("STUDENT")) {
            intent = new Intent(activity, MY_LIST2.class);
        } else {
            intent = new Intent(activity, MY_LIST.class);
        }

        activity.startActivity(intent);
    }
}
