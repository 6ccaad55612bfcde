/*
 * Dialog click listener that opens MULTIPLE_CHOICE_BY_LESSONS_SETTINGS_AUDIO from the notes
 * activity it was given.
 */
package app.ui;

import android.content.DialogInterface;
import android.content.Intent;

import zw.co.gotronicsafrica.bursys.Draw2_MULTIPLE_CHOICE_BY_NOTES;
import zw.co.gotronicsafrica.bursys.MULTIPLE_CHOICE_BY_LESSONS_SETTINGS_AUDIO;

public class NotesSettingsListener implements DialogInterface.OnClickListener {

    public final Draw2_MULTIPLE_CHOICE_BY_NOTES notes;

    public NotesSettingsListener(Draw2_MULTIPLE_CHOICE_BY_NOTES notes){
        this.notes = notes;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // which is ignored, so any button using this listener opens the same screen, with no
        // extras or flags.
        notes.startActivity(new Intent(this.notes, MULTIPLE_CHOICE_BY_LESSONS_SETTINGS_AUDIO.class));
    }
}
