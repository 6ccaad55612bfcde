/*
 * Closes the ImagePickerDialog it was built with whenever the attached view is clicked; only the
 * dialog reference is stored.
 */
package app.ui;

import android.view.View;

import zw.co.gotronicsafrica.bursys.MULTIPLE_CHOICE_BY_TRAY_SETTINGS;
import picker.ImagePickerDialog;

public class CallbackClickListener3 implements View.OnClickListener
{
    public final ImagePickerDialog callback;

    public CallbackClickListener3(MULTIPLE_CHOICE_BY_TRAY_SETTINGS settings, ImagePickerDialog callback)
    {
        this.callback = callback;
    }

    @Override
    public void onClick(View v)
    {
        callback.dismiss();
    }
}
