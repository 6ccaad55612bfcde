package app.ui;

import android.content.Context;
import android.speech.tts.TextToSpeech;
import zw.co.gotronicsafrica.bursys.MULTIPLE_44;

/** Speaks the current MULTIPLE_44 question via TTS unless SUBJECT2 is one of the excluded subjects. */
public class SpeakSubject2Runnable implements Runnable {
    public final MULTIPLE_44 activity;

    public SpeakSubject2Runnable(MULTIPLE_44 activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        android.content.SharedPreferences prefs =
                activity.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);
        String subject2 = prefs.getString("SUBJECT2", "");
        // ISINDEBELE and CHISHONA must match exactly; any value containing hona is also silent.
        if (!subject2.equals("ISINDEBELE")
                && !subject2.contains("hona")
                && !subject2.equals("CHISHONA")) {
            String questionText = activity.questions[MULTIPLE_44.i]
                    .replace("_", "");
            // QUEUE_FLUSH cuts off any speech in progress.
            activity.tts.speak(questionText, TextToSpeech.QUEUE_FLUSH, null);
        }
    }
}
