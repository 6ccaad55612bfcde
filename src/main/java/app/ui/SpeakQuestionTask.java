/*
 * Runnable that reads the current question and its two options aloud through the activity's
 * text-to-speech engine. It stays silent when TOPIC_NAME contains "ebele" or "shona", or starts
 * with "Chishona".
 */
package app.ui;

import android.content.Context;
import android.content.SharedPreferences;
import android.speech.tts.TextToSpeech;

import zw.co.gotronicsafrica.bursys.MULTIPLE_22_DATABASE;

public class SpeakQuestionTask implements Runnable {
    public final MULTIPLE_22_DATABASE activity;
    public SpeakQuestionTask(MULTIPLE_22_DATABASE activity) {
        this.activity = activity;
    }
    @Override
    public void run() {
        SharedPreferences preferences3 = activity.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);
        String xyz2 = preferences3.getString("TOPIC_NAME", "");
        if(!xyz2.contains("ebele") && !xyz2.contains("shona") && !xyz2.startsWith("Chishona")) {
            // The shared static questionIndex picks the entry from all three arrays. Underscores
            // are removed, so "2 + _ = 5" is spoken as "2 +  = 5 Is it 3 or 4". QUEUE_FLUSH drops
            // any speech still queued.
            activity.speech.speak((activity.questions[MULTIPLE_22_DATABASE.questionIndex].replace("_", "") + " Is it " + activity.option1Answers[MULTIPLE_22_DATABASE.questionIndex] + " or " + activity.option2Answers[MULTIPLE_22_DATABASE.questionIndex]), TextToSpeech.QUEUE_FLUSH, null);
        }
    }
}
