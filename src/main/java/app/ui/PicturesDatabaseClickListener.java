/*
 * Closes the dialog it was given, then opens one of two list screens from the
 * MULTIPLE_22_PICTURES_DATABASE activity. The screen depends on the role saved under CHOOSE in
 * MyApp_Settings00xbn.
 */
package app.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;

import zw.co.gotronicsafrica.bursys.MULTIPLE_22_PICTURES_DATABASE;
import zw.co.gotronicsafrica.bursys.MY_LIST;
import zw.co.gotronicsafrica.bursys.MY_LIST2;

public class PicturesDatabaseClickListener implements View.OnClickListener {
    public final MULTIPLE_22_PICTURES_DATABASE database;
    public final Dialog dialog;

    public PicturesDatabaseClickListener(MULTIPLE_22_PICTURES_DATABASE activity, Dialog dlg) {
        this.database = activity;
        this.dialog = dlg;
    }

    @Override
    public void onClick(View clickedView) {
        this.dialog.cancel();
        SharedPreferences sharedPref = this.database.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);
        // A missing key yields nothing.
        String role = sharedPref.getString("CHOOSE", "nothing");
        // Only an exact STUDENT match opens MY_LIST2. Every other value, including the nothing
        // default, opens MY_LIST.
        Intent intent = role.equals("STUDENT")
                ? new Intent(this.database, MY_LIST2.class)
                : new Intent(this.database, MY_LIST.class);
        this.database.startActivity(intent);
    }
}
