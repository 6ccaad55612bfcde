/*
 * Speaks the altPictureFlags entry at the static MULTIPLE_11_DATABASE.questionIndex, replacing any
 * speech already queued. questionIndex must lie within the array, and tts must already be set when
 * run executes.
 */
package app.ui;

import android.speech.tts.TextToSpeech;
import zw.co.gotronicsafrica.bursys.MULTIPLE_11_DATABASE;

public class SpeakFirstItemTask implements Runnable {
    public final MULTIPLE_11_DATABASE activity;

    @Override
    public void run() {
        String[] array = activity.altPictureFlags;
        String item = array[MULTIPLE_11_DATABASE.questionIndex];

        activity.tts.speak(item, TextToSpeech.QUEUE_FLUSH, null);
    }

    public SpeakFirstItemTask(MULTIPLE_11_DATABASE activity) {
        this.activity = activity;
    }
}
