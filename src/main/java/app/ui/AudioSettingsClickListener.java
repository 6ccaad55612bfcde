/*
 * Starts MULTIPLE_CHOICE_BY_LESSONS_SETTINGS_AUDIO from the Draw_MULTIPLE_CHOICE_BY_NOTES host
 * whenever any button of the attached dialog is clicked; which is ignored.
 */
package app.ui;

import android.content.DialogInterface;
import android.content.Intent;

import zw.co.gotronicsafrica.bursys.Draw_MULTIPLE_CHOICE_BY_NOTES;
import zw.co.gotronicsafrica.bursys.MULTIPLE_CHOICE_BY_LESSONS_SETTINGS_AUDIO;

public class AudioSettingsClickListener implements DialogInterface.OnClickListener {
    public final Draw_MULTIPLE_CHOICE_BY_NOTES notes;

    public AudioSettingsClickListener(Draw_MULTIPLE_CHOICE_BY_NOTES notes){
        this.notes = notes;
    }
    @Override
    public void onClick(DialogInterface dialog, int which) {
        Intent x = new Intent(notes, MULTIPLE_CHOICE_BY_LESSONS_SETTINGS_AUDIO.class);
        notes.startActivity(x);
    }
}
