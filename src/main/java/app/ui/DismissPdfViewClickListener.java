/*
 * Dialog button handler that dismisses its dialog rather than cancelling it, so no cancel listener
 * runs. The activity is ignored.
 */
package app.ui;

public class DismissPdfViewClickListener implements android.content.DialogInterface.OnClickListener {
    public DismissPdfViewClickListener(zw.co.gotronicsafrica.bursys.PDF_VIEW2 activity) {}
    @Override
    public void onClick(android.content.DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }
}
