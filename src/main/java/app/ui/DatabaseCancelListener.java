/*
 * Dialog cancel listener that does nothing on cancel and ignores the activity passed to its
 * constructor.
 */
package app.ui;

import android.content.DialogInterface;

import zw.co.gotronicsafrica.bursys.MULTIPLE_33_DATABASE;

public class DatabaseCancelListener implements DialogInterface.OnCancelListener {
    public DatabaseCancelListener(MULTIPLE_33_DATABASE activity) {
        // Do nothing
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        // Do nothing
    }
}
