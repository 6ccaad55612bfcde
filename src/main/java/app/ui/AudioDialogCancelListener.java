/*
 * Cancel listener that drops its activity argument and runs no code when the dialog is cancelled.
 */
package app.ui;

import android.content.DialogInterface;

import zw.co.gotronicsafrica.bursys.MULTIPLE_PICTURES4_WITH_AUDIO;

public class AudioDialogCancelListener implements DialogInterface.OnCancelListener {

    public AudioDialogCancelListener(MULTIPLE_PICTURES4_WITH_AUDIO multiplePictures4WithAudio) {
    }

    @Override
    public void onCancel(DialogInterface dialog) {
    }
}
