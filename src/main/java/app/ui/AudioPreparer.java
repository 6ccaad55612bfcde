/*
 * Plays one audio file through the MediaPlayer kept in the host's questionAudioPlayer field. Each
 * run replaces any player already stored there. The host owns that field, and run writes the new
 * player into it, so the host's later code works with this player.
 */
package app.ui;

import android.media.MediaPlayer;

import java.io.File;
import java.io.IOException;

import zw.co.gotronicsafrica.bursys.MULTIPLE_11_WITH_AUDIO;

public class AudioPreparer implements Runnable {

    /**
     * settings
     */
    public final MULTIPLE_11_WITH_AUDIO settings;
    public final File file;

    /**
     * AudioPreparer
     *
     * @param steelActivity activity
     * @param steelFile     audio file to play
     */
    public AudioPreparer(final MULTIPLE_11_WITH_AUDIO steelActivity, final File steelFile) {
        this.settings = steelActivity;
        this.file=steelFile;
    }

    /**
     * Creates a new player for the file and starts it.
     */
    @Override
    public void run() {
        // The old player is released before the field is overwritten, so its native resources are
        // freed rather than dropped while still held.
        if (this.settings.questionAudioPlayer != null) {
            this.settings.questionAudioPlayer.release();
        }
        this.settings.questionAudioPlayer = new MediaPlayer(); 

            try {
                // setDataSource takes a path, so the File is passed as its string form.
                this.settings.questionAudioPlayer .setDataSource (String.valueOf(file));
            } catch (IOException e) {
                e.printStackTrace();
                // On failure the new, unprepared player stays in the field and start is never
                // reached.
                return;
           }
           try {
                // prepare blocks until the media is ready, and start must come after it because a
                // MediaPlayer cannot start before it is prepared.
                this.settings.questionAudioPlayer .prepare();
            } catch (IOException e) {
               e.printStackTrace();
               return;
           }

            this.settings.questionAudioPlayer .start();

    }

}
