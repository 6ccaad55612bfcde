/*
 * Click listener for a dialog button. It cancels the dialog, reads the CHOOSE role from the app's
 * private settings, and starts MY_LIST2 when the role equals STUDENT or MY_LIST for any other
 * value.
 */
package app.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;

import zw.co.gotronicsafrica.bursys.MULTIPLE_11_FRACTION4_DATABASE;
import zw.co.gotronicsafrica.bursys.MY_LIST;
import zw.co.gotronicsafrica.bursys.MY_LIST2;

public class FractionRoleClickListener implements View.OnClickListener {
    public final MULTIPLE_11_FRACTION4_DATABASE database;
    public final Dialog dialog;

    public FractionRoleClickListener(
            MULTIPLE_11_FRACTION4_DATABASE database,
            Dialog dialog) {
        this.database = database;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        this.dialog.cancel();

        SharedPreferences settings = database.getSharedPreferences(
                "MyApp_Settings00xbn", Context.MODE_PRIVATE);
        // A missing key gives "nothing", so an unset role opens MY_LIST; the match is
        // case-sensitive, so "student" opens MY_LIST too.
        String choose = settings.getString("CHOOSE", "nothing");

        Intent roleIntent;
        if (choose.equals("STUDENT")) {
            roleIntent = new Intent(database, MY_LIST2.class);
        } else {
            roleIntent = new Intent(database, MY_LIST.class);
        }

        database.startActivity(roleIntent);
    }
}
