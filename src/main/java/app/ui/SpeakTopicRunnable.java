/*
 * Speaks the current QuizActivity question through its tts engine with blanks stripped, unless the
 * SUBJECT2 setting names one of the excluded language subjects.
 */
package app.ui;

import android.content.Context;
import android.content.SharedPreferences;
import android.speech.tts.TextToSpeech;

public class SpeakTopicRunnable implements Runnable {

  public final QuizActivity activity;

  public SpeakTopicRunnable(QuizActivity activity) {
    super();
    this.activity = activity;
  }

  @Override
  public void run() {

    SharedPreferences settings = activity.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);
    String topic = settings.getString("SUBJECT2", "");
    // SUBJECT2 equal to "ISINDEBELE" or "CHISHONA", or containing "hona", suppresses speech; a
    // missing value reads as empty and is spoken.
    if(!topic.equals("ISINDEBELE") && !topic.contains("hona") && !topic.equals("CHISHONA")) {
      // "The _ is red" becomes "The  is red"; the static questionIndex must lie within questions.
      String toSpeak = activity.questions[QuizActivity.questionIndex].replace("_", "");
      activity.tts.speak(toSpeak, TextToSpeech.QUEUE_FLUSH, null);
    }
  }
}
