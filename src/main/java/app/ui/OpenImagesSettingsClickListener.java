/*
 * Dialog button handler that cancels its dialog and then opens the
 * MULTIPLE_CHOICE_BY_PDFF_SETTINGS screen. The stored activity serves as the Intent context and
 * starts the new screen.
 */
package app.ui;

public class OpenImagesSettingsClickListener implements android.content.DialogInterface.OnClickListener {
    public final zw.co.gotronicsafrica.bursys.PDF_AUTO_GOOGLE_IMAGES activity;
    public OpenImagesSettingsClickListener(zw.co.gotronicsafrica.bursys.PDF_AUTO_GOOGLE_IMAGES activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(android.content.DialogInterface dialogInterface, int i) {
        // The dialog is closed before the next screen is launched.
        dialogInterface.cancel();
        android.content.Intent intent = new android.content.Intent(this.activity, zw.co.gotronicsafrica.bursys.MULTIPLE_CHOICE_BY_PDFF_SETTINGS.class);
        this.activity.startActivity(intent);
    }
}
