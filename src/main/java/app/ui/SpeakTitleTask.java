package app.ui;

import android.content.Context;
import android.speech.tts.TextToSpeech;
import zw.co.gotronicsafrica.bursys.MULTIPLE_11_FRACTION2_DATABASE;

public class SpeakTitleTask implements Runnable {

    public final MULTIPLE_11_FRACTION2_DATABASE activity;

    public SpeakTitleTask(MULTIPLE_11_FRACTION2_DATABASE multiple_11_FRACTION2_DATABASE) {
        this.activity = multiple_11_FRACTION2_DATABASE;
    }

    @Override
    public void run() {
        String subject = this.activity.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE).getString("SUBJECT", "");
        // these language subjects are not read aloud
        if (subject.equals("isiNdebele") || subject.equals("Chishona")) {
            return;
        }
        // Underscores are removed so blanks are not spoken. QUEUE_FLUSH flushes speech already
        // pending.
        String text = this.activity.questions[MULTIPLE_11_FRACTION2_DATABASE.currentIndex].replace("_", "");
        this.activity.tts.speak(text, TextToSpeech.QUEUE_FLUSH, null);
    }
}
