/*
 * On click, plays a recorded mp3 named after the item's second text if one exists, using a new
 * MediaPlayer kept on the shared QuizPagerAdapter. If there is no recording, it either opens
 * ADD_LANGUAGE to record one and saves that text under LANGUAGES, or reads the text aloud through
 * the adapter's text-to-speech engine.
 */
package app.ui;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.speech.tts.TextToSpeech;
import android.view.View;
import android.widget.Toast;

import java.io.File;

import zw.co.gotronicsafrica.bursys.ADD_LANGUAGE;

public class SpeakClickListener implements View.OnClickListener {
    public final QuizPagerAdapter holder;
    public final TextTriple item;
    public SpeakClickListener(QuizPagerAdapter h, TextTriple item) {
        this.holder = h;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // On Q and later the path string is the app's external files directory with
            // item.second and ".mp3" appended. Older versions use the external storage root as the
            // parent folder.
            holder.voiceNoteFile = new File(
                    holder.context.getApplicationContext().getExternalFilesDir(null) + item.second + ".mp3"
            );
        } else {
            holder.voiceNoteFile = new File(
                    Environment.getExternalStorageDirectory(), item.second + ".mp3"
            );
        }

        // The holder keeps voiceNoteFile and mediaPlayer across clicks, so every item in the
        // adapter shares them.
        if (holder.voiceNoteFile.exists()) {
            Toast.makeText(holder.context, "Speaking.....", Toast.LENGTH_LONG).show();
            // Releases the previous player before a new one replaces it, so a repeated tap does
            // not leave the old player holding its resources.
            if (holder.mediaPlayer != null) {
                holder.mediaPlayer.release();
            }
            holder.mediaPlayer = MediaPlayer.create(holder.context, Uri.fromFile(holder.voiceNoteFile));
            holder.mediaPlayer.start();
            return;
        }

        // SUBJECT defaults to an empty string, which does not contain "hona". Without that key,
        // only an item whose first text is "ebele" goes to recording.
        String lang = holder.context.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE).getString("SUBJECT", "");
        // Both recording branches do the same work: show a toast, open ADD_LANGUAGE, and commit
        // item.second as LANGUAGES.
        if (item.first.equals("ebele")) {
            Toast.makeText(holder.context, "Record your voice", Toast.LENGTH_LONG).show();
            holder.context.startActivity(new Intent(holder.context, ADD_LANGUAGE.class));
            SharedPreferences.Editor editor = holder.context.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE).edit();
            editor.putString("LANGUAGES", item.second);
            editor.commit();
        } else if (lang.contains("hona")) {
            Toast.makeText(holder.context, "Record your voice", Toast.LENGTH_LONG).show();
            holder.context.startActivity(new Intent(holder.context, ADD_LANGUAGE.class));
            SharedPreferences.Editor editor = holder.context.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE).edit();
            editor.putString("LANGUAGES", item.second);
            editor.commit();
        } else {
            // QUEUE_FLUSH drops any speech still queued, so repeated taps do not pile up.
            holder.tts.speak(item.second, TextToSpeech.QUEUE_FLUSH, null);
        }
    }
}
