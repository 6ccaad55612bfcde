/*
 * Cancel listener with an empty body, so cancelling the dialog has no extra effect; the
 * MULTIPLE_11_FRACTION4_DATABASE argument is ignored.
 */
package app.ui;

import android.content.DialogInterface;

import zw.co.gotronicsafrica.bursys.MULTIPLE_11_FRACTION4_DATABASE;

public class NoopCancelListener implements DialogInterface.OnCancelListener {
    public NoopCancelListener(MULTIPLE_11_FRACTION4_DATABASE multiple_11_FRACTION4_DATABASE) {
    }

    @Override
    public void onCancel(DialogInterface dialogInterface) {
    }
}
