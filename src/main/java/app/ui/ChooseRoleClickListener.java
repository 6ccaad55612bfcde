/*
 * On click, closes the dialog and opens MY_LIST2 when the saved CHOOSE preference is STUDENT, and
 * MY_LIST for any other value.
 */
package app.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;

import zw.co.gotronicsafrica.bursys.MULTIPLE_11_DRAG_TRAY_SUBTRACT;
import zw.co.gotronicsafrica.bursys.MY_LIST;
import zw.co.gotronicsafrica.bursys.MY_LIST2;

public class ChooseRoleClickListener implements View.OnClickListener {

    public final MULTIPLE_11_DRAG_TRAY_SUBTRACT activity;
    public final Dialog dialog;

    public ChooseRoleClickListener(MULTIPLE_11_DRAG_TRAY_SUBTRACT activity, Dialog dialog) {
        this.activity = activity;
        this.dialog   = dialog;
    }

    public void onClick(View v) {
        dialog.cancel();
        SharedPreferences prefs = activity.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);
        // A missing CHOOSE key reads as nothing, so MY_LIST opens when no role has been saved.
        boolean isStudent = prefs.getString("CHOOSE", "nothing").equals("STUDENT");
        Intent intent = isStudent ? new Intent(activity, MY_LIST2.class)
                : new Intent(activity, MY_LIST.class);
        activity.startActivity(intent);
    }
}
