/*
 * Plays the audio for the current question of MULTIPLE_44_PICTURES, taking the soundNames entry at
 * the static questionIndex. It first treats the entry as a file name under the sounds assets. If
 * that path throws IOException, it treats the entry as Base64 audio, writes it to new.mp3 in the
 * app's database folder and plays that file. Both paths release the previous soundPlayer and keep
 * the new player in both mediaPlayer and soundPlayer.
 */
package app.ui;

import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Environment;
import android.util.Base64;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import zw.co.gotronicsafrica.bursys.MULTIPLE_44_PICTURES;

public class SoundPlayClickListener implements View.OnClickListener {

    public final MULTIPLE_44_PICTURES activity;

    public SoundPlayClickListener(MULTIPLE_44_PICTURES multiple_44_PICTURES) {
        this.activity = multiple_44_PICTURES;
    }

    @Override
    public void onClick(View view) {
        try {
            AssetFileDescriptor descriptor = this.activity.getAssets().openFd("sounds/" + this.activity.soundNames[MULTIPLE_44_PICTURES.questionIndex]);
            if (this.activity.soundPlayer != null) {
                // Releasing the old player first stops overlapping playback and frees its native
                // resources.
                this.activity.soundPlayer.release();
            }
            this.activity.mediaPlayer = new MediaPlayer();
            // Both fields point at the same player, so the next click can release it through
            // soundPlayer.
            this.activity.soundPlayer = this.activity.mediaPlayer;
            try {
                this.activity.mediaPlayer.setDataSource(descriptor.getFileDescriptor(), descriptor.getStartOffset(), descriptor.getLength());
            } finally {
                // finally closes the descriptor even if setDataSource throws, and the player no
                // longer needs it once the source is set.
                descriptor.close();
            }
            // prepare() blocks until the audio is ready, so start() can follow at once.
            this.activity.mediaPlayer.prepare();
            this.activity.mediaPlayer.start();
        } catch (IOException e) {
            // not a bundled asset: the entry is Base64 audio, written to a file and played from there
            File file;
            try {
                // From Android 10 (Q) the folder sits in the app's external files directory; on
                // older versions it sits at the root of external storage, and each fallback
                // overwrites the same new.mp3.
                file = new File(Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q ? this.activity.getApplicationContext().getExternalFilesDir(null) + "/TEACHER STUDSYS+ Database/new.mp3" : Environment.getExternalStorageDirectory() + "/TEACHER STUDSYS+ Database/new.mp3");
                FileOutputStream fileOutputStream = new FileOutputStream(file);
                try {
                    fileOutputStream.write(Base64.decode(this.activity.soundNames[MULTIPLE_44_PICTURES.questionIndex], Base64.DEFAULT));
                } finally {
                    try {
                        fileOutputStream.close();
                    } catch (IOException closeException) {
                        closeException.printStackTrace();
                    }
                }
            } catch (IOException writeException) {
                writeException.printStackTrace();
                // If the file cannot be written, nothing is played.
                return;
            }
            try {
                // Released again because the asset path may already have created a player before
                // throwing in setDataSource or prepare.
                if (this.activity.soundPlayer != null) {
                    this.activity.soundPlayer.release();
                }
                this.activity.mediaPlayer = new MediaPlayer();
                this.activity.soundPlayer = this.activity.mediaPlayer;
                // Any failure from here on is swallowed, so bad data results in silence.
                this.activity.mediaPlayer.setDataSource(String.valueOf(file));
                this.activity.mediaPlayer.prepare();
                this.activity.mediaPlayer.start();
            } catch (Exception ignored) {
            }
        }
    }
}
