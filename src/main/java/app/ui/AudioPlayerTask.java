/*
 * Runnable that puts a new MediaPlayer in the activity's audioPlayer field, loads the file's path,
 * prepares it synchronously and starts playback. If loading or preparing fails, it logs the stack
 * trace and returns without starting.
 */
package app.ui;

import android.media.MediaPlayer;

import java.io.File;
import java.io.IOException;

import zw.co.gotronicsafrica.bursys.MULTIPLE_11_WITH_AUDIO_DATABASE;

public class AudioPlayerTask implements Runnable {
    public final MULTIPLE_11_WITH_AUDIO_DATABASE activity;
    public final File file;
    public AudioPlayerTask(MULTIPLE_11_WITH_AUDIO_DATABASE activity, File file) {
        this.activity = activity;
        this.file = file;
    }

    @Override
    public void run() {
        // The new player replaces the activity's field before loading, so the field still holds it
        // even when setup fails.
        activity.audioPlayer = new MediaPlayer();
        try {
            activity.audioPlayer.setDataSource(String.valueOf(file));
        } catch (IOException e) {
            e.printStackTrace();
            return;
        }
        try {
            activity.audioPlayer.prepare();
        } catch (IOException e) {
            e.printStackTrace();
            return;
        }
        activity.audioPlayer.start();
    }
}
