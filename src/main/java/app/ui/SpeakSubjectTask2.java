/*
 * Reads SUBJECT from the MyApp_Settings00xbn preferences and speaks the current question aloud
 * with underscores removed, flushing anything already queued. This is skipped when the subject
 * contains ebele or hona or starts with Chi.
 */
package app.ui;

import android.content.Context;
import android.speech.tts.TextToSpeech;

import zw.co.gotronicsafrica.bursys.MULTIPLE_11_DATABASE;

public class SpeakSubjectTask2 implements Runnable {
    public final MULTIPLE_11_DATABASE database;

    @Override
    public void run() {
        // A missing key yields an empty string, which passes all three checks, so the question is
        // spoken.
        final String mSubjectLocal = database.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE).getString("SUBJECT", "");
        if (!(mSubjectLocal.contains("ebele")) && (!(mSubjectLocal.contains("hona"))) && (!(mSubjectLocal.startsWith("Chi")))) {
            final String utterance = database.questions[MULTIPLE_11_DATABASE.questionIndex].replace("_", "");
            database.tts.speak(utterance, TextToSpeech.QUEUE_FLUSH, null);
        }
    }

    public SpeakSubjectTask2(MULTIPLE_11_DATABASE multipleChoiceActivity) {
        database = multipleChoiceActivity;
    }
}
