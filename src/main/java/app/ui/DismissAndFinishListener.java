/*
 * Click listener that closes a dialog and then finishes the quiz activity that shows it.
 */
package app.ui;

import android.app.Dialog;
import android.view.View;

// ─── DISMISS AND FINISH LISTENER ─────────────────────────────────────────────
public class DismissAndFinishListener implements View.OnClickListener {
    public final QuizActivity activity;
    public final Dialog       dialog;
    public DismissAndFinishListener(QuizActivity activity, Dialog dialog) {
        this.activity=activity;
        this.dialog  =dialog;
    }
    @Override
    public void onClick(View v) {
        // The dialog is cancelled before finish, so it is no longer showing while its activity is
        // torn down.
        dialog.cancel();
        activity.finish();
    }
}
