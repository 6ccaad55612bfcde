/*
 * On click, cancels the dialog, reads the stored CHOOSE role from the shared settings file and
 * starts an activity through an Intent built from the current activity.
 */
package app.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import zw.co.gotronicsafrica.bursys.MULTIPLE_22_WITH_AUDIO;
import zw.co.gotronicsafrica.bursys.MY_LIST2_RANDOM;

/** Opens MY_LIST2_RANDOM; both branches of the stored role lead there. */
public class RandomListClickListener2 implements View.OnClickListener {

    public final MULTIPLE_22_WITH_AUDIO activity;
    public final Dialog dialog;

    public RandomListClickListener2(MULTIPLE_22_WITH_AUDIO activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        MULTIPLE_22_WITH_AUDIO activity = this.activity;
        // Cancelling rather than dismissing also fires any cancel listener set on the dialog.
        dialog.cancel();

        android.content.SharedPreferences prefs =
                activity.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);
        // The value defaults to "nothing" when the key is missing. The comparison below is
        // case-sensitive.
        String choose = prefs.getString("CHOOSE", "nothing");

        Intent intent;
        if (choose.equals("STUDENT")) {
            intent = new Intent(activity, MY_LIST2_RANDOM.class);
        } else {
            intent = new Intent(activity, MY_LIST2_RANDOM.class);
        }
        activity.startActivity(intent);
    }
}
