package app.ui;

import android.content.Context;
import android.content.SharedPreferences;
import android.speech.tts.TextToSpeech;

import zw.co.gotronicsafrica.bursys.MULTIPLE_11_FRACTION4;
import zw.co.gotronicsafrica.bursys.MULTIPLE_2_PICTURES;
import zw.co.gotronicsafrica.bursys.MULTIPLE_3_PICTURES;

/**
 * Reads the current question aloud on one of the picture or fraction quiz screens (posted a
 * moment after the question is shown). Questions of the isiNdebele and Chishona subjects are not
 * spoken, since the speech engine reads English; underscores (blanks) are left out.
 */
public final class SubjectSpeaker2 implements Runnable {
    public final int kind;
    public final Object activity;

    public SubjectSpeaker2(MULTIPLE_2_PICTURES activity) { kind = 0; this.activity = activity; }
    public SubjectSpeaker2(MULTIPLE_3_PICTURES activity) { kind = 1; this.activity = activity; }
    public SubjectSpeaker2(MULTIPLE_11_FRACTION4 activity) { kind = 2; this.activity = activity; }

    @Override
    public void run() {
        TextToSpeech tts;
        String question;
        SharedPreferences prefs;
        switch (kind) {
            case 0: {
                MULTIPLE_2_PICTURES a = (MULTIPLE_2_PICTURES) activity;
                prefs = a.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);
                tts = a.textToSpeech;
                question = a.questions[MULTIPLE_2_PICTURES.questionIndex];
                break;
            }
            case 1: {
                MULTIPLE_3_PICTURES a = (MULTIPLE_3_PICTURES) activity;
                prefs = a.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);
                tts = a.tts;
                question = a.questions[MULTIPLE_3_PICTURES.currentIndex];
                break;
            }
            default: {
                MULTIPLE_11_FRACTION4 a = (MULTIPLE_11_FRACTION4) activity;
                prefs = a.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);
                tts = a.speech;
                question = a.questions[MULTIPLE_11_FRACTION4.questionIndex];
                break;
            }
        }
        String subject = prefs.getString("SUBJECT", "");
        if (subject.contains("ebele") || subject.contains("hona")) {
            return;
        }
        if (tts != null && question != null) {
            tts.speak(question.replace("_", ""), TextToSpeech.QUEUE_FLUSH, null);
        }
    }
}
