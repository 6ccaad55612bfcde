/*
 * Dialog cancel listener that ignores its constructor argument and does nothing when the dialog is
 * cancelled.
 */
package app.ui;

import android.content.DialogInterface;

import zw.co.gotronicsafrica.bursys.MULTIPLE_22_WITH_AUDIO;

public class EmptyCancelListener5 implements DialogInterface.OnCancelListener {
    public EmptyCancelListener5(MULTIPLE_22_WITH_AUDIO audio) {
    }
    @Override
    public void onCancel(DialogInterface dialog) {
    }
}
