/*
 * Reads the saved subject and, unless it is an excluded one, speaks the current question aloud
 * with its underscores removed.
 */
package app.ui;

import android.content.Context;
import android.content.SharedPreferences;
import android.speech.tts.TextToSpeech;

import zw.co.gotronicsafrica.bursys.MULTIPLE_PICTURES432_GRIDVIEW;

public class SpeakSubjectRunnable3 implements Runnable
{
    public final MULTIPLE_PICTURES432_GRIDVIEW gridview;

    public SpeakSubjectRunnable3(MULTIPLE_PICTURES432_GRIDVIEW gridview)
    {
        this.gridview = gridview;
    }

    @Override
    public void run()
    {
        SharedPreferences prefs =
                gridview.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);

        String subject = prefs.getString("SUBJECT", "");

        // Speech is skipped when the subject contains "ebele" or "hona" or starts with "Chi". An
        // unset subject reads as empty, so the question is still spoken.
        if (subject.contains("ebele")
                || subject.contains("hona")
                || subject.startsWith("Chi"))
        {
            return;
        }

        String text =
                gridview.questions[MULTIPLE_PICTURES432_GRIDVIEW.questionIndex]
                        .replace("_", "");

        // QUEUE_FLUSH drops anything still queued, so only the latest question is heard.
        gridview.tts.speak(text, TextToSpeech.QUEUE_FLUSH, null);
    }
}
