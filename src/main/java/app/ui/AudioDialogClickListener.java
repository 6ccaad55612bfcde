/*
 * Closes the dialog it was given and sends the user from the MULTIPLE_11_WITH_AUDIO screen to one
 * of two list screens. The list is chosen by the role string stored under CHOOSE in the
 * MyApp_Settings00xbn preferences.
 */
package app.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;

import zw.co.gotronicsafrica.bursys.MULTIPLE_11_WITH_AUDIO;
import zw.co.gotronicsafrica.bursys.MY_LIST;
import zw.co.gotronicsafrica.bursys.MY_LIST2;

public class AudioDialogClickListener implements View.OnClickListener {
    public final MULTIPLE_11_WITH_AUDIO audio;
    public final Dialog dialog;

    public AudioDialogClickListener(MULTIPLE_11_WITH_AUDIO activity, Dialog dlg) {
        this.audio = activity;
        this.dialog = dlg;
    }

    @Override
    public void onClick(View view) {
        this.dialog.cancel();
        SharedPreferences prefsLocal = this.audio.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);
        // Only the exact value STUDENT opens MY_LIST2. A missing key reads as nothing, and that or
        // any other value, such as TEACHER, opens MY_LIST.
        Intent target = prefsLocal.getString("CHOOSE", "nothing").equals("STUDENT")
                ? new Intent(this.audio, MY_LIST2.class)
                : new Intent(this.audio, MY_LIST.class);
        this.audio.startActivity(target);
    }
}
