/*
 * Reads the SUBJECT preference and, unless it is exactly isiNdebele or Chishona, speaks the
 * current question with every underscore removed, flushing queued speech.
 */
package app.ui;

import android.content.Context;
import android.speech.tts.TextToSpeech;
import zw.co.gotronicsafrica.bursys.MULTIPLE_11_FRACTION3_DATABASE;

public class SpeakSubjectTask implements Runnable {
    public final MULTIPLE_11_FRACTION3_DATABASE activity;

    @Override
    public void run() {
        String openid = this.activity.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE).getString("SUBJECT", "");
        if (!openid.equals("isiNdebele") && !openid.equals("Chishona")) {
            String item = activity.questions[MULTIPLE_11_FRACTION3_DATABASE.questionIndex];
            // For example, "2 + _ = 5" is spoken as "2 +  = 5". A missing SUBJECT reads as the
            // empty string, so speech still happens.
            String lang = item.replace("_", "");

            activity.tts.speak(lang, TextToSpeech.QUEUE_FLUSH, null);
        }
    }

    public SpeakSubjectTask(MULTIPLE_11_FRACTION3_DATABASE activity) {
        this.activity = activity;
    }
}
