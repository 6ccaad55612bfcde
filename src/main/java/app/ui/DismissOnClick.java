/*
 * Dialog button listener that dismisses the dialog it is attached to, whichever button is pressed.
 */
package app.ui;

import android.content.DialogInterface;

import zw.co.gotronicsafrica.bursys.PDF_AUTO_VERBS;

public class DismissOnClick implements DialogInterface.OnClickListener {
    public DismissOnClick(PDF_AUTO_VERBS verbs) {
    }
    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
