/*
 * Closes the puzzle screen's dialog and opens the next screen according to the CHOOSE role in
 * preferences: MY_RANDOM for STUDENT and MY_LIST otherwise.
 */
package app.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;

import zw.co.gotronicsafrica.bursys.MULTIPLE_11_PUZZLE_DATABASE;
import zw.co.gotronicsafrica.bursys.MY_LIST;
import zw.co.gotronicsafrica.bursys.MY_RANDOM;

public class RoleNavigationClickListener implements View.OnClickListener
{
    public final MULTIPLE_11_PUZZLE_DATABASE activity;
    public final Dialog dialog;

    public RoleNavigationClickListener(MULTIPLE_11_PUZZLE_DATABASE activity, Dialog dialog)
    {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v)
    {
        // The dialog is cancelled first, ahead of the preferences read and the activity start.
        dialog.cancel();

        SharedPreferences prefs =
                activity.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);

        Intent next;

        // The default "nothing" sends an unset role to MY_LIST. The comparison is exact, so
        // "student" in another letter case also goes there.
        if (prefs.getString("CHOOSE", "nothing").equals("STUDENT")) {
            next = new Intent(activity, MY_RANDOM.class);
        } else {
            next = new Intent(activity, MY_LIST.class);
        }

        activity.startActivity(next);
    }
}
