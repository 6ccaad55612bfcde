/*
 * Runnable that speaks the current question with underscores removed, unless the saved SUBJECT
 * setting matches one of three text patterns.
 */
package app.ui;

import android.content.Context;
import android.content.SharedPreferences;
import android.speech.tts.TextToSpeech;

import zw.co.gotronicsafrica.bursys.MULTIPLE_CHOICE_BY_3_EXPLANATION;

public class SpeakSubjectRunnable implements Runnable {

    public final MULTIPLE_CHOICE_BY_3_EXPLANATION activity;

    public SpeakSubjectRunnable(MULTIPLE_CHOICE_BY_3_EXPLANATION activity) {
        this.activity = activity;
    }

    @Override
    public void run() {

        SharedPreferences prefs = activity.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);
        String subject = prefs.getString("SUBJECT", "");

        if (!subject.contains("ebele") &&
                !subject.contains("hona") &&
                !subject.startsWith("Chi")) {

            // Blanks are stripped before speaking, so "The __ is red" becomes "The  is red";
            // questionIndex must lie inside questions.
            String cleanQuestion = activity.questions[activity.questionIndex].replace("_", "");

            // QUEUE_FLUSH cuts off any speech still playing, so a new question replaces the
            // previous one at once.
            activity.tts.speak(
                    cleanQuestion,
                    TextToSpeech.QUEUE_FLUSH,
                    null
            );
        }
    }
}
