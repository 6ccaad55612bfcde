/*
 * Reads the current question of the pictures database screen aloud, unless the saved SUBJECT
 * matches one of the excluded patterns.
 */
package app.ui;

import static android.content.Context.MODE_PRIVATE;

import android.content.SharedPreferences;
import android.speech.tts.TextToSpeech;

import zw.co.gotronicsafrica.bursys.MULTIPLE_22_PICTURES_DATABASE;

public class SpeakSubjectRunnable6 implements Runnable
{
    public final MULTIPLE_22_PICTURES_DATABASE database;

    public SpeakSubjectRunnable6(MULTIPLE_22_PICTURES_DATABASE database)
    {
        this.database = database;
    }

    @Override
    public void run()
    {
        SharedPreferences SP = database.getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE);
        String subject = SP.getString("SUBJECT", "");
        // The substring checks are case-sensitive. An absent SUBJECT reads as "" and matches
        // neither pattern, so the question is spoken.
        if (subject.contains("ebele") || subject.contains("hona") || subject.startsWith("hona"))
        {
            // These subjects are not read out by text-to-speech
            return;
        }
        // Underscores are removed before speaking, e.g. "A _ is red" becomes "A  is red".
        String currentQuestion=database.questions[MULTIPLE_22_PICTURES_DATABASE.currentIndex].replace("_","");


        // QUEUE_FLUSH drops anything still queued, so only the newest question is heard.
        database.speech.speak(currentQuestion, TextToSpeech.QUEUE_FLUSH, null);
    }
}
