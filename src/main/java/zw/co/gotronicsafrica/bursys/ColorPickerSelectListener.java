package zw.co.gotronicsafrica.bursys;

import android.content.DialogInterface;

/**
 * OK button of the colour picker: hands the picked colour to the picker's listener.
 */
public class ColorPickerSelectListener implements DialogInterface.OnClickListener {
    public final AmbilWarnaDialog picker;

    public ColorPickerSelectListener(AmbilWarnaDialog picker) {
        this.picker = picker;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (picker.listener != null) {
            picker.listener.onColorChanged(picker, AmbilWarnaDialog.getColor(picker));
        }
    }
}
