package app.ui;

import android.content.Context;
import android.speech.tts.TextToSpeech;
import zw.co.gotronicsafrica.bursys.MULTIPLE_11_FRACTION3;

public class SpeakWordRunnable5 implements Runnable {
    public final MULTIPLE_11_FRACTION3 fraction;

    public SpeakWordRunnable5(final MULTIPLE_11_FRACTION3 fraction) {
        this.fraction = fraction;
    }

    @Override
    public void run() {
        final String string = this.fraction.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE).getString("SUBJECT", "");
        // Nothing is spoken for these two subjects. Underscores are removed before speaking, and
        // QUEUE_FLUSH flushes any queued speech.
        if (!string.equals("isiNdebele") && !string.equals("Chishona")) {
            this.fraction.speech.speak(this.fraction.questions[MULTIPLE_11_FRACTION3.questionIndex].replace("_", ""), TextToSpeech.QUEUE_FLUSH, null);
        }
    }
}
