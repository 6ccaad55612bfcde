/*
 * Speaks the current question of MULTIPLE_33_DATABASE with underscores removed and earlier speech
 * flushed, unless the SUBJECT preference rules it out.
 */
package app.ui;

import android.content.Context;
import android.speech.tts.TextToSpeech;
import zw.co.gotronicsafrica.bursys.MULTIPLE_33_DATABASE;

public class SpeakSubjectTeacherTask implements Runnable {
    public final MULTIPLE_33_DATABASE activity;

    @Override
    public void run() {
        String openid = this.activity.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE).getString("SUBJECT", "");
        // Speech is skipped when SUBJECT contains "ebele" or "hona" or starts with "Chi", so
        // isiNdebele, Chishona and any other subject starting with "Chi" stay silent. An absent
        // key gives "" and speaks.
        if (!(openid.contains("ebele")) && !(openid.contains("hona")) && !(openid.startsWith("Chi"))) {
            String item = activity.questions[MULTIPLE_33_DATABASE.currentQuestionIndex];
            String lang = item.replace("_", "");

            activity.textToSpeech.speak(lang, TextToSpeech.QUEUE_FLUSH, null);
        }
    }

    public SpeakSubjectTeacherTask(MULTIPLE_33_DATABASE activity) {
        this.activity = activity;
    }
}
