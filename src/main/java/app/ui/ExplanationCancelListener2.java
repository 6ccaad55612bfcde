/*
 * Cancel listener for MULTIPLE_CHOICE_BY_3_EXPLANATION dialogs that ignores its activity argument
 * and does nothing when a dialog is cancelled.
 */
package app.ui;

import android.content.DialogInterface;

import zw.co.gotronicsafrica.bursys.MULTIPLE_CHOICE_BY_3_EXPLANATION;

public class ExplanationCancelListener2 implements DialogInterface.OnCancelListener {
    public ExplanationCancelListener2(MULTIPLE_CHOICE_BY_3_EXPLANATION activity) {

    }

    @Override
    public void onCancel(DialogInterface dialog) {

    }
}
