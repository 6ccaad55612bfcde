/*
 * Closes the dialog whose button was pressed; the constructor ignores its argument and the
 * listener keeps no state.
 */
package app.ui;

import android.content.DialogInterface;

import zw.co.gotronicsafrica.bursys.PDF_AUTO_ADJECTIVES;

public class AdjectivesDismissListener implements DialogInterface.OnClickListener {

    public AdjectivesDismissListener(PDF_AUTO_ADJECTIVES AI_STUCTURED_QUESTIONS) {

    }

    @Override
    public void onClick(DialogInterface dialog, int id) {

        dialog.dismiss();
    }
}
