/*
 * Reads the current question aloud with text-to-speech unless the stored SUBJECT passes one of the
 * skip checks. It removes underscores from the question at questionIndex and speaks it with
 * QUEUE_FLUSH, which drops anything still queued.
 */
package app.ui;

import static android.content.Context.MODE_PRIVATE;

import android.content.SharedPreferences;
import android.speech.tts.TextToSpeech;

import zw.co.gotronicsafrica.bursys.MULTIPLE_11_MISSING_DATABASE;

public class SpeakMissingWordTask implements Runnable {



    public final MULTIPLE_11_MISSING_DATABASE activity ;



    public SpeakMissingWordTask(MULTIPLE_11_MISSING_DATABASE activity){



        super();

        this.activity=activity;


    }

    @Override
    public void run(){



        SharedPreferences settings = activity.getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE);

        String CHOOSE0 = settings.getString("SUBJECT","");

        // The checks are case-sensitive substring and prefix tests: "isiNdebele" contains "ebele"
        // and "Chishona" contains "hona", so both are skipped, while an empty or missing SUBJECT
        // is spoken.
        if(CHOOSE0.contains("ebele")||CHOOSE0.contains("hona")||CHOOSE0.startsWith("Chi")){
            return ;
        }

        // questionIndex must be a valid index into questions. "The _ sat" is spoken as "The  sat".
        String toSpeak = activity.questions[ activity.questionIndex].replace("_","");


        activity.tts.speak(toSpeak, TextToSpeech.QUEUE_FLUSH, null);


    }
}
