package app.ui;

import android.content.Context;
import android.speech.tts.TextToSpeech;
import zw.co.gotronicsafrica.bursys.MULTIPLE_33;

/** Speaks the current question via TTS unless the stored subject is one of the excluded ones. */
public class SpeakSubjectRunnable7 implements Runnable {
    public final MULTIPLE_33 activity;

    public SpeakSubjectRunnable7(MULTIPLE_33 activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        android.content.SharedPreferences prefs =
                activity.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);
        String subject = prefs.getString("SUBJECT", "");
        // These checks are case-sensitive; matching subjects are left silent.
        if (!subject.contains("ebele")
                && !subject.contains("hona")
                && !subject.startsWith("Chi")) {
            String questionText = activity.questions[MULTIPLE_33.currentIndex]
                    .replace("_", "");
            // QUEUE_FLUSH cuts off any speech in progress.
            activity.tts.speak(questionText, TextToSpeech.QUEUE_FLUSH, null);
        }
    }
}
