package app.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;

import zw.co.gotronicsafrica.bursys.MULTIPLE_11_FRACTION3_DATABASE;
import zw.co.gotronicsafrica.bursys.MY_LIST;
import zw.co.gotronicsafrica.bursys.MY_LIST2;

/**
 * ListChooserClickListener
 */
public class ListChooserClickListener implements View.OnClickListener {
    /**
     * activity
     */
    public final MULTIPLE_11_FRACTION3_DATABASE activity;

    /**
     * dialog
     */
    public final Dialog dialog;

    /**
     * ListChooserClickListener
     * @param steelActivity activity
     * @param dialog        dialog
     */
    public ListChooserClickListener(final MULTIPLE_11_FRACTION3_DATABASE steelActivity, final Dialog dialog) {
        this.activity = steelActivity;
        this.dialog = dialog;
    }

    /**
     * onClick
     */
    @Override
    public void onClick(final View view) {
        // The dialog is cancelled first, so it closes whichever list opens next.
        this.dialog.cancel();
        Intent intent;
        final SharedPreferences prefs = this.activity.getSharedPreferences("MyApp_Settings00xbn",Context.MODE_PRIVATE);
        // Only the exact value STUDENT opens MY_LIST2. A missing CHOOSE key gives "nothing", which
        // opens MY_LIST. The current activity is not finished and stays on the back stack.
        final String permissionString = prefs.getString("CHOOSE","nothing");

        // Students get their own list
        if (permissionString.equals("STUDENT")) {
            // create a new Intent to start the MY_LIST2.java Activity
            intent = new Intent(this.activity, MY_LIST2.class);
        } else {
            // create a new Intent to start the MY_LIST.java Activity
            intent = new Intent(this.activity, MY_LIST.class);
        }
        // start the chosen Activity
        this.activity.startActivity(intent);
    }
}
