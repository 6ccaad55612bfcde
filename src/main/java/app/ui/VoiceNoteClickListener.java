/*
 * Toggles the voice note for a quiz page. If the host's note file exists, a click deletes it.
 * Otherwise the click prompts the user, opens ADD_LANGUAGE and stores the TextTriple's second
 * value under LANGUAGES in the shared preferences file.
 */
package app.ui;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import zw.co.gotronicsafrica.bursys.ADD_LANGUAGE;

public class VoiceNoteClickListener implements View.OnClickListener {

    public final QuizPagerAdapter host;
    public final Button statusButton;
    public final TextTriple languageHolder;

    public VoiceNoteClickListener(QuizPagerAdapter pageAdapterHost,
                                  Button button,
                                  TextTriple textHolder) {

        this.host = pageAdapterHost;
        this.statusButton = button;
        this.languageHolder = textHolder;
    }

    @Override
    public void onClick(View view) {

        // The file's existence is checked on every click, so the same button either deletes or
        // starts recording depending on whether the file is there now.
        if (host.voiceNoteFile.exists()) {

            host.voiceNoteFile.delete();
            statusButton.setText("VOICE NOTE DELETED");

        } else {

            Toast.makeText(host.context,
                    "Record your voice",
                    Toast.LENGTH_LONG).show();

            Intent intent = new Intent(host.context, ADD_LANGUAGE.class);
            host.context.startActivity(intent);

            SharedPreferences.Editor editor =
                    host.context.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE).edit();

            // commit() finishes writing before onClick returns, so the value is stored by the time
            // this handler ends.
            editor.putString("LANGUAGES", languageHolder.second);
            editor.commit();
        }
    }
}
