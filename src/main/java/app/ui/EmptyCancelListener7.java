/*
 * Dialog cancel listener that does nothing on cancel; the constructor argument is neither stored
 * nor used.
 */
package app.ui;

import android.content.DialogInterface;

import zw.co.gotronicsafrica.bursys.MULTIPLE_33;

public class EmptyCancelListener7 implements DialogInterface.OnCancelListener {
    public EmptyCancelListener7(MULTIPLE_33 activity) {
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        // Intentionally empty
    }
}
