/*
 * Dialog button handler that cancels the dialog it belongs to. The activity argument is accepted
 * but not kept.
 */
package app.ui;

public class CancelDialogClickListener implements android.content.DialogInterface.OnClickListener {
    public CancelDialogClickListener(zw.co.gotronicsafrica.bursys.PDF_AUTO_MATH activity) {}
    @Override
    public void onClick(android.content.DialogInterface dialogInterface, int i) {
        dialogInterface.cancel();
    }
}
