/*
 * Reads a JSON reply for the NOTES_GEN screen. The reply should carry either a data array whose
 * first entry has an image url, or an error object. On success it hands the url to Picasso, keeps
 * a PictureSaveTarget on the activity as the load target, and reports the result in a toast. Every
 * path that reaches the end, including a JSON parse failure, dismisses the progress dialog.
 */
package app.ui;

import android.app.ProgressDialog;
import android.util.Log;
import android.widget.Toast;

import com.squareup.picasso.Picasso;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.android.volley.Response;
import zw.co.gotronicsafrica.bursys.NOTES_GEN;

public class ContentResponseListener implements Response.Listener {

    public final NOTES_GEN activity;
    public final ProgressDialog progressDialog;

    public ContentResponseListener(NOTES_GEN activity, ProgressDialog progressDialog) {
        this.activity = activity;
        this.progressDialog = progressDialog;
    }

    @Override
    public void onResponse(Object response) {
        // The cast assumes the request delivers a JSONObject. Any other type throws
        // ClassCastException here, before the dialog is dismissed.
        JSONObject responseObject = (JSONObject) response;

        Log.d("VolleyResponse", responseObject.toString());

        try {
            if (responseObject.has("data")) {
                JSONArray dataArray = responseObject.getJSONArray("data");

                if (dataArray.length() > 0) {
                    // Only the first array element is used, and later entries are ignored.
                    JSONObject imageData = dataArray.getJSONObject(0);

                    if (imageData.has("url")) {
                        String imageUrl = imageData.getString("url");

                        // Picasso holds targets weakly, so the target is stored on an activity
                        // field to keep it reachable until the image arrives.
                        activity.picasso = new PictureSaveTarget(this);
                        Picasso.with(activity)
                                .load(imageUrl)
                                .into(activity.picasso);
                        // This toast appears as soon as the load is queued, not when the image has
                        // downloaded or been saved.
                        Toast.makeText(activity, "Successfully Created", Toast.LENGTH_LONG).show();

                    } else {
                        // An entry that has no url ends here, and the whole reply is shown as
                        // text.
                        Toast.makeText(activity, responseObject.toString(), Toast.LENGTH_LONG).show();
                    }

                } else {
                    Toast.makeText(activity, "No data found in response.", Toast.LENGTH_LONG).show();
                }

            } else if (responseObject.has("error")) {
                JSONObject error = responseObject.getJSONObject("error");
                // For example, {"error":{"message":"Bad key"}} toasts "API Error: Bad key", and an
                // error object with no message toasts "API Error: Unknown error".
                String errorMessage = error.has("message") ? error.getString("message") : "Unknown error";
                Toast.makeText(activity, "API Error: " + errorMessage, Toast.LENGTH_LONG).show();
            } else {
                Toast.makeText(activity, "Unexpected response: " + responseObject.toString(), Toast.LENGTH_LONG).show();
            }

        } catch (JSONException e) {
            e.printStackTrace();
            Toast.makeText(activity, "JSON parsing error: " + e.getMessage(), Toast.LENGTH_LONG).show();
        }

        // This runs after the try block, so it runs after every handled branch and after a caught
        // JSONException.
        progressDialog.dismiss();
    }
}
