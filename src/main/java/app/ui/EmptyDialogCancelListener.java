/*
 * Cancel listener that ignores its QuizActivity argument and does nothing when the dialog is
 * cancelled.
 */
package app.ui;

import android.content.DialogInterface;

public class EmptyDialogCancelListener implements DialogInterface.OnCancelListener {
    public EmptyDialogCancelListener(QuizActivity quizActivity) {
    }

    @Override
    public void onCancel(DialogInterface dialog) {
    }
}
