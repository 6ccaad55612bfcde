package app.ui;

import android.content.DialogInterface;

/**
 * Cancel listener that does nothing when the dialog is cancelled.
 */
public class CancelIgnoreListener implements DialogInterface.OnCancelListener {
    public CancelIgnoreListener(FruitQuizActivity fruitQuizActivity) {
    }

    @Override
    public void onCancel(DialogInterface d) {
        // Nothing to do when the dialog is cancelled
    }
}
