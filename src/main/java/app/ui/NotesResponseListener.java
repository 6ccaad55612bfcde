/*
 * Handles a chat-style JSON reply for the NOTES screen. It takes the first choice's message
 * content and stores it as OBJECTIVES, and stores a cut-down topic as TOPIC, both in the same
 * private preferences file. It then asks NOTES to build the PDF. If parsing fails, it dismisses
 * the progress dialog and shows the error instead.
 */
package app.ui;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.widget.Toast;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import zw.co.gotronicsafrica.bursys.NOTES;

public class NotesResponseListener implements com.android.volley.Response.Listener {

    public final NOTES notes;
    public final ProgressDialog progressDialog;

    @Override
    public void onResponse(Object response2) {
        JSONObject response = (JSONObject) response2;
        // Handle the response JSON here
        String cont = "";
        try {
            // Only the first choice is used. A missing key or an empty array closes the dialog,
            // shows the error and saves nothing.
            JSONArray choicesArray = response.getJSONArray("choices");
            JSONObject choiceObject = choicesArray.getJSONObject(0);
            JSONObject messageObject = choiceObject.getJSONObject("message");
            cont = messageObject.getString("content");
        } catch (JSONException e) {
            progressDialog.dismiss();
            Toast.makeText(this.notes, e.toString(), Toast.LENGTH_LONG).show();
            return;
        }

        String fullTopic1 = this.notes.getSharedPreferences("MyApp_Settings00" + "xbn", Context.MODE_PRIVATE)
                .getString("TOPIC_NAME", "");

        //convert arg to TOPIC

        String[] parts = fullTopic1.split(":", 2);
        // The split happens once at the first colon. "Unit 2: Fractions" becomes "Fractions", "a:
        // b: c" becomes "b: c", and a topic with no colon is kept whole and untrimmed.
        String actualTopic1 = (parts.length > 1) ? parts[1].trim() : fullTopic1;

        SharedPreferences.Editor topicEditor = this.notes.getSharedPreferences("MyApp_Settings00" + "xbn", Context.MODE_PRIVATE).edit();
        topicEditor.putString("TOPIC", actualTopic1);
        // commit writes synchronously and returns only once the value is stored.
        topicEditor.commit();
        //convert arg to OBJECTIVES
        SharedPreferences.Editor objectivesEditor = this.notes.getSharedPreferences("MyApp_Settings00" + "xbn", Context.MODE_PRIVATE).edit();
        objectivesEditor.putString("OBJECTIVES", cont);
        objectivesEditor.commit();

        // This is reached only after both TOPIC and OBJECTIVES have been committed.
        NOTES.createPdf(this.notes);
    }

    public NotesResponseListener(NOTES notes, ProgressDialog progressDialog) {
        this.notes = notes;
        this.progressDialog = progressDialog;
    }
}
