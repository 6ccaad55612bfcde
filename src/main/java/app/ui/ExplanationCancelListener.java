/*
 * Receives a dialog's cancel event and takes no action, so cancelling only closes the dialog.
 */
package app.ui;

import android.content.DialogInterface;

import zw.co.gotronicsafrica.bursys.MULTIPLE_CHOICE_BY_4_EXPLANATION;

public class ExplanationCancelListener implements DialogInterface.OnCancelListener {

    public ExplanationCancelListener(MULTIPLE_CHOICE_BY_4_EXPLANATION mia) {
    }

    @Override
    public void onCancel(DialogInterface dialog) {
    }
}
