/*
 * Reads the current open-question quiz item aloud, offering its two options as a choice. It is
 * skipped for topics whose names match the listed language strings. The question and options are
 * taken at MULTIPLE_OPEN's static questionIndex.
 */
package app.ui;

import android.content.Context;
import android.content.SharedPreferences;
import android.speech.tts.TextToSpeech;

import zw.co.gotronicsafrica.bursys.MULTIPLE_OPEN;

public class SpeakQuestionRunnable2 implements Runnable {

  public final MULTIPLE_OPEN activity;

  public SpeakQuestionRunnable2(MULTIPLE_OPEN activity) {
    super();
    this.activity = activity;
  }

  @Override
  public void run() {
    SharedPreferences settings = activity.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);
    String topicName = settings.getString("TOPIC_NAME", "");
    // The check is case-sensitive on TOPIC_NAME, and a missing value reads as empty and is spoken.
    // A topic containing "ebele" or "shona", or starting with "Chishona", is not spoken.
    if(!topicName.contains("ebele") && !topicName.contains("shona") && !topicName.startsWith("Chishona")) {
      // Underscores are removed from the question. For question "2 + _ = 5" with options "3" and
      // "4", the text is "2 +  = 5 Is it 3 or 4". questionIndex must be valid for all three
      // arrays.
      String toSpeak = activity.questions[MULTIPLE_OPEN.questionIndex].replace("_", "") + " Is it " + activity.option1s[MULTIPLE_OPEN.questionIndex] + " or " + activity.option2s[MULTIPLE_OPEN.questionIndex];
      // QUEUE_FLUSH drops anything still queued, so only this text plays.
      activity.t1.speak(toSpeak, TextToSpeech.QUEUE_FLUSH, null);
    }
  }
}
