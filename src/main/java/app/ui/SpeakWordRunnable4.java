/*
 * Speaks the question at the shared static questionIndex through the screen's speech engine, after
 * checking the subject saved in the app settings.
 */
package app.ui;

import android.content.Context;
import android.content.SharedPreferences;
import android.speech.tts.TextToSpeech;

import zw.co.gotronicsafrica.bursys.MULTIPLE_11_FRACTION_DATABASE;

/**
 * Reads the current question aloud unless the subject is isiNdebele or Chishona.
 */
public class SpeakWordRunnable4 implements Runnable {
    public final MULTIPLE_11_FRACTION_DATABASE database;

    public SpeakWordRunnable4(MULTIPLE_11_FRACTION_DATABASE database) {
        this.database = database;
    }

    @Override
    public void run() {
        SharedPreferences settings = database.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);
        String subject = settings.getString("SUBJECT", "");

        // With no subject saved, the empty default matches neither excluded name, so the question
        // is spoken.
        if (!subject.equals("isiNdebele") && !subject.equals("Chishona")) {
            String spokenText = database.questions[MULTIPLE_11_FRACTION_DATABASE.questionIndex].replace("_", "");
            // QUEUE_FLUSH drops any speech still queued, so only the newest question is heard.
            database.speech.speak(spokenText, TextToSpeech.QUEUE_FLUSH, null);
        }
    }
}
