/*
 * When run, reads the SUBJECT setting and speaks the current question through the activity's
 * text-to-speech engine unless the subject rules it out.
 */
package app.ui;

import android.content.SharedPreferences;
import android.speech.tts.TextToSpeech;

import zw.co.gotronicsafrica.bursys.MULTIPLE_CHOICE_BY_4_EXPLANATION;

public class SubjectSpeakRunnable2 implements Runnable {

    private final MULTIPLE_CHOICE_BY_4_EXPLANATION activity;

    public SubjectSpeakRunnable2(MULTIPLE_CHOICE_BY_4_EXPLANATION activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        SharedPreferences mySharedPreferences55 = activity.getSharedPreferences("MyApp_Settings00xbn", MULTIPLE_CHOICE_BY_4_EXPLANATION.MODE_PRIVATE);
        String ggggg = mySharedPreferences55.getString("SUBJECT", "");
        // Subjects containing "ebele" or "hona", or starting with "Chi", stay silent; a missing
        // subject, read as empty, is spoken.
        if (ggggg.contains("ebele") ||
                ggggg.contains("hona")) {
            // Nothing is spoken for these subjects
        } else {
            if (!ggggg.startsWith("Chi")) {
                // Underscores are removed, so "The ___ sat" is read as "The  sat"; QUEUE_FLUSH
                // drops any speech still queued.
                String toSpeak = activity.questions[MULTIPLE_CHOICE_BY_4_EXPLANATION.questionIndex].replace("_", "");
                activity.speech.speak(toSpeak, TextToSpeech.QUEUE_FLUSH, null);
            }
        }
    }
}
