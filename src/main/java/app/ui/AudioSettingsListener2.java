/*
 * Opens the MULTIPLE_CHOICE_BY_2_SETTINGS_AUDIO screen from a Draw2_MULTIPLE_CHOICE_BY_2 activity
 * when a dialog button is clicked.
 */
package app.ui;

import android.content.DialogInterface;
import android.content.Intent;

import zw.co.gotronicsafrica.bursys.Draw2_MULTIPLE_CHOICE_BY_2;
import zw.co.gotronicsafrica.bursys.MULTIPLE_CHOICE_BY_2_SETTINGS_AUDIO;

public class AudioSettingsListener2 implements DialogInterface.OnClickListener {
    public final Draw2_MULTIPLE_CHOICE_BY_2 activity;

    public AudioSettingsListener2(Draw2_MULTIPLE_CHOICE_BY_2 activity) {
        this.activity = activity;
    }

    /**
     * Neither the dialog nor the button id is used. The current activity is not finished, so going
     * back returns to it.
     */
    @Override
    public void onClick(DialogInterface dialog, int id) {
        Intent intent = new Intent(activity, MULTIPLE_CHOICE_BY_2_SETTINGS_AUDIO.class);
        activity.startActivity(intent);
    }
}
