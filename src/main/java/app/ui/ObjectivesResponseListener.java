/*
 * Handles a JSON reply by reading the text at choices[0].message.content, committing it to the
 * shared settings under OBJECTIVES, and replacing the current screen with NOTES_DELL. When that
 * path is missing from the reply, it closes the progress dialog and shows the parse error instead.
 */
package app.ui;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.Toast;

import org.json.JSONException;
import org.json.JSONObject;

import zw.co.gotronicsafrica.bursys.AI_CONTENT_CREATOR_PDF_DELL;
import zw.co.gotronicsafrica.bursys.NOTES_DELL;

public class ObjectivesResponseListener implements com.android.volley.Response.Listener{
    public final AI_CONTENT_CREATOR_PDF_DELL activity;
    public final ProgressDialog progressDialog;

    public ObjectivesResponseListener(AI_CONTENT_CREATOR_PDF_DELL activity, ProgressDialog progressDialog){
        this.activity=activity;
        this.progressDialog=progressDialog;
    }

    @Override
    public void onResponse(Object response) {
        // The listener is declared without a type argument, so the reply arrives as Object; any
        // value that is not a JSONObject throws ClassCastException here.
        JSONObject jsonResponse = (JSONObject) response;
        String generatedText = "";
        try {
            generatedText = jsonResponse.getJSONArray("choices")
                    .getJSONObject(0)
                    .getJSONObject("message")
                    .getString("content");
        } catch (JSONException e) {
            // If any step of choices[0].message.content is missing, the dialog closes and the error
            // is shown. Nothing is saved and no screen opens.
            progressDialog.dismiss();
            Toast.makeText(activity, e.toString(), Toast.LENGTH_LONG).show();
            return;
        }
        SharedPreferences sharedPreferences = activity.getSharedPreferences("MyApp_Settings00xbn", activity.MODE_PRIVATE);
        SharedPreferences.Editor editor= sharedPreferences.edit();
        editor.putString("OBJECTIVES", generatedText);
        // commit() completes the write before NOTES_DELL is started, so that screen can read
        // OBJECTIVES from the same file.
        editor.commit();
        Intent intent = new Intent(activity, NOTES_DELL.class);
        activity.startActivity(intent);
        // finish() runs after the launch, so this screen is closed rather than left beneath
        // NOTES_DELL.
        activity.finish();

    }
}
