/*
 * Stateless completion callback shared through a single instance.
 */
package app.ui;

import android.media.MediaPlayer;

// MediaPlayer.OnCompletionListener — releases the MediaPlayer after playback finishes.
public final class ReleasePlayerListener implements MediaPlayer.OnCompletionListener {

    /**
     * Holds no fields, so one instance can serve any number of players.
     */
    public static final ReleasePlayerListener INSTANCE = new ReleasePlayerListener();

    @Override
    public final void onCompletion(MediaPlayer mp) {
        // A released player cannot be restarted; the next sound needs a new MediaPlayer.
        mp.release();
    }
}
