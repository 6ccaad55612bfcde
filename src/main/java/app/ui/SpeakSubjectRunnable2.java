/*
 * Speaks the current question with text-to-speech unless the saved subject matches one of the
 * skipped patterns. QUEUE_FLUSH drops any speech still queued.
 */
package app.ui;

import android.content.Context;
import android.content.SharedPreferences;
import android.speech.tts.TextToSpeech;

public class SpeakSubjectRunnable2 implements Runnable {
    public final Exercise43Activity mia;

    public SpeakSubjectRunnable2(Exercise43Activity mia) {
        this.mia = mia;
    }

    @Override
    public void run() {
        SharedPreferences settings = mia.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);
        String subject = settings.getString("SUBJECT", "");
        // Subjects containing "ebele" or "hona", or starting with "Chi", are not spoken. An unset
        // subject reads as "" and is spoken.
        if (!subject.contains("ebele") && !subject.contains("hona") && !subject.startsWith("Chi")) {
            String question = mia.questions[Exercise43Activity.currentIndex];
            // Underscores are removed before speaking; for example, "The __ sat" becomes "The
            // sat".
            question = question.replace("_", "");
            mia.tts.speak(question, TextToSpeech.QUEUE_FLUSH, null);
        }
    }
}
