/*
 * Click handler for the audio quiz database screen that cancels its dialog and opens a list screen
 * chosen by the CHOOSE preference.
 */
package app.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import zw.co.gotronicsafrica.bursys.MULTIPLE_22_WITH_AUDIO_DATABASE;
import zw.co.gotronicsafrica.bursys.MY_LIST;
import zw.co.gotronicsafrica.bursys.MY_LIST2;

public class DatabaseListClickListener2 implements View.OnClickListener {
    public final MULTIPLE_22_WITH_AUDIO_DATABASE activity;
    public final Dialog dialog;

    public DatabaseListClickListener2(final MULTIPLE_22_WITH_AUDIO_DATABASE activity, final Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(final View v) {
        this.dialog.cancel();
        final String string = this.activity.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE).getString("CHOOSE", "nothing");
        Intent intent;
        // Only the exact value STUDENT opens MY_LIST2. A missing key reads as nothing and, like
        // any other value, opens MY_LIST.
        if (string.equals("STUDENT")) {
            intent = new Intent(this.activity, MY_LIST2.class);
        }
        else {
            intent = new Intent(this.activity, MY_LIST.class);
        }
        this.activity.startActivity(intent);
    }
}
