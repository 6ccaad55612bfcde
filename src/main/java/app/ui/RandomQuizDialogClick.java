/*
 * Handles a click that closes the given dialog and then opens the MY_LIST2_RANDOM screen from the
 * MULTIPLE_22 activity, after reading the CHOOSE value from the MyApp_Settings00xbn preferences.
 */
package app.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;

import zw.co.gotronicsafrica.bursys.MULTIPLE_22;
import zw.co.gotronicsafrica.bursys.MY_LIST2_RANDOM;

public class RandomQuizDialogClick implements View.OnClickListener {
    public final MULTIPLE_22 activity;
    public final Dialog dialog;

    public RandomQuizDialogClick(MULTIPLE_22 activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.cancel();
        SharedPreferences settings2 = activity.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);

        Intent intent;
        // Both branches open MY_LIST2_RANDOM, so the CHOOSE value does not change where the click
        // leads.
        if (settings2.getString("CHOOSE", "nothing").equals("STUDENT")) {
            intent = new Intent(activity, MY_LIST2_RANDOM.class);
        } else {
            intent = new Intent(activity, MY_LIST2_RANDOM.class);

        }
        activity.startActivity(intent);
    }
}
