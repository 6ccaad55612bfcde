/*
 * Dialog button handler whose click does nothing. The activity given to the constructor is not
 * stored.
 */
package app.ui;

public class NoOpDialogClickListener implements android.content.DialogInterface.OnClickListener {
    public NoOpDialogClickListener(zw.co.gotronicsafrica.bursys.Draw activity) {}
    @Override
    public void onClick(android.content.DialogInterface dialogInterface, int i) {
    }
}
