package zw.co.gotronicsafrica.bursys;

import android.content.DialogInterface;
import android.widget.SeekBar;

import app.ui.DrawClickListener;
import app.ui.DrawClickListener2;
import app.ui.DrawDismissListener;
import app.ui.OpenSettingsListener4;

/**
 * Second drawing board of the question settings: the drawing goes under BYTES2 with BYTES_CHECK2
 * set to "3", the flag the settings screens restore the question picture by.
 */
public class Draw2 extends Draw {

    /** The CLEAR dialog's YES: wipes the board. */
    public void handleDialogClick() {
        clearCanvas();
    }

    @Override
    public String title() {
        return "DRAW THE QUESTION PICTURE";
    }

    @Override
    public String bytesKey() {
        return "BYTES2";
    }

    @Override
    public String checkKey() {
        return "BYTES_CHECK2";
    }

    @Override
    public String checkValue() {
        return "3";
    }

    @Override
    public AmbilWarnaDialog.OnAmbilWarnaListener colorListener() {
        return new Draw2ColorListener(this);
    }

    @Override
    public SeekBar.OnSeekBarChangeListener strokeListener() {
        return new Draw2StrokeSeekListener(this);
    }

    @Override
    public DialogInterface.OnClickListener clearListener() {
        return new DrawClickListener(this);
    }

    @Override
    public DialogInterface.OnClickListener keepListener() {
        return new DrawClickListener2(this);
    }

    @Override
    public DialogInterface.OnClickListener settingsListener() {
        return new OpenSettingsListener4(this);
    }

    @Override
    public DialogInterface.OnClickListener dismissListener() {
        return new DrawDismissListener(this);
    }
}
