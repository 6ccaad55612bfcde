package zw.co.gotronicsafrica.bursys;

import android.content.DialogInterface;

/**
 * Cancel button of the colour picker: tells the picker's listener that no colour was chosen.
 */
public class ColorPickerDismissListener implements DialogInterface.OnClickListener {
    public final AmbilWarnaDialog picker;

    public ColorPickerDismissListener(AmbilWarnaDialog picker) {
        this.picker = picker;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (picker.listener != null) {
            picker.listener.onCancel(picker);
        }
    }
}
