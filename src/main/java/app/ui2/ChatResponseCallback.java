/*
 * Handles a successful chat reply: it takes the text of the first choice's message and passes a
 * copy with markdown marks removed to replaceTypingWith. It reads a further stripped copy aloud
 * and appends the exchange to a rolling transcript kept in shared preferences under HISTORY.
 */
package app.ui2;

import android.content.SharedPreferences;
import android.speech.tts.TextToSpeech;

import com.example.easychatgpt.Projects;

import org.json.JSONException;
import org.json.JSONObject;

public final class ChatResponseCallback implements com.android.volley.Response.Listener {
    public final Projects activity;
    public final SharedPreferences preferences;
    /**
     * The user's text that produced this reply; it is written into the transcript beside the
     * answer.
     */
    public final String prompt;

    public ChatResponseCallback(Projects projects, SharedPreferences sharedPreferences, String str) {
        this.activity = projects;
        this.preferences = sharedPreferences;
        this.prompt = str;
    }

    @Override
    public final void onResponse(Object response) {
        Projects projects = this.activity;
        SharedPreferences sharedPreferences = this.preferences;
        String str = this.prompt;
        JSONObject jSONObject = (JSONObject) response;
        int defaultIndex = Projects.defaultIndex;
        try {
            String string = jSONObject.getJSONArray("choices").getJSONObject(0).getJSONObject("message")
                    .getString("content");
            // Display and speech both drop '#', and speech also drops '*', '-' and '_'. The
            // displayed text keeps '-' and '_'.
            String withoutHashes = string.replace("#", "");
            String spokenText = withoutHashes.replace("*", "").replace("-", "");
            String displayText = withoutHashes.replace("*", "");
            projects.replaceTypingWith(displayText);
            // QUEUE_FLUSH cuts off anything still being spoken.
            projects.textToSpeech.speak(spokenText.replace("_", ""), TextToSpeech.QUEUE_FLUSH, null);
            android.content.SharedPreferences.Editor edit = sharedPreferences.edit();
            // The transcript stores the raw content, markdown included. Once it passes 5000
            // characters only the last 4000 are kept, so 5200 characters become substring(1200).
            String history = sharedPreferences.getString("HISTORY", "") + "\nUser: " + str + "\nAI: " + string;
            if (history.length() > 5000) {
                history = history.substring(history.length() - 4000);
            }
            edit.putString("HISTORY", history);
            edit.apply();
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
    }
}
