/*
 * Dialog button handler that dismisses the dialog whose button was pressed; dismiss, unlike
 * cancel, does not trigger the dialog's cancel listener.
 */
package app.ui;

import android.content.DialogInterface;

import zw.co.gotronicsafrica.bursys.Draw_MULTIPLE_CHOICE_BY_NOTES;

public class DismissClickListener12 implements DialogInterface.OnClickListener
{
    public DismissClickListener12(Draw_MULTIPLE_CHOICE_BY_NOTES notes) {
    }

    @Override
    public void onClick(final DialogInterface dialogInterface, final int n) {
        dialogInterface.dismiss();
    }
}
