/*
 * Cancels the dialog on click, then starts MY_LIST2_RANDOM from the MULTIPLE_22 screen.
 */
package app.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import zw.co.gotronicsafrica.bursys.MULTIPLE_22;
import zw.co.gotronicsafrica.bursys.MY_LIST2_RANDOM;

public class PlayRandomClickListener implements View.OnClickListener {

    public final MULTIPLE_22 activity;
    public final Dialog dialog;

    public PlayRandomClickListener(MULTIPLE_22 activity,Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.cancel();

        // CHOOSE is read and compared with STUDENT, but both branches build the same
        // MY_LIST2_RANDOM intent, so its value never changes which screen opens.
        String openid = this.activity.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE).getString("CHOOSE", "nothing");
        Intent openintent = null;
        if (openid.equals("STUDENT")){
            openintent = new Intent(this.activity, MY_LIST2_RANDOM.class);
        }

        else {openintent = new Intent(this.activity, MY_LIST2_RANDOM.class);}

        this.activity.startActivity(openintent);
    }
}
