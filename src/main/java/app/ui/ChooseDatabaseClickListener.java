/*
 * Handles a dialog choice on the fraction database screen by cancelling the dialog and opening a
 * list screen picked from the CHOOSE role stored in the MyApp_Settings00xbn preferences.
 */
package app.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import zw.co.gotronicsafrica.bursys.MULTIPLE_11_FRACTION_DATABASE;
import zw.co.gotronicsafrica.bursys.MY_LIST;
import zw.co.gotronicsafrica.bursys.MY_LIST2;

public class ChooseDatabaseClickListener implements View.OnClickListener {
    public final MULTIPLE_11_FRACTION_DATABASE activity;
    public final Dialog dialog;

    public ChooseDatabaseClickListener(MULTIPLE_11_FRACTION_DATABASE activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        // The dialog is cancelled first, so it is gone when the user returns to this activity.
        this.dialog.cancel();
        // Only a stored value of exactly STUDENT selects MY_LIST2; the default nothing and every
        // other value select MY_LIST.
        if (this.activity.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE).getString("CHOOSE", "nothing").equals("STUDENT")) {
            this.activity.startActivity(new Intent(this.activity, MY_LIST2.class));
        } else {
            this.activity.startActivity(new Intent(this.activity, MY_LIST.class));
        }
    }
}
