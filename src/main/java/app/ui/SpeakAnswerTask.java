/*
 * Runnable that reads out the current question and its two options through the activity's
 * text-to-speech engine. It skips topics matched by the checks below.
 */
package app.ui;

import android.content.Context;
import android.content.SharedPreferences;
import android.speech.tts.TextToSpeech;

import zw.co.gotronicsafrica.bursys.MULTIPLE_22_INFANTS;

public class SpeakAnswerTask implements Runnable {

    public final MULTIPLE_22_INFANTS p;

    public SpeakAnswerTask(MULTIPLE_22_INFANTS p) {
        this.p = p;
    }

    @Override
    public void run() {
        SharedPreferences prefs = p.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);
        String topic = prefs.getString("TOPIC_NAME", "");

        // The matches are case-sensitive. An empty or missing topic matches none of them and is
        // spoken.
        if (topic.contains("EBELE") || topic.contains("shona") || topic.startsWith("CHISHONA")) {
            return;
        }

        String q = p.questions[MULTIPLE_22_INFANTS.currentIndex].replace("_", "");
        // For example, "Cat is _" with options "big" and "small" gives "Cat is  Is it big or
        // small".
        String answer = q + " Is it " + p.optionA[MULTIPLE_22_INFANTS.currentIndex] + " or "
                + p.optionB[MULTIPLE_22_INFANTS.currentIndex];

        // QUEUE_FLUSH drops anything still queued before this is spoken.
        p.tts.speak(answer, TextToSpeech.QUEUE_FLUSH, null);
    }
}
