/*
 * Closes the dialog whose button was pressed; the constructor ignores its argument and the
 * listener keeps no state.
 */
package app.ui;

import android.content.DialogInterface;

import zw.co.gotronicsafrica.bursys.PDF_AUTO_SYNONYMS;

public class SynonymsDismissListener implements DialogInterface.OnClickListener {

    public SynonymsDismissListener(PDF_AUTO_SYNONYMS AI_STUCTURED_QUESTIONS) {

    }

    @Override
    public void onClick(DialogInterface dialog, int id) {

        dialog.dismiss();
    }
}
