/*
 * Runnable for MULTIPLE_11_PUZZLE_DATABASE that speaks the current question, found by the static
 * questionIndex, through the activity's speech engine unless SUBJECT is isiNdebele or Chishona.
 */
package app.ui;

import android.content.SharedPreferences;

import zw.co.gotronicsafrica.bursys.MULTIPLE_11_PUZZLE_DATABASE;

public class SpeakWordRunnable2 implements Runnable {
    public final MULTIPLE_11_PUZZLE_DATABASE activity;

    public SpeakWordRunnable2(MULTIPLE_11_PUZZLE_DATABASE activity) {
        this.activity = activity;
    }

    @Override
    public void run() {

        SharedPreferences sharedPreferences00 = activity.getSharedPreferences("MyApp_Settings00xbn", MULTIPLE_11_PUZZLE_DATABASE.MODE_PRIVATE);

        String SUBJECT = sharedPreferences00.getString("SUBJECT", "");

        if (!SUBJECT.equals("isiNdebele") && !SUBJECT.equals("Chishona")) {

            String speakText = activity.questions[MULTIPLE_11_PUZZLE_DATABASE.questionIndex];
            // Underscores are stripped first, e.g. c_t is spoken as ct, and QUEUE_FLUSH cuts off
            // any speech still queued.
            speakText = speakText.replace("_", "");

            activity. speech .speak (speakText, android.speech.tts.TextToSpeech.QUEUE_FLUSH, null);

        }
    }
}
