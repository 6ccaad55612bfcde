/*
 * Cancel listener that does nothing, so cancelling the dialog has no side effect; the quiz
 * argument is ignored.
 */
package app.ui;

import android.content.DialogInterface;

import zw.co.gotronicsafrica.bursys.MULTIPLE_PICTURES432_HORIZONTAL;

/**
 * No-op OnCancelListener for MULTIPLE_PICTURES432_HORIZONTAL.
 */
public class EmptyCancelListener3 implements DialogInterface.OnCancelListener {
    public EmptyCancelListener3(MULTIPLE_PICTURES432_HORIZONTAL quiz) {
    }

    @Override
    public void onCancel(DialogInterface dialog) {
    }
}
