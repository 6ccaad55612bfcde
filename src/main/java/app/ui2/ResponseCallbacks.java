package app.ui2;

import android.content.SharedPreferences;
import android.speech.tts.TextToSpeech;

import com.android.volley.Response;
import com.example.easychatgpt.MainActivity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles the tutor chat's reply to one prompt: shows it in place of the "Typing..." bubble,
 * speaks it, and appends the exchange to HISTORY (the last 4000 characters once it passes 5000).
 */
public final class ResponseCallbacks implements Response.Listener<JSONObject> {
    public final MainActivity activity;
    public final SharedPreferences preferences;
    public final String prompt;

    public ResponseCallbacks(MainActivity activity, SharedPreferences preferences, String prompt) {
        this.activity = activity;
        this.preferences = preferences;
        this.prompt = prompt;
    }

    @Override
    public void onResponse(JSONObject response) {
        try {
            // The reply is choices[0].message.content; markup characters are dropped for display
            // and, with '-' and '_', for speech.
            String reply = response.getJSONArray("choices").getJSONObject(0).getJSONObject("message").getString("content");
            String withoutHashes = reply.replace("#", "");
            activity.showBotReply(withoutHashes.replace("*", ""));
            activity.textToSpeech.speak(withoutHashes.replace("*", "").replace("-", "").replace("_", ""), TextToSpeech.QUEUE_FLUSH, null);
            String history = preferences.getString("HISTORY", "") + "\nUser: " + prompt + "\nAI: " + reply;
            if (history.length() > 5000) {
                history = history.substring(history.length() - 4000);
            }
            preferences.edit().putString("HISTORY", history).apply();
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
    }
}
