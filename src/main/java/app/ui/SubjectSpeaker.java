/*
 * Runnable that reads the current question aloud through the activity's text-to-speech engine,
 * unless the SUBJECT preference is isiNdebele or Chishona.
 */
package app.ui;

import android.content.Context;
import android.content.SharedPreferences;
import android.speech.tts.TextToSpeech;

import zw.co.gotronicsafrica.bursys.MULTIPLE_11_FRACTION;

public class SubjectSpeaker implements Runnable {
    public final MULTIPLE_11_FRACTION activity;

    public SubjectSpeaker(MULTIPLE_11_FRACTION activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        String text;
        SharedPreferences pref = activity.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);
        String SUBJECT = pref.getString("SUBJECT", "");
        // A missing SUBJECT reads as "", so speech still runs.
        if (!SUBJECT.equals("isiNdebele") && !SUBJECT.equals("Chishona")) {
            // Underscores are removed so blanks are not spoken: "2 + _ = 5" becomes "2 +  = 5".
            // QUEUE_FLUSH drops any speech still queued.
            text = activity.questions[MULTIPLE_11_FRACTION.questionIndex].replace("_", "");
            activity.textToSpeech.speak(text, TextToSpeech.QUEUE_FLUSH, null);
        }
    }
}
