/*
 * Click handler that cancels its dialog and opens a list screen chosen by the CHOOSE value in
 * shared preferences: MY_RANDOM for STUDENT, MY_LIST otherwise.
 */
package app.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;

import zw.co.gotronicsafrica.bursys.MULTIPLE_11_PUZZLE_DATABASE;
import zw.co.gotronicsafrica.bursys.MY_LIST;
import zw.co.gotronicsafrica.bursys.MY_RANDOM;

public class DatabaseListClickListener implements View.OnClickListener {
    public final MULTIPLE_11_PUZZLE_DATABASE database;
    public final Dialog dialog;

    public DatabaseListClickListener(MULTIPLE_11_PUZZLE_DATABASE database, Dialog dialog) {
        this.database = database;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // The dialog is cancelled before the next activity starts, so it does not stay open behind
        // it.
        dialog.cancel();
        Intent intent;
        SharedPreferences sharedPref = database.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);
        // A missing key reads as "nothing" and takes the MY_LIST branch. Only the exact,
        // case-sensitive value STUDENT opens MY_RANDOM.
        String CHOOSE = sharedPref.getString("CHOOSE", "nothing");
        if (CHOOSE.equals("STUDENT")) {
            intent = new Intent(database, MY_RANDOM.class);
        } else {
            intent = new Intent(database, MY_LIST.class);
        }
        database.startActivity(intent);
    }
}
