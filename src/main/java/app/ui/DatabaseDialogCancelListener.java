/*
 * Cancel listener whose constructor takes the database activity but keeps no reference to it, and
 * whose onCancel body is empty.
 */
package app.ui;

import android.content.DialogInterface;

import zw.co.gotronicsafrica.bursys.MULTIPLE_22_WITH_AUDIO_DATABASE;

/** Ignores cancellation of the dialog. */
public class DatabaseDialogCancelListener implements DialogInterface.OnCancelListener {

    public DatabaseDialogCancelListener(MULTIPLE_22_WITH_AUDIO_DATABASE multiple22WithAudioDatabase) {
    }

    @Override
    public void onCancel(DialogInterface dialog) {
    }
}
