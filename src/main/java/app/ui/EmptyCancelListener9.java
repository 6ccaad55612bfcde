/*
 * Cancel listener that does nothing when its dialog is cancelled; the MULTIPLE_22_INFANTS argument
 * is accepted and discarded.
 */
package app.ui;

import android.content.DialogInterface;

import zw.co.gotronicsafrica.bursys.MULTIPLE_22_INFANTS;

public class EmptyCancelListener9 implements DialogInterface.OnCancelListener {
    public EmptyCancelListener9(MULTIPLE_22_INFANTS this_multi) {
        super();
    }
    @Override
    public void onCancel(DialogInterface dialog) {
        // Nothing to do on cancel.
    }
}
