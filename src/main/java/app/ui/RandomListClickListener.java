/*
 * Closes the dialog, then opens a list chosen by the "CHOOSE" preference. The value "STUDENT"
 * opens MY_LIST2_RANDOM, and any other value, or no value, opens MY_LIST.
 */
package app.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;

import zw.co.gotronicsafrica.bursys.MULTIPLE_44_PICTURES;
import zw.co.gotronicsafrica.bursys.MY_LIST;
import zw.co.gotronicsafrica.bursys.MY_LIST2_RANDOM;

public class RandomListClickListener implements View.OnClickListener {

    public final MULTIPLE_44_PICTURES activity;
    public final Dialog dialog;

    public RandomListClickListener(MULTIPLE_44_PICTURES activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.cancel();

        SharedPreferences settings = activity.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);
        // The default "nothing" means an unset preference leads to MY_LIST. The comparison is
        // case-sensitive.
        String name = settings.getString("CHOOSE", "nothing");

        Intent intent2;
        if (name.equals("STUDENT")) {
            intent2 = new Intent(activity, MY_LIST2_RANDOM.class);
        } else {
            intent2 = new Intent(activity, MY_LIST.class);
        }
        activity.startActivity(intent2);
    }
}
