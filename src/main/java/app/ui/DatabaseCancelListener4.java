/*
 * Cancel listener that does nothing: the constructor keeps none of its argument and onCancel has
 * an empty body.
 */
package app.ui;

import android.content.DialogInterface;

import zw.co.gotronicsafrica.bursys.MULTIPLE_11_FRACTION_DATABASE;

public class DatabaseCancelListener4 implements DialogInterface.OnCancelListener {
    public DatabaseCancelListener4(final MULTIPLE_11_FRACTION_DATABASE database) {
    }

    @Override
    public void onCancel(final DialogInterface dialog) {
    }
}
