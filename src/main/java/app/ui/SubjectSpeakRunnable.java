package app.ui;

import android.content.Context;
import android.speech.tts.TextToSpeech;

import zw.co.gotronicsafrica.bursys.MULTIPLE_PICTURES432_VERTICAL;

/**
 * Runnable to speak the current question
 * Uses TextToSpeech, except for some subjects
 */
public class SubjectSpeakRunnable implements Runnable {
    public final MULTIPLE_PICTURES432_VERTICAL activity;

    public SubjectSpeakRunnable(MULTIPLE_PICTURES432_VERTICAL activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Get current subject from preferences
        String subject = activity.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE)
                .getString("SUBJECT", "");

        // Speak the current question text unless the subject is skipped
        if (!subject.contains("ebele") &&
                !subject.contains("hona") &&
                !subject.startsWith("Chi")) {

            // Remove underscores before speaking
            String questionText = activity.questions[MULTIPLE_PICTURES432_VERTICAL.questionIndex]
                    .replace("_", "");

            // QUEUE_FLUSH cuts off any speech still playing.
            activity.tts.speak(questionText, TextToSpeech.QUEUE_FLUSH, null);
        }
    }
}
