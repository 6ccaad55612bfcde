/*
 * Cancel listener that ignores its database argument and does nothing when the dialog is
 * cancelled.
 */
package app.ui;

public class EmptyCancelListener8 implements android.content.DialogInterface.OnCancelListener {
    public EmptyCancelListener8(zw.co.gotronicsafrica.bursys.MULTIPLE_11_FRACTION2_DATABASE database) {
    }

    @Override
    public void onCancel(android.content.DialogInterface dialogInterface) {
    }
}
