package zw.co.gotronicsafrica.bursys;

import android.content.DialogInterface;
import android.widget.SeekBar;

import app.ui.AudioSettingsListener;
import app.ui.DismissDialogListener4;
import app.ui.DrawChoiceListener;
import app.ui.McqDrawClickListener;

/**
 * Explanation-picture board of the two-option question screen (MULTIPLE_CHOICE_BY_2_SETTINGS_AUDIO),
 * opened by its explanation picture's SCHOOL BOARD: the drawing goes under BYTES with BYTES_CHECK "1",
 * on which that screen restores its draft with the drawing as the explanation picture, and also under
 * GALLERY_BYTES2, the key it saves as the explanation picture.
 */
public class Draw_MULTIPLE_CHOICE_BY_2 extends Draw {

    /** How many boards were started afresh for a next question since the class loaded. */
    public static int index = 0;

    /** The CLEAR dialog's YES: a fresh board for the next question's picture. */
    public void nextQuestion() {
        index++;
        clearCanvas();
    }

    @Override
    public String title() {
        return "DRAW THE EXPLANATION PICTURE";
    }

    @Override
    public String galleryKey() {
        return "GALLERY_BYTES2";
    }

    @Override
    public AmbilWarnaDialog.OnAmbilWarnaListener colorListener() {
        return new DrawMultipleChoiceColorListener(this);
    }

    @Override
    public SeekBar.OnSeekBarChangeListener strokeListener() {
        return new DrawMultipleChoiceStrokeSeekListener(this);
    }

    @Override
    public DialogInterface.OnClickListener clearListener() {
        return new McqDrawClickListener(this);
    }

    @Override
    public DialogInterface.OnClickListener keepListener() {
        return new DrawChoiceListener(this);
    }

    @Override
    public DialogInterface.OnClickListener settingsListener() {
        return new AudioSettingsListener(this);
    }

    @Override
    public DialogInterface.OnClickListener dismissListener() {
        return new DismissDialogListener4(this);
    }
}
