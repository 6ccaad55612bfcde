package zw.co.gotronicsafrica.bursys;

import android.content.DialogInterface;
import android.widget.SeekBar;

import app.ui.AudioSettingsListener2;
import app.ui.DrawOptionsListener;
import app.ui.MultipleChoiceClickListener;
import app.ui.MultipleChoiceDismissListener;

/**
 * Question-picture board of the two-option question screen (MULTIPLE_CHOICE_BY_2_SETTINGS_AUDIO):
 * besides BYTES2 and BYTES_CHECK2 "3", the drawing goes under GALLERY_BYTES, the key that screen
 * saves as the question picture.
 */
public class Draw2_MULTIPLE_CHOICE_BY_2 extends Draw2 {

    /** The CLEAR dialog's YES: wipes the board. */
    public void applyChoice() {
        clearCanvas();
    }

    @Override
    public String galleryKey() {
        return "GALLERY_BYTES";
    }

    @Override
    public AmbilWarnaDialog.OnAmbilWarnaListener colorListener() {
        return new Draw2MultipleChoiceColorListener(this);
    }

    @Override
    public SeekBar.OnSeekBarChangeListener strokeListener() {
        return new Draw2MultipleChoiceStrokeSeekListener(this);
    }

    @Override
    public DialogInterface.OnClickListener clearListener() {
        return new DrawOptionsListener(this);
    }

    @Override
    public DialogInterface.OnClickListener keepListener() {
        return new MultipleChoiceClickListener(this);
    }

    @Override
    public DialogInterface.OnClickListener settingsListener() {
        return new AudioSettingsListener2(this);
    }

    @Override
    public DialogInterface.OnClickListener dismissListener() {
        return new MultipleChoiceDismissListener(this);
    }
}
