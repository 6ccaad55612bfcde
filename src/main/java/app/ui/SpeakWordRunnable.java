/*
 * Speaks the subtitle at the activity's shared question index with text-to-speech. Flushing the
 * queue means only the current word is heard.
 */
package app.ui;

import android.speech.tts.TextToSpeech;

import zw.co.gotronicsafrica.bursys.MULTIPLE_11_INFANT3;

public class SpeakWordRunnable implements Runnable {
    public final MULTIPLE_11_INFANT3 activity;
    public SpeakWordRunnable(MULTIPLE_11_INFANT3 activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        String word = activity.subtitles[MULTIPLE_11_INFANT3.questionIndex];

        activity.tts.speak(word, TextToSpeech.QUEUE_FLUSH, null);
    }
}
