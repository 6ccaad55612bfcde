/*
 * Click listener that dismisses the ImagePickerDialog passed at construction, closing the picker
 * each time the attached view is tapped.
 */
package app.ui;

import android.view.View;

import picker.ImagePickerDialog;
import zw.co.gotronicsafrica.bursys.MULTIPLE_CHOICE_BY_3_SETTINGS_EXPLANATION;

public class CloseDialogClickListener implements View.OnClickListener
{
    public final ImagePickerDialog callback;

    public CloseDialogClickListener(MULTIPLE_CHOICE_BY_3_SETTINGS_EXPLANATION explanation, ImagePickerDialog callback)
    {
        this.callback = callback;
    }

    @Override
    public void onClick(View view)
    {
        callback.dismiss();
    }
}
