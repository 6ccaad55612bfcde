package zw.co.gotronicsafrica.bursys;

import android.content.DialogInterface;
import android.widget.SeekBar;

import app.ui.AudioSettingsClickListener;
import app.ui.DismissClickListener12;
import app.ui.NotesDialogClickListener;
import app.ui.NotesDialogListener2;

/**
 * Drawing board of the lesson-notes question screen (MULTIPLE_CHOICE_BY_LESSONS_SETTINGS_AUDIO):
 * the drawing goes under BYTES with BYTES_CHECK "1", which that screen shows as the explanation
 * picture, and BACK TO QUESTION returns there.
 */
public class Draw_MULTIPLE_CHOICE_BY_NOTES extends Draw {

    /** The CLEAR dialog's YES: wipes the board. */
    public void handleDialogChoice() {
        clearCanvas();
    }

    @Override
    public String title() {
        return "DRAW THE EXPLANATION PICTURE";
    }

    @Override
    public AmbilWarnaDialog.OnAmbilWarnaListener colorListener() {
        return new DrawMultipleChoiceNotesColorListener(this);
    }

    @Override
    public SeekBar.OnSeekBarChangeListener strokeListener() {
        return new DrawMultipleChoiceNotesStrokeSeekListener(this);
    }

    @Override
    public DialogInterface.OnClickListener clearListener() {
        return new NotesDialogClickListener(this);
    }

    @Override
    public DialogInterface.OnClickListener keepListener() {
        return new NotesDialogListener2(this);
    }

    @Override
    public DialogInterface.OnClickListener settingsListener() {
        return new AudioSettingsClickListener(this);
    }

    @Override
    public DialogInterface.OnClickListener dismissListener() {
        return new DismissClickListener12(this);
    }
}
