/*
 * On click, cancels the dialog and reads the stored CHOOSE role from the shared settings file. It
 * then starts one of two list activities based on that role.
 */
package app.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import zw.co.gotronicsafrica.bursys.MULTIPLE_11_WITH_AUDIO_DATABASE;
import zw.co.gotronicsafrica.bursys.MY_LIST;
import zw.co.gotronicsafrica.bursys.MY_LIST2;

/** Opens MY_LIST2 when the stored CHOOSE preference is STUDENT, otherwise MY_LIST. */
public class ModeChooserClickListener implements View.OnClickListener {

    public final MULTIPLE_11_WITH_AUDIO_DATABASE activity;
    public final Dialog dialog;

    public ModeChooserClickListener(MULTIPLE_11_WITH_AUDIO_DATABASE activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        MULTIPLE_11_WITH_AUDIO_DATABASE activity = this.activity;
        // Cancel, unlike dismiss, also fires the dialog's cancel listener before the dialog
        // closes.
        dialog.cancel();

        android.content.SharedPreferences prefs =
                activity.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);
        // A missing key yields "nothing". The comparison below is case-sensitive, so every value
        // except exactly STUDENT, including a missing key, opens MY_LIST.
        String choose = prefs.getString("CHOOSE", "nothing");

        Intent intent;
        if (choose.equals("STUDENT")) {
            intent = new Intent(activity, MY_LIST2.class);
        } else {
            intent = new Intent(activity, MY_LIST.class);
        }
        activity.startActivity(intent);
    }
}
