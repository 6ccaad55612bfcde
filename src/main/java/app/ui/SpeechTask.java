/*
 * Reads the current question aloud through the activity's TextToSpeech engine, unless the stored
 * SUBJECT contains "ebele" or "hona" or begins with "Chi". The question comes from the activity's
 * questions array at the static questionIndex, and underscores are removed before it is spoken.
 */
package app.ui;

import android.content.Context;
import android.content.SharedPreferences;
import android.speech.tts.TextToSpeech;

import zw.co.gotronicsafrica.bursys.MULTIPLE_PICTURES432_HORIZONTAL;

public class SpeechTask implements Runnable {
   public final MULTIPLE_PICTURES432_HORIZONTAL activity;

   public SpeechTask(MULTIPLE_PICTURES432_HORIZONTAL activity) {
      this.activity = activity;
   }

   @Override
   public void run() {
      SharedPreferences preferences = this.activity.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);
      // A missing SUBJECT defaults to the empty string, which passes the check below, so the
      // question is spoken.
      String subject = preferences.getString("SUBJECT", "");
      if (!subject.contains("ebele") && !subject.contains("hona") && !subject.startsWith("Chi")) {
         String question = this.activity.questions[MULTIPLE_PICTURES432_HORIZONTAL.questionIndex];
         String spokenText = question.replace("_", "");
         // QUEUE_FLUSH flushes any speech still playing, so only the current question is heard.
         this.activity.tts.speak(spokenText, TextToSpeech.QUEUE_FLUSH, null);
      }

   }
}
