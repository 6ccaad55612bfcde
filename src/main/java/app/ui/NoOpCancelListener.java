/*
 * Cancel listener that does nothing, so cancelling a dialog by back press or outside touch runs no
 * extra code; the constructor keeps nothing.
 */
package app.ui;

import android.content.DialogInterface;

import zw.co.gotronicsafrica.bursys.MULTIPLE_PICTURES432_GRIDVIEW;

public class NoOpCancelListener implements DialogInterface.OnCancelListener {
    public NoOpCancelListener(MULTIPLE_PICTURES432_GRIDVIEW gridview) {
    }
    @Override
    public void onCancel(DialogInterface dialog) { /* ignore back press / outside touch */ }
}
