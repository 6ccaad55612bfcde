/*
 * Handles a successful JSON reply for generated notes. When the first entry of a "data" array has
 * a "url", it loads that image through Picasso into a callback stored on the activity. Other
 * shapes are reported with toasts: an "error" object, an empty or missing "data", or no url. The
 * progress dialog is dismissed after each of these outcomes and after a caught JSON parsing error.
 */
package app.ui;

import android.app.ProgressDialog;
import android.util.Log;
import android.widget.Toast;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import zw.co.gotronicsafrica.bursys.NOTES_GEN_EDIT;

public class GeneratedNotesResponseListener implements com.android.volley.Response.Listener {

    public final NOTES_GEN_EDIT activity;

    public final ProgressDialog progress;

    @Override
    public void onResponse(Object response2) {
        // The cast relies on Volley passing a JSONObject, which is what a JsonObjectRequest
        // delivers.
        JSONObject response = (JSONObject) response2;
        Log.d("VolleyResponse", response.toString());

        try {
            // Check if the response contains a "data" array
            if (response.has("data")) {
                JSONArray dataArray = response.getJSONArray("data");

                if (dataArray.length() > 0) {
                    JSONObject dataObject = dataArray.getJSONObject(0);

                    // Check if "url" key exists
                    if (!dataObject.has("url")) {
                        // If "url" is missing, show full message
                        Toast.makeText(activity, response.toString(), Toast.LENGTH_LONG).show();
                    } else {
                        // Extract image URL and load via Picasso
                        String imageUrl = dataObject.getString("url");
                        // Storing the callback on the activity keeps a strong reference to it,
                        // since Picasso holds targets only weakly and an unreferenced target could
                        // be collected before the image arrives.
                        activity.picasso = new ImageSaveCallback5(GeneratedNotesResponseListener.this);
                        // Picasso loads asynchronously, so the success toast below appears before
                        // the image is delivered.
                        com.squareup.picasso.Picasso.with(activity)
                                .load(imageUrl)

                                .into(activity.picasso);

                        // Show success message
                        Toast.makeText(activity, "Successfully Created", Toast.LENGTH_LONG).show();
                    }
                } else {
                    // "data" array is empty
                    Toast.makeText(activity, "No data found in response.", Toast.LENGTH_LONG).show();
                }

            } else if (response.has("error")) {
                // Handle error object if present
                JSONObject errorObj = response.getJSONObject("error");
                // An error object without "message" is shown as "Unknown error". A non-object
                // "error" value throws JSONException and lands in the catch below.
                String errorMsg = errorObj.has("message") ? errorObj.getString("message") : "Unknown error";
                Toast.makeText(activity, "API Error: " + errorMsg, Toast.LENGTH_LONG).show();

            } else {
                // Unexpected response format
                Toast.makeText(activity, "Unexpected response: " + response.toString(), Toast.LENGTH_LONG).show();
            }

        } catch (JSONException e) {
            e.printStackTrace();
            Toast.makeText(activity, "JSON parsing error: " + e.getMessage(), Toast.LENGTH_LONG).show();
        }


        // This runs after every branch above and after a caught JSONException.
        progress.dismiss();

    }

    public GeneratedNotesResponseListener(NOTES_GEN_EDIT activity, ProgressDialog progress) {
        this.activity = activity;
        this.progress = progress;
    }
}
