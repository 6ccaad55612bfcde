/*
 * Volley response listener for a JSON reply on the QUESTIONS_EDIT screen. It reads the reply text,
 * derives a trimmed topic from the stored TOPIC_NAME, and saves both values to preferences. It
 * then closes the progress dialog and calls QUESTIONS_EDIT.generatePdf, so the PDF step runs only
 * after both values are committed.
 */
package app.ui;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.widget.Toast;

import org.json.JSONException;
import org.json.JSONObject;

import com.android.volley.Response;
import zw.co.gotronicsafrica.bursys.QUESTIONS_EDIT;

/**
 * Handles objectives response, persists parsed values, dismisses progress and triggers PDF generation.
 */
public class TopicObjectivesCallback implements Response.Listener {
    private final QUESTIONS_EDIT questionsEdit;
    private final ProgressDialog pd;

    public TopicObjectivesCallback(QUESTIONS_EDIT questionsEdit, ProgressDialog pd) {
        this.questionsEdit = questionsEdit;
        this.pd = pd;
    }

    @Override
    public void onResponse(Object response) {
        // The cast assumes the request delivers a JSONObject; only JSONException is caught below.
        JSONObject json = (JSONObject) response;
        String content;
        try {
            // Reads choices[0].message.content. A missing field closes the progress dialog and
            // shows the error; no PDF is generated.
            content = json.getJSONArray("choices").getJSONObject(0).getJSONObject("message").getString("content");
        } catch (JSONException e) {
            pd.dismiss();
            Toast.makeText(questionsEdit, e.toString(), Toast.LENGTH_LONG).show();
            return;
        }

        SharedPreferences uz = questionsEdit.getSharedPreferences(
                "MyApp_Settings00xbn", Context.MODE_PRIVATE);
        String topic = uz.getString("TOPIC_NAME", "");
        String retopic = topic;

        // Keep only the part after the first colon, if any
        String[] a1b = topic.split(":", 2);
        if (a1b.length > 1) {
            retopic = a1b[1].trim();
        }

        // TOPIC and OBJECTIVES are committed in separate edits, and both commits finish before
        // generatePdf runs.
        SharedPreferences.Editor ed = questionsEdit.getSharedPreferences(
                "MyApp_Settings00xbn", Context.MODE_PRIVATE).edit();
        ed.putString("TOPIC", retopic);
        ed.commit();

        SharedPreferences.Editor edx = questionsEdit.getSharedPreferences(
                "MyApp_Settings00xbn", Context.MODE_PRIVATE).edit();
        edx.putString("OBJECTIVES", content);
        edx.commit();

        pd.dismiss();
        QUESTIONS_EDIT.generatePdf(questionsEdit);
    }
}
