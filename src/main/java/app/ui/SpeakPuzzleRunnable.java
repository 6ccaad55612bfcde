/*
 * Speaks the puzzle question at the shared static currentIndex through the screen's tts, after
 * checking the saved subject.
 */
package app.ui;

import android.content.Context;
import android.content.SharedPreferences;
import android.speech.tts.TextToSpeech;

import zw.co.gotronicsafrica.bursys.MULTIPLE_11_PUZZLE;

/**
 * Reads the current question aloud unless the subject is isiNdebele or Chishona.
 */
public class SpeakPuzzleRunnable implements Runnable {
    public final MULTIPLE_11_PUZZLE puzzle;

    public SpeakPuzzleRunnable(MULTIPLE_11_PUZZLE puzzle) {
        this.puzzle = puzzle;
    }

    @Override
    public void run() {
        SharedPreferences settings = puzzle.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);
        String subject = settings.getString("SUBJECT", "");

        // With no subject saved, the empty default matches neither excluded name, so the question
        // is spoken.
        if (!subject.equals("isiNdebele") && !subject.equals("Chishona")) {
            String spokenText = puzzle.questions[MULTIPLE_11_PUZZLE.currentIndex].replace("_", "");
            // QUEUE_FLUSH drops any speech still queued, so only the newest question is heard.
            puzzle.tts.speak(spokenText, TextToSpeech.QUEUE_FLUSH, null);
        }
    }
}
