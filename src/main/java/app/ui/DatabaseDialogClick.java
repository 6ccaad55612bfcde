/*
 * Handles a click that closes the given dialog and then opens a list screen chosen by the CHOOSE
 * value in the MyApp_Settings00xbn preferences.
 */
package app.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;

import zw.co.gotronicsafrica.bursys.MULTIPLE_44_DATABASE;
import zw.co.gotronicsafrica.bursys.MY_LIST;
import zw.co.gotronicsafrica.bursys.MY_LIST2;

public class DatabaseDialogClick implements View.OnClickListener {
    public final MULTIPLE_44_DATABASE activity;
    public final Dialog dialog;

    public DatabaseDialogClick(MULTIPLE_44_DATABASE activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // The dialog is cancelled first, so it does not stay open behind the screen that starts
        // next.
        dialog.cancel();
        SharedPreferences settings2 = activity.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);

        Intent intent;
        // Only the exact string STUDENT opens MY_LIST2; a missing CHOOSE key reads as "nothing",
        // so it and every other value open MY_LIST.
        if (settings2.getString("CHOOSE", "nothing").equals("STUDENT")) {
            intent = new Intent(activity, MY_LIST2.class);
        } else {
            intent = new Intent(activity, MY_LIST.class);

        }
        activity.startActivity(intent);
    }
}
