package app.ui;

import android.content.DialogInterface;

import zw.co.gotronicsafrica.bursys.MULTIPLE_11;

/**
 * Cancel listener that does nothing: the constructor ignores its argument and onCancel is empty.
 */
public class NoOpCancelListener4 implements DialogInterface.OnCancelListener {
    public NoOpCancelListener4(final MULTIPLE_11 multiple) {
    }

    @Override
    public void onCancel(final DialogInterface dialog) {
    }
}
