package app.ui;

import android.content.Context;
import android.speech.tts.TextToSpeech;
import java.util.Locale;
import zw.co.gotronicsafrica.bursys.MULTIPLE_22;

public class SpeakQuestionTask2 implements Runnable {
    public final MULTIPLE_22 activity;

    public SpeakQuestionTask2(MULTIPLE_22 activity) {
        this.activity = activity;
    }

    @Override // java.lang.Runnable
    public void run() {
        String language = this.activity.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE).getString("TOPIC_NAME", "");
        // These tests ignore case: "EBELE" or "SHONA" anywhere, or a "CHISHONA"
        // prefix, suppresses speech.
        String upperLanguage = language.toUpperCase(Locale.ROOT);
        if (upperLanguage.contains("EBELE") || upperLanguage.contains("SHONA") || upperLanguage.startsWith("CHISHONA")) {
            return;
        }
        // Underscores are removed before speaking. "2 + _ = 5" with options 3 and 4 speaks "2 +  =
        // 5 Is it 3 or 4". QUEUE_FLUSH drops any pending speech.
        this.activity.tts.speak(this.activity.questions[MULTIPLE_22.currentIndex].replace("_", "") + " Is it " + this.activity.optionAValues[MULTIPLE_22.currentIndex] + " or " + this.activity.optionBValues[MULTIPLE_22.currentIndex], TextToSpeech.QUEUE_FLUSH, null);
    }
}
