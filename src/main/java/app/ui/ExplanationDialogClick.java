/*
 * Handles a click that closes the given dialog and then opens a list screen picked by the CHOOSE
 * value in the MyApp_Settings00xbn preferences.
 */
package app.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;

import zw.co.gotronicsafrica.bursys.MULTIPLE_CHOICE_BY_3_EXPLANATION;
import zw.co.gotronicsafrica.bursys.MY_LIST;
import zw.co.gotronicsafrica.bursys.MY_LIST2_RANDOM;

public class ExplanationDialogClick implements View.OnClickListener {
    public final MULTIPLE_CHOICE_BY_3_EXPLANATION activity;
    public final Dialog dialog;

    public ExplanationDialogClick(MULTIPLE_CHOICE_BY_3_EXPLANATION activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // The dialog is cancelled before the next screen is started.
        dialog.cancel();
        SharedPreferences settings2 = activity.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);

        Intent intent;
        // Only the exact string STUDENT opens MY_LIST2_RANDOM; a missing key reads as "nothing"
        // and, like any other value, opens MY_LIST.
        if (settings2.getString("CHOOSE", "nothing").equals("STUDENT")) {
            intent = new Intent(activity, MY_LIST2_RANDOM.class);
        } else {
            intent = new Intent(activity, MY_LIST.class);

        }
        activity.startActivity(intent);
    }
}
