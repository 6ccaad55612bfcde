package app.ui;

import android.content.DialogInterface;

import zw.co.gotronicsafrica.bursys.MULTIPLE_44;

/**
 * Listener to handle dialog cancellation
 * Allows dialog to be dismissed without any action
 */
public class PlainCancelListener implements DialogInterface.OnCancelListener {
    /**
     * The activity parameter is unused, and nothing is stored.
     */
    public PlainCancelListener(MULTIPLE_44 activity) {
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        // Nothing to do on cancel
    }
}
