/*
 * Reads the current question aloud through the host's TextToSpeech engine t1, unless the SUBJECT
 * preference names isiNdebele or Chishona, in which case nothing is spoken.
 */
package app.ui;

import android.content.Context;
import android.content.SharedPreferences;
import android.speech.tts.TextToSpeech;

import zw.co.gotronicsafrica.bursys.MULTIPLE_11_FRACTION2;

public class SpeakSubjectRunnable5 implements Runnable {
    public final MULTIPLE_11_FRACTION2 activity;
    public SpeakSubjectRunnable5(MULTIPLE_11_FRACTION2 activity) { this.activity = activity; }
    @Override
    public void run() {
        SharedPreferences settings = activity.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);
        String subject = settings.getString("SUBJECT", "");
        if (subject.equals("isiNdebele") || subject.equals("Chishona")) return;
        // Underscores are stripped so the engine does not read them, so "5 + _ = 8" is spoken as
        // "5 +  = 8"; QUEUE_FLUSH drops anything still queued.
        String questionText = activity.questions[MULTIPLE_11_FRACTION2.i].replace("_", "");
        activity.t1.speak(questionText, TextToSpeech.QUEUE_FLUSH, null);
    }
}
