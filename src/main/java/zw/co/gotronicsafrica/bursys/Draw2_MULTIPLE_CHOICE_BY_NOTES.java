package zw.co.gotronicsafrica.bursys;

import android.content.DialogInterface;
import android.widget.SeekBar;

import app.ui.NoOpNotesListener;
import app.ui.NotesDialogListener;
import app.ui.NotesDismissListener;
import app.ui.NotesSettingsListener;

/**
 * Question-picture board of the lesson-notes question screen: the drawing goes under BYTES2 with
 * BYTES_CHECK2 "3", which MULTIPLE_CHOICE_BY_LESSONS_SETTINGS_AUDIO shows as the question picture.
 */
public class Draw2_MULTIPLE_CHOICE_BY_NOTES extends Draw2 {

    /** The CLEAR dialog's YES: wipes the board and drawing goes on. */
    public void continueAfterDialog() {
        clearCanvas();
    }

    @Override
    public AmbilWarnaDialog.OnAmbilWarnaListener colorListener() {
        return new Draw2MultipleChoiceNotesColorListener(this);
    }

    @Override
    public SeekBar.OnSeekBarChangeListener strokeListener() {
        return new Draw2MultipleChoiceNotesStrokeSeekListener(this);
    }

    @Override
    public DialogInterface.OnClickListener clearListener() {
        return new NotesDialogListener(this);
    }

    @Override
    public DialogInterface.OnClickListener keepListener() {
        return new NoOpNotesListener(this);
    }

    @Override
    public DialogInterface.OnClickListener settingsListener() {
        return new NotesSettingsListener(this);
    }

    @Override
    public DialogInterface.OnClickListener dismissListener() {
        return new NotesDismissListener(this);
    }
}
