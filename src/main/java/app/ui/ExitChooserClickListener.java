package app.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;

import zw.co.gotronicsafrica.bursys.MULTIPLE_33_DATABASE;
import zw.co.gotronicsafrica.bursys.MY_LIST;
import zw.co.gotronicsafrica.bursys.MY_LIST2;

/**
 * ExitChooserClickListener
 */
public class ExitChooserClickListener implements View.OnClickListener {
    /**
     * database
     */
    public final MULTIPLE_33_DATABASE database;

    /**
     * dialog
     */
    public final Dialog dialog;

    /**
     * ExitChooserClickListener
     * @param steelDatabase database
     * @param steelDialog   dialog
     */
    public ExitChooserClickListener(final MULTIPLE_33_DATABASE steelDatabase, final Dialog steelDialog) {
        this.database = steelDatabase;
        this.dialog = steelDialog;
    }

    /**
     * onClick
     */
    @Override
    public void onClick(final View view) {
        // The dialog is cancelled first, so it closes whichever list opens next.
        this.dialog.cancel();
        Intent intent;
        final SharedPreferences prefs = this.database.getSharedPreferences("MyApp_Settings00xbn",Context.MODE_PRIVATE);
        // Only the exact value STUDENT opens MY_LIST2. A missing CHOOSE key gives "nothing", which
        // opens MY_LIST.
        final String permissionString = prefs.getString("CHOOSE","nothing");

        // Students get their own list
        if (permissionString.equals("STUDENT")) {
            // create a new Intent to start the MY_LIST2.java Activity
            intent = new Intent(this.database, MY_LIST2.class);
        } else {
            // create a new Intent to start the MY_LIST.java Activity
            intent = new Intent(this.database, MY_LIST.class);
        }
        // start the chosen Activity
        this.database.startActivity(intent);
    }
}
