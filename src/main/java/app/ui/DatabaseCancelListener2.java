/*
 * Cancel listener for a MULTIPLE_11_DATABASE dialog; the activity argument is accepted but not
 * kept.
 */
package app.ui;

import android.content.DialogInterface;

import zw.co.gotronicsafrica.bursys.MULTIPLE_11_DATABASE;

// Cancelling the dialog takes no action.
public class DatabaseCancelListener2 implements DialogInterface.OnCancelListener {

    public DatabaseCancelListener2(MULTIPLE_11_DATABASE activity) {}

    @Override
    public void onCancel(DialogInterface dialog) {}
}
