/*
 * Runnable that reads aloud, through the activity's text-to-speech engine, the notes entry at the
 * shared static question index.
 */
package app.ui;

import android.speech.tts.TextToSpeech;

import zw.co.gotronicsafrica.bursys.MULTIPLE_22_WITH_AUDIO_DATABASE;

// ─── TTS SPEAKER FOR THE CURRENT ENTRY ───────────────────────────────────────
public class SpeakQuestionRunnable implements Runnable {
    public final MULTIPLE_22_WITH_AUDIO_DATABASE database;
    public SpeakQuestionRunnable(MULTIPLE_22_WITH_AUDIO_DATABASE database) {
        this.database=database;
    }
    @Override
    public void run() {
        String questionText = database.answerNotes[MULTIPLE_22_WITH_AUDIO_DATABASE.questionIndex];
        // questionIndex must lie inside answerNotes; QUEUE_FLUSH drops any speech still queued, so
        // only this entry is heard.
        database.speech.speak(questionText, TextToSpeech.QUEUE_FLUSH, null);
    }
}
