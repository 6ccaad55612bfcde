/*
 * Speaks a fixed welcome-back greeting through the activity's text-to-speech engine; QUEUE_FLUSH
 * drops any speech still queued or playing.
 */
package app.ui;

import android.speech.tts.TextToSpeech;

import zw.co.gotronicsafrica.bursys.ImageView2;

public class WelcomeSpeechRunnable implements Runnable {
    public final ImageView2 activity;

    @Override
    public void run() {
        activity.speech.speak("Welcome back, to Study sys Digital Learning", TextToSpeech.QUEUE_FLUSH, null);
    }

    public WelcomeSpeechRunnable(ImageView2 activity) {
        this.activity = activity;
    }
}
