package app.ui;

import android.content.Context;
import android.content.SharedPreferences;
import android.speech.tts.TextToSpeech;

import zw.co.gotronicsafrica.bursys.MULTIPLE_22_PICTURES;

/** Speaks the current question without underscores, except for some subjects (Runnable). */
public class SpeakSubjectRunnable4 implements Runnable {


    /** SpeakSubjectRunnable4: creates an instance of the runnable.
     * @param steelMapImages The MULTIPLE_22_PICTURES host activity. */
    public SpeakSubjectRunnable4(final MULTIPLE_22_PICTURES steelMapImages) {
        this.mapImages = steelMapImages;
    }

    public final MULTIPLE_22_PICTURES mapImages;

    /** Executes the runnable: speaks the current question prompt. */
    @Override
    public void run() {
        final SharedPreferences prefs = this.mapImages.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);
        // A missing SUBJECT reads as "", which matches neither check below, so the question is
        // spoken.
        final String storedValue = prefs.getString("SUBJECT", "");
        
        if (storedValue.contains("ebele") || storedValue.contains("hona") || storedValue.startsWith("hona")) return;
        
        String speakAbleQuestion = this.mapImages.questions[MULTIPLE_22_PICTURES.questionIndex ];
        // Underscores are removed so they are not read aloud.
        speakAbleQuestion = speakAbleQuestion.replace("_", "");
        // QUEUE_FLUSH drops any speech still queued or playing.
        this.mapImages.tts.speak(speakAbleQuestion, TextToSpeech.QUEUE_FLUSH, null);
    }



}
