/*
 * Cancel listener whose onCancel body is empty, so cancelling the dialog triggers no further
 * action.
 */
package app.ui;

import android.content.DialogInterface;

import zw.co.gotronicsafrica.bursys.MULTIPLE_11_FRACTION2;

public class DialogCancelListener2 implements DialogInterface.OnCancelListener
{
    public DialogCancelListener2(MULTIPLE_11_FRACTION2 multipleFractionActivity)
    {
    }

    @Override
    public void onCancel(DialogInterface dialogInterface)
    {

    }
}
