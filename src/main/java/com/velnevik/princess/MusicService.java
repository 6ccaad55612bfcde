package com.velnevik.princess;

import android.app.Service;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Binder;
import android.os.IBinder;

import zw.co.gotronicsafrica.studsys66666.R;

/**
 * Started service that loops one raw music resource. The binder exposes no methods.
 */
public class MusicService extends Service implements MediaPlayer.OnErrorListener {

    public MediaPlayer mediaPlayer;

    // Binder given to clients
    public final IBinder binder = new MusicBinder();

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    // This class returned by onBind() allows you to
    // access any additional public methods or data if you choose to
    // create multiple MediaPlayer objects and have this Service play multiple sounds
    public class MusicBinder extends Binder {
    }

    /**
     * Called when the Service is created.
     */
    @Override
    public void onCreate() {
        super.onCreate();
        // Create the MediaPlayer object using the music resource
        mediaPlayer = MediaPlayer.create(this, R.raw.music);
        if (mediaPlayer == null) return;
        mediaPlayer.setOnErrorListener(this);
        // Looping keeps the music going until the service stops or an error occurs.
        mediaPlayer.setLooping(true);
        // Only one error listener is kept, so this replaces the one set above. Returning true
        // marks the error as handled, so no completion callback follows.
        mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {

                MusicService.this.onError(mediaPlayer, what, extra);
                return true;

            }
        });

    }

    /**
     * Called when it's time to free all resources.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Nulling the field in finally means a later onError or onDestroy skips the release even
        // if stop throws.
        if (mediaPlayer != null) try {
            mediaPlayer.stop();
            mediaPlayer.release();
        } finally {
            mediaPlayer = null;
        }
    }

    // This method will be called when a MediaPlayer encounters an error.
    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        // The player is released here and the field nulled, so it is not reused after an error.
        if (mediaPlayer != null) {
            try {
                mediaPlayer.stop();
                mediaPlayer.release();
            } finally {
                mediaPlayer = null;
            }
        }
        return false;
    }

    /**
     * Called when an Activity calls startService().
     *
     * @return Allows applications to control the restart mode of your app.
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        if (mediaPlayer != null) mediaPlayer.start();

        // If this service were restarted after its process is killed,
        // start with a null intent.
        return START_STICKY;

    }
}
