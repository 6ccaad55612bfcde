/*
 * Speaks the entry in optionsThree at the shared static currentIndex through the activity's
 * TextToSpeech, with QUEUE_FLUSH dropping any speech still queued.
 */
package app.ui;

import android.speech.tts.TextToSpeech;

import zw.co.gotronicsafrica.bursys.MULTIPLE_22_WITH_AUDIO;

public class SpeakWordRunnable3 implements Runnable {
    public final MULTIPLE_22_WITH_AUDIO audio;

    public SpeakWordRunnable3(MULTIPLE_22_WITH_AUDIO audio) {
        this.audio = audio;
    }

    @Override
    public void run() {
        String word = audio.optionsThree[MULTIPLE_22_WITH_AUDIO.currentIndex];
        audio.speech.speak(word, TextToSpeech.QUEUE_FLUSH, null);
    }
}
