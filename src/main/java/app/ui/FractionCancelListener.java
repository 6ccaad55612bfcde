/*
 * Cancel listener for a MULTIPLE_11_FRACTION dialog; the activity argument is accepted but not
 * kept.
 */
package app.ui;

import android.content.DialogInterface;

import zw.co.gotronicsafrica.bursys.MULTIPLE_11_FRACTION;

// Cancelling the dialog takes no action.
public class FractionCancelListener implements DialogInterface.OnCancelListener {

    public FractionCancelListener(MULTIPLE_11_FRACTION activity) {}

    @Override
    public void onCancel(DialogInterface dialog) {}
}
