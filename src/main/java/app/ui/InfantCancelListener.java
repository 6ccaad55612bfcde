/*
 * A cancel listener whose onCancel does nothing, so cancelling the dialog triggers no further
 * action.
 */
package app.ui;

import android.content.DialogInterface;

import zw.co.gotronicsafrica.bursys.MULTIPLE_11_INFANT3;

public class InfantCancelListener implements DialogInterface.OnCancelListener
{
    public InfantCancelListener(MULTIPLE_11_INFANT3 multiple_11_infant3)
    {
    }

    @Override
    public void onCancel(DialogInterface dialog)
    {
    }
}
