/*
 * Click handler that cancels its dialog and then finishes the QuizActivity it was given, closing
 * that screen as well.
 */
package app.ui;

import android.app.Dialog;
import android.view.View;

public class FinishOnClickListener implements View.OnClickListener {
    public final QuizActivity activity;
    public final Dialog dialog;

    public FinishOnClickListener(final QuizActivity activity, final Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(final View v) {
        this.dialog.cancel();
        this.activity.finish();
    }
}
