/*
 * Click listener that cancels a dialog and then starts MY_LIST2_TEACHERS from the
 * MULTIPLE_44_RANDOM activity.
 */
package app.ui;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import zw.co.gotronicsafrica.bursys.MULTIPLE_44_RANDOM;
import zw.co.gotronicsafrica.bursys.MY_LIST2_TEACHERS;

/** Cancels the dialog and opens MY_LIST2_TEACHERS. */
public class CancelAndOpenListener implements View.OnClickListener {
    public final MULTIPLE_44_RANDOM activity;
    public final Dialog dialog;

    public CancelAndOpenListener(MULTIPLE_44_RANDOM activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // Cancelling first means any cancel listener on the dialog runs before the new screen is
        // launched.
        dialog.cancel();
        // An explicit intent, so the new screen opens in the same app with no chooser.
        Intent intent = new Intent(activity, MY_LIST2_TEACHERS.class);
        activity.startActivity(intent);
    }
}
