/*
 * Click listener that cancels a dialog, reads the CHOOSE role from the app's private settings, and
 * starts MY_LIST2 for STUDENT or MY_LIST for any other value.
 */
package app.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;

import zw.co.gotronicsafrica.bursys.MULTIPLE_11_MISSING_DATABASE;
import zw.co.gotronicsafrica.bursys.MY_LIST;
import zw.co.gotronicsafrica.bursys.MY_LIST2;

public class MissingRoleClickListener implements View.OnClickListener {
    public final MULTIPLE_11_MISSING_DATABASE database;
    public final Dialog dialog;

    public MissingRoleClickListener(MULTIPLE_11_MISSING_DATABASE database, Dialog dialog) {
        this.database = database;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        this.dialog.cancel();

        SharedPreferences settings =
                database.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);
        // Defaults to "nothing" when unset, which takes the MY_LIST branch; only the exact string
        // STUDENT picks MY_LIST2.
        String chosen = settings.getString("CHOOSE", "nothing");

        Intent roleIntent;
        if (chosen.equals("STUDENT")) {
            roleIntent = new Intent(database, MY_LIST2.class);
        } else {
            roleIntent = new Intent(database, MY_LIST.class);
        }

        database.startActivity(roleIntent);
    }
}
