package zw.co.gotronicsafrica.bursys;

import android.content.DialogInterface;

/**
 * The colour picker was closed with Back or by touching outside: tells the picker's listener
 * that no colour was chosen.
 */
public class ColorPickerCancelListener implements DialogInterface.OnCancelListener {
    public final AmbilWarnaDialog picker;

    public ColorPickerCancelListener(AmbilWarnaDialog picker) {
        this.picker = picker;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        if (picker.listener != null) {
            picker.listener.onCancel(picker);
        }
    }
}
