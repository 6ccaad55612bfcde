/*
 * Reads the saved subject from shared preferences and, unless it contains ebele or hona or starts
 * with Chi, speaks the current question aloud.
 */
package app.ui;

import android.content.Context;
import android.content.SharedPreferences;
import android.speech.tts.TextToSpeech;

import zw.co.gotronicsafrica.bursys.MULTIPLE_11;

public class SpeakSubjectTask3 implements Runnable {
    public final MULTIPLE_11 activity;

    public SpeakSubjectTask3(MULTIPLE_11 activity) { this.activity = activity; }

    @Override
    public void run() {
        SharedPreferences prefs = activity.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);
        String subject = prefs.getString("SUBJECT", "");

        // The question is taken at the static questionIndex with underscores removed, and
        // QUEUE_FLUSH drops any speech still queued.
        if (!subject.contains("ebele") && !subject.contains("hona") && !subject.startsWith("Chi")) {
            String cleanQuestion = activity.questions[MULTIPLE_11.questionIndex].replace("_", "");
            activity.tts.speak(cleanQuestion, TextToSpeech.QUEUE_FLUSH, null);
        }
    }
}
