/*
 * Click handler that closes the dialog and opens the random list screen. The stored CHOOSE role is
 * read, but both branches start the same screen.
 */
package app.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;

import zw.co.gotronicsafrica.bursys.MULTIPLE_33;
import zw.co.gotronicsafrica.bursys.MY_LIST2_RANDOM;

public class OpenRandomListClickListener implements View.OnClickListener {

    public final MULTIPLE_33 p;
    public final Dialog dialog;

    public OpenRandomListClickListener(MULTIPLE_33 p, Dialog dialog) {
        this.p = p;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.cancel();

        SharedPreferences prefs = p.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);
        // A missing role reads as "nothing" and takes the else branch.
        String role = prefs.getString("CHOOSE", "nothing");
        Intent i;

        if (role.equals("STUDENT")) {
            i = new Intent(p, MY_LIST2_RANDOM.class);
        } else {
            // Both roles open the same list
            i = new Intent(p, MY_LIST2_RANDOM.class);
        }

        // The screen is started from the activity the listener holds, after the dialog is
        // cancelled.
        p.startActivity(i);
    }
}
