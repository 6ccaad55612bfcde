package app.ui;

import android.content.SharedPreferences;
import android.speech.tts.TextToSpeech;

import zw.co.gotronicsafrica.bursys.MULTIPLE_44_DATABASE;

// Speaks the current question unless the subject rules it out
public class WordSpeaker implements Runnable {

    private final MULTIPLE_44_DATABASE activity;

    public WordSpeaker(MULTIPLE_44_DATABASE activity) {
        this.activity = activity;
    }

    @Override
    public void run() {

        // Read settings from shared preferences (MyApp_Settings00xbn)
        SharedPreferences mySharedPreferences55 =
                activity.getSharedPreferences("MyApp_Settings00xbn", MULTIPLE_44_DATABASE.MODE_PRIVATE);

        // Subjects are matched as substrings, so any subject holding these fragments anywhere
        // stays silent.
        if (activity.subject.contains("ebele") || activity.subject.contains("hona")) {
            // Nothing is spoken for these subjects.
        } else if (activity.subject.startsWith("Chishona")) {
            // Only reads the subject; nothing is spoken.
            mySharedPreferences55.getString("SUBJECT", "");
        } else {
            // Otherwise: remove underscores from the current question and speak it.
            String questionText = activity.questions[MULTIPLE_44_DATABASE.questionIndex].replace("_", "");
            // QUEUE_FLUSH drops speech still queued or playing, so only this question is heard.
            activity.speech.speak(questionText, TextToSpeech.QUEUE_FLUSH, null);
        }
    }
}
