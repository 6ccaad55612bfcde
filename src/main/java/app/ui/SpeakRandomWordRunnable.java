/*
 * Runnable for MULTIPLE_44_RANDOM that reads the question at the activity's randomIndex aloud
 * through its TextToSpeech, unless the activity's questions string contains ebele or hona or
 * starts with Chishona, in which cases nothing is spoken.
 */
package app.ui;

import android.content.Context;
import android.content.SharedPreferences;
import android.speech.tts.TextToSpeech;

import zw.co.gotronicsafrica.bursys.MULTIPLE_44_RANDOM;

public class SpeakRandomWordRunnable implements Runnable {
    public final MULTIPLE_44_RANDOM activity;

    public SpeakRandomWordRunnable(MULTIPLE_44_RANDOM activity) {
        this.activity = activity;
    }

    @Override
    public void run() {

        SharedPreferences prefs = activity.getSharedPreferences("MyApp_Settings00xbn" , Context.MODE_PRIVATE);

        if (activity.questions.contains("ebele")) {

        } else if (activity.questions.contains("hona")) {

        } else if (activity.questions.startsWith("Chishona")) {
            String CHISHONA = prefs.getString("SUBJECT", "");

        } else {
            String textToSpeak = activity.questionsList[activity.randomIndex];

            // Underscores are removed before speaking, e.g. the _at becomes the at.
            textToSpeak = textToSpeak.replace("_", "");

            // QUEUE_FLUSH drops anything still queued so only this question is heard.
            activity.tts.speak(textToSpeak, TextToSpeech.QUEUE_FLUSH, null);
        }

    }
}
