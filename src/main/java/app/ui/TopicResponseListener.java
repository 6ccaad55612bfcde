/*
 * Handles a JSON reply for the notes editor. It takes the text at choices[0].message.content and
 * derives a short topic from the stored TOPIC_NAME. It commits both values to the shared settings,
 * closes the progress dialog and then calls NOTES_GEN_EDIT.generatePdf. A reply without that path
 * ends with an error toast instead.
 */
package app.ui;

import android.app.ProgressDialog;
import android.content.SharedPreferences;
import android.widget.Toast;

import org.json.JSONException;
import org.json.JSONObject;

import zw.co.gotronicsafrica.bursys.NOTES_GEN_EDIT;

public class TopicResponseListener implements com.android.volley.Response.Listener{
    public final NOTES_GEN_EDIT activity;
    public final ProgressDialog progressDialog;

    public TopicResponseListener(NOTES_GEN_EDIT activity, ProgressDialog progressDialog) {
        this.activity = activity;
        this.progressDialog = progressDialog;
    }


    @Override
    public void onResponse(Object response) {
        // The raw listener type delivers the reply as Object; any value that is not a JSONObject
        // throws ClassCastException here.
        JSONObject jsonResponse = (JSONObject) response;
        String generatedText = "";
        try {
            generatedText = jsonResponse.getJSONArray("choices")
                    .getJSONObject(0)
                    .getJSONObject("message")
                    .getString("content");
        } catch (JSONException e) {
            // If any step of choices[0].message.content is missing, the dialog closes, the error
            // is shown, nothing is saved and no PDF is built.
            progressDialog.dismiss();
            Toast.makeText(activity, e.toString(), Toast.LENGTH_LONG).show();
            return;
        }

        SharedPreferences sharedPreferences2 = activity.getSharedPreferences("MyApp_Settings00xbn", activity.MODE_PRIVATE);
        // A missing TOPIC_NAME falls back to an empty string, which has no colon and is therefore
        // stored as an empty TOPIC.
        String inputString = sharedPreferences2.getString("TOPIC_NAME", "");
        String[] parts = inputString.split(":", 2); // Split at the first colon
        // For example, "Unit 3: Fractions" splits into "Unit 3" and " Fractions" and gives
        // "Fractions"; a value with no colon is kept whole and is not trimmed.
        String result = parts.length > 1 ? parts[1].trim() : inputString; // Take substring after colon and trim spaces

        SharedPreferences sharedPreferences3 = activity.getSharedPreferences("MyApp_Settings00xbn", activity.MODE_PRIVATE);
        SharedPreferences.Editor editor3= sharedPreferences3.edit();
        editor3.putString("TOPIC", result);
        editor3.commit();

        SharedPreferences sharedPreferences = activity.getSharedPreferences("MyApp_Settings00xbn", activity.MODE_PRIVATE);
        SharedPreferences.Editor editor2= sharedPreferences.edit();
        editor2.putString("OBJECTIVES", generatedText);
        editor2.commit();
        // Both keys are committed and the dialog is closed before generatePdf runs, so TOPIC and
        // OBJECTIVES are already stored when it is called.
        progressDialog.dismiss();
        NOTES_GEN_EDIT.generatePdf(activity);

    }
}
