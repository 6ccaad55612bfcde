/*
 * Closes the menu dialog and opens a list screen picked from the CHOOSE preference: MY_LIST2 when
 * it equals STUDENT, and MY_LIST otherwise.
 */
package app.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import zw.co.gotronicsafrica.bursys.MY_LIST;
import zw.co.gotronicsafrica.bursys.MY_LIST2;

public class MenuOpenListener implements View.OnClickListener {

    public final LegacyActivity activity;
    public final Dialog dialog;

    public MenuOpenListener(LegacyActivity activity,Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.cancel();

        // A missing CHOOSE key returns "nothing", which lands in the MY_LIST branch, as does any
        // other case of the word, such as "student".
        String openid = this.activity.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE).getString("CHOOSE", "nothing");
        Intent openintent = null;
        if (openid.equals("STUDENT")){
            openintent = new Intent(this.activity, MY_LIST2.class);
        }

        else {openintent = new Intent(this.activity, MY_LIST.class);}

        this.activity.startActivity(openintent);
    }
}
