/*
 * Dialog button handler that dismisses its dialog rather than cancelling it, so no cancel listener
 * fires. The activity passed in is not kept.
 */
package app.ui;

public class DismissVerticalDialogClickListener implements android.content.DialogInterface.OnClickListener {
    public DismissVerticalDialogClickListener(zw.co.gotronicsafrica.bursys.PDF_AUTO_VERTICAL activity) {}
    @Override
    public void onClick(android.content.DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }
}
