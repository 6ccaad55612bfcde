/*
 * Closes the dialog it was given, then opens one of two list screens from the MULTIPLE_22_DATABASE
 * activity. The choice depends on the role stored under CHOOSE in MyApp_Settings00xbn.
 */
package app.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;

import zw.co.gotronicsafrica.bursys.MULTIPLE_22_DATABASE;
import zw.co.gotronicsafrica.bursys.MY_LIST;
import zw.co.gotronicsafrica.bursys.MY_LIST2;

public class DatabaseDialogClickListener2 implements View.OnClickListener {
    public final MULTIPLE_22_DATABASE database;
    public final Dialog dialog;

    public DatabaseDialogClickListener2(MULTIPLE_22_DATABASE activity, Dialog dlg) {
        this.database = activity;
        this.dialog = dlg;
    }

    @Override
    public void onClick(View v) {
        dialog.cancel();
        SharedPreferences sharedPref = database.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);
        // If the key was never written, this reads nothing.
        String role = sharedPref.getString("CHOOSE", "nothing");
        // Only an exact, case-sensitive STUDENT opens MY_LIST2. Student, nothing or any other
        // string opens MY_LIST.
        Intent intent = role.equals("STUDENT")
                ? new Intent(database, MY_LIST2.class)
                : new Intent(database, MY_LIST.class);
        database.startActivity(intent);
    }
}
