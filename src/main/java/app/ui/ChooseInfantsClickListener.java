/*
 * Handles a dialog choice on the infants screen: it cancels the dialog and starts a list screen
 * after reading the CHOOSE role from the MyApp_Settings00xbn preferences.
 */
package app.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import zw.co.gotronicsafrica.bursys.MULTIPLE_22_INFANTS;
import zw.co.gotronicsafrica.bursys.MY_LIST2_RANDOM;

public class ChooseInfantsClickListener implements View.OnClickListener {
    public final MULTIPLE_22_INFANTS activity;
    public final Dialog dialog;

    public ChooseInfantsClickListener(MULTIPLE_22_INFANTS activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        this.dialog.cancel();
        // Both branches start MY_LIST2_RANDOM, so the stored role, including the default nothing,
        // does not change the screen that opens.
        if (this.activity.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE).getString("CHOOSE", "nothing").equals("STUDENT")) {
            this.activity.startActivity(new Intent(this.activity, MY_LIST2_RANDOM.class));
        } else {
            this.activity.startActivity(new Intent(this.activity, MY_LIST2_RANDOM.class));
        }
    }
}
