/*
 * Runnable that plays a question's audio file. It puts a new MediaPlayer in the activity's
 * questionPlayer field, sets the file's path as its source, prepares it synchronously on whichever
 * thread runs this, and starts playback.
 */
package app.ui;

import android.media.MediaPlayer;

import java.io.File;
import java.io.IOException;

import zw.co.gotronicsafrica.bursys.MULTIPLE_PICTURES4_WITH_AUDIO;

public class PrepareAudioTask implements Runnable {

    public final MULTIPLE_PICTURES4_WITH_AUDIO p;
    public final File file;

    public PrepareAudioTask(MULTIPLE_PICTURES4_WITH_AUDIO p, File file) {
        this.p = p;
        this.file = file;
    }

    @Override
    public void run() {
        p.questionPlayer = new MediaPlayer();
        try {
            p.questionPlayer.setDataSource(String.valueOf(file));
        } catch (IOException e) {
            e.printStackTrace();
            // On either failure the field keeps an unprepared player and playback never starts.
            return;
        }
        try {
            p.questionPlayer.prepare();
        } catch (IOException e) {
            e.printStackTrace();
            return;
        }
        p.questionPlayer.start();
    }
}
