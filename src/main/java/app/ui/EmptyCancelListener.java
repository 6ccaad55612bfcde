/*
 * Dialog cancel listener that does nothing on cancel and ignores the activity passed to its
 * constructor.
 */
package app.ui;

import android.content.DialogInterface;

import zw.co.gotronicsafrica.bursys.MULTIPLE_11_FRACTION3_DATABASE;

public class EmptyCancelListener implements DialogInterface.OnCancelListener {
    public EmptyCancelListener(MULTIPLE_11_FRACTION3_DATABASE activity) {
        // Do nothing
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        // Do nothing
    }
}
