/*
 * When media playback finishes, moves the pictures activity on to its next question and then
 * closes the dialog that was open during playback.
 */
package app.ui;

import android.app.Dialog;
import android.media.MediaPlayer;

import zw.co.gotronicsafrica.bursys.MULTIPLE_44_PICTURES;

/** When playback completes, loads the next question and dismisses the dialog. */
public class CompletionDismissListener implements MediaPlayer.OnCompletionListener {
    public final MULTIPLE_44_PICTURES pictures;
    public final Dialog dialog;

    public CompletionDismissListener(MULTIPLE_44_PICTURES pictures, Dialog dialog) {
        this.pictures = pictures;
        this.dialog = dialog;
    }

    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        // The next question is loaded before the dialog is dismissed, so the dialog stays on
        // screen until the activity has advanced.
        MULTIPLE_44_PICTURES.loadNextQuestion(pictures);
        dialog.dismiss();
    }
}
