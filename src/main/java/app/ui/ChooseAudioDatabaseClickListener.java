/*
 * Handles a dialog choice on the audio database screen: it cancels the dialog, then starts one of
 * two list screens depending on the role saved under the CHOOSE key in the MyApp_Settings00xbn
 * preferences.
 */
package app.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import zw.co.gotronicsafrica.bursys.MULTIPLE_22_WITH_AUDIO_DATABASE;
import zw.co.gotronicsafrica.bursys.MY_LIST;
import zw.co.gotronicsafrica.bursys.MY_LIST2;

public class ChooseAudioDatabaseClickListener implements View.OnClickListener {
    public final MULTIPLE_22_WITH_AUDIO_DATABASE activity;
    public final Dialog dialog;

    public ChooseAudioDatabaseClickListener(MULTIPLE_22_WITH_AUDIO_DATABASE activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        this.dialog.cancel();
        // Only the exact, case-sensitive value STUDENT opens MY_LIST2; a missing key reads as
        // nothing and, like lowercase student, falls through to MY_LIST.
        if (this.activity.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE).getString("CHOOSE", "nothing").equals("STUDENT")) {
            this.activity.startActivity(new Intent(this.activity, MY_LIST2.class));
        } else {
            this.activity.startActivity(new Intent(this.activity, MY_LIST.class));
        }
    }
}
