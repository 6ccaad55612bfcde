/*
 * Runs the first chat turn of a lesson. It adds a "Typing..." placeholder from Studsys, then 300
 * ms later reads TITLE from the shared settings. It then either greets and sends a lesson request
 * as the user, or names the topic and speaks it aloud.
 */
package app.ui2;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.speech.tts.TextToSpeech;

import com.example.easychatgpt.MainActivity;

public class TutorGreetingTask implements Runnable {
    public final String topic;
    public final MainActivity activity;

    public TutorGreetingTask(MainActivity activity, String topic) {
        this.activity = activity;
        this.topic = topic;
    }

    @Override
    public void run() {
        activity.messages.add(new ChatMessage("Typing...", "Studsys"));
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                SharedPreferences prefs = activity.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);
                String qc = prefs.getString("COUNTRY", "ZAMBIA");
                String data = prefs.getString("DATA", "");
                String title = prefs.getString("TITLE", "");
                String hint = prefs.getString("HINT", "");
                // TITLE equal to TUTOR takes the greeting path, whose sendMessage call waits a
                // further 200 ms, about 500 ms after this task starts.
                if (title.equals("TUTOR")) {
                    activity.showBotReply("Hi! \uD83D\uDC4B");
                    Handler handler2 = new Handler();
                    handler2.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            activity.sendMessage("i'm here for the lesson");
                        }
                    }, 200);
                } else {
                    String response = "Okay our topic is " + topic + "\n\nWhat do you want to know today?";
                    activity.showBotReply(response);
                    String prompt = "Okay our topic is " + topic + "\n\nWhat do you want to know today?";
                    // QUEUE_FLUSH drops any speech still queued, so only this prompt is heard.
                    activity.textToSpeech.speak(prompt, TextToSpeech.QUEUE_FLUSH, null);
                }
            }
        }, 300);
    }
}
