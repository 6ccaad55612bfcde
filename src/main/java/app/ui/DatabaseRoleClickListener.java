/*
 * Click listener that cancels a dialog and then starts a list screen picked from the role saved
 * under CHOOSE in the app's private settings. Only the exact value STUDENT leads to MY_LIST2.
 */
package app.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;

import zw.co.gotronicsafrica.bursys.MULTIPLE_11_DRAG_TRAY_DATABASE;
import zw.co.gotronicsafrica.bursys.MY_LIST;
import zw.co.gotronicsafrica.bursys.MY_LIST2;

public class DatabaseRoleClickListener implements View.OnClickListener {
    public final MULTIPLE_11_DRAG_TRAY_DATABASE database;
    public final Dialog dialog;

    public DatabaseRoleClickListener(MULTIPLE_11_DRAG_TRAY_DATABASE database, Dialog dialog) {
        this.database = database;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // The dialog is cancelled before anything else, so it is already closed when the next
        // screen starts.
        this.dialog.cancel();

        SharedPreferences settings =
                database.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);
        // A missing CHOOSE key yields "nothing", which falls into the non-student branch, as does
        // any casing other than STUDENT.
        String choose = settings.getString("CHOOSE", "nothing");

        // Students get MY_LIST2, everyone else MY_LIST
        Intent roleIntent;
        if (choose.equals("STUDENT")) {
            roleIntent = new Intent(database, MY_LIST2.class);
        } else {
            roleIntent = new Intent(database, MY_LIST.class);
        }

        database.startActivity(roleIntent);
    }
}
