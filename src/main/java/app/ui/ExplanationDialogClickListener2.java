/*
 * Closes the explanation dialog and moves on to a list screen chosen by the role saved in
 * preferences under CHOOSE.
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

public class ExplanationDialogClickListener2 implements View.OnClickListener
{
    public final MULTIPLE_CHOICE_BY_3_EXPLANATION activity;
    public final Dialog dialog;

    public ExplanationDialogClickListener2(MULTIPLE_CHOICE_BY_3_EXPLANATION activity, Dialog dialog)
    {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v)
    {
        // The dialog is closed first, before the preferences are read and the next activity
        // starts.
        dialog.cancel();

        SharedPreferences prefs =
                activity.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);

        Intent next;

        // Only the exact value STUDENT picks MY_LIST2_RANDOM. A missing key reads as "nothing"
        // and, like any other value, picks MY_LIST.
        if (prefs.getString("CHOOSE", "nothing").equals("STUDENT")) {
            next = new Intent(activity, MY_LIST2_RANDOM.class);
        } else {
            next = new Intent(activity, MY_LIST.class);
        }

        activity.startActivity(next);
    }
}
