package app.ui;

import android.content.DialogInterface;

import zw.co.gotronicsafrica.bursys.MULTIPLE_44_Equations;

/**
 * EmptyCancelListener2 is a no-op OnCancelListener used to intentionally ignore cancel events.
 */
public class EmptyCancelListener2 implements DialogInterface.OnCancelListener {
    /**
     * Creates the listener; the activity is not used.
     */
    public EmptyCancelListener2(  MULTIPLE_44_Equations activity) {
    	
    }

    /**
     * Ignores the cancel event.
     */
    @Override
    public void onCancel(final DialogInterface dialog) {
        // no op
    }
}
