package app.ui;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.speech.tts.TextToSpeech;
import android.widget.EditText;
import android.widget.Toast;

import org.json.JSONException;
import org.json.JSONObject;

import zw.co.gotronicsafrica.bursys.AI_CONTENT_CREATOR_AUTO_PDF_SUGGESTED_ANSWERS;
import zw.co.gotronicsafrica.bursys.WEBVIEW;

/**
 * Takes the first choice's message content from a JSON reply, appends it to the activity's pending
 * text, announces completion, saves the text as HTML and opens WEBVIEW.
 */
public class AiResponseListener implements com.android.volley.Response.Listener {
    public final AI_CONTENT_CREATOR_AUTO_PDF_SUGGESTED_ANSWERS activity;
    public final EditText input;

    public AiResponseListener(AI_CONTENT_CREATOR_AUTO_PDF_SUGGESTED_ANSWERS activity, EditText input) {
        this.activity = activity;
        this.input = input;
    }

    @Override
    public void onResponse(Object response) {
        JSONObject jsonObject = (JSONObject) response;
        String aiContents = "";

        try {
            // Reads choices[0].message.content. An empty choices array or any missing level throws
            // JSONException: the screen's progress closes and the error is shown; nothing is saved.
            aiContents = jsonObject
                    .getJSONArray("choices")
                    .getJSONObject(0) // Get the first object in the array
                    .getJSONObject("message") // Get the "message" object
                    .getString("content"); // Get the "content" string
        } catch (JSONException e) {
            activity.progress.dismiss();
            Toast.makeText(activity, e.toString(), Toast.LENGTH_LONG).show();
            return;
        }

        /** Add Ai contents; while pendingText is still null, the reply is used on its own. */
        activity.pendingText = (activity.pendingText == null ? "" : activity.pendingText) + aiContents;

        // Speak the completion notice for this assignment
        String text = input.getText().toString() + " Assignment " + String.valueOf(activity.assignmentCount + 1) + " completed!";
        // The spoken number is one-based: an assignmentCount of 0 is announced as "Assignment 1
        // completed!".
        activity.textToSpeech.speak(text, TextToSpeech.QUEUE_FLUSH, null);
        /** Completion info */
        Toast.makeText(activity, "Successfully completed!", Toast.LENGTH_LONG).show();


        // Only the opening ```html marker is stripped.
        String html = activity.pendingText.replace("```html","");
        /** Save data */
        SharedPreferences sp = activity.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = sp.edit();
        edit.putString("HTML", html);
        // commit() writes synchronously, so the HTML is stored before the next screen starts.
        edit.commit();
        /** Move to next screen */
        Intent in = new Intent(activity, WEBVIEW.class);
        activity.startActivity(in);
        // Finishing removes this screen, so Back from WEBVIEW does not return here.
        activity.finish();
    }
}
