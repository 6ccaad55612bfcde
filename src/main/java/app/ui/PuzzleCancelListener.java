/*
 * Cancel listener for the puzzle screen that does nothing: the constructor ignores its argument
 * and onCancel is empty.
 */
package app.ui;

import android.content.DialogInterface;

import zw.co.gotronicsafrica.bursys.MULTIPLE_11_PUZZLE;

public class PuzzleCancelListener implements DialogInterface.OnCancelListener {
    public PuzzleCancelListener(final MULTIPLE_11_PUZZLE puzzle) {
    }

    @Override
    public void onCancel(final DialogInterface dialog) {
    }
}
