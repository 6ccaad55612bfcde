/*
 * Dialog button handler that cancels the dialog and then finishes the activity it was built with,
 * closing that screen.
 */
package app.ui2;

import android.app.Activity;
import android.content.DialogInterface;

public class CancelExitListener implements DialogInterface.OnClickListener {
    public final Activity activity;
    public CancelExitListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int id) {
        dialog.cancel();
        activity.finish();
    }
}
