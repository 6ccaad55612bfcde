/*
 * Speaks the current question with underscores removed unless SUBJECT is exactly isiNdebele or
 * Chishona. QUEUE_FLUSH interrupts any speech still pending.
 */
package app.ui;

import static android.content.Context.MODE_PRIVATE;

import android.content.SharedPreferences;
import android.speech.tts.TextToSpeech;

import zw.co.gotronicsafrica.bursys.MULTIPLE_11_FRACTION4_DATABASE;

public class SpeakWordTask implements Runnable {public final    MULTIPLE_11_FRACTION4_DATABASE activity ;


    public SpeakWordTask(MULTIPLE_11_FRACTION4_DATABASE activity){



        super();

        this.activity=activity;


    }
    @Override
    public void run(){



        SharedPreferences settings = activity.getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE);

        String CHOOSE0 = settings.getString("SUBJECT","");

        // The comparison is exact and case-sensitive, so "chishona" or "Chishona " with a trailing
        // space would still be spoken.
        if(!(CHOOSE0.equals("isiNdebele")||CHOOSE0.equals("Chishona"))) {
            String toSpeak = activity.questions[activity.currentIndex].replace("_", "");
            activity.speech.speak(toSpeak, TextToSpeech.QUEUE_FLUSH, null);
        }


    }
}
