/*
 * Volley success listener for an image-generation call that expects either a "data" array of
 * result objects or an "error" object. When the first result carries a "url", Picasso loads it
 * asynchronously into a PictureUpdater; every other shape ends in a toast explaining what arrived.
 * The progress dialog is dismissed after whichever branch ran, including after a JSON parsing
 * failure.
 */
package app.ui;

import android.app.ProgressDialog;
import android.util.Log;
import android.widget.Toast;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.android.volley.Response;
import zw.co.gotronicsafrica.bursys.AI_CONTENT_CREATOR_3_IMAGES;

/**
 * Handles the image generation response for AI_CONTENT_CREATOR_3_IMAGES.
 */
public class ImageResponseListener2 implements Response.Listener {
    public final AI_CONTENT_CREATOR_3_IMAGES activity;
    public final ProgressDialog progressDialog;

    public ImageResponseListener2(AI_CONTENT_CREATOR_3_IMAGES activity, ProgressDialog progressDialog) {
        this.activity = activity;
        this.progressDialog = progressDialog;
    }

    @Override
    public void onResponse(Object response) {
        // The listener is registered untyped, so the cast assumes the request was a JSON object
        // request.
        JSONObject res = (JSONObject) response;
        Log.d("VolleyResponse", res.toString());
        try {
            // Branch order matters: a body with both "data" and "error" is treated as a success.
            if (res.has("data")) {
                JSONArray dataArray = res.getJSONArray("data");
                if (dataArray.length() > 0) {
                    // Only the first entry is used; for {"data":[{"url":"u1"},{"url":"u2"}]} only
                    // u1 is loaded.
                    JSONObject first = dataArray.getJSONObject(0);
                    if (first.has("url")) {
                        String imageUrl = first.getString("url");
                        // Picasso loads asynchronously, so the success toast below appears before
                        // the image has actually arrived.
                        com.squareup.picasso.Picasso.with(activity)
                                .load(imageUrl)
                                .into(new PictureUpdater(this));
                        Toast.makeText(activity, "Successfully Created", Toast.LENGTH_LONG).show();
                    } else {
                        // A result without "url" is shown as the whole raw response.
                        Toast.makeText(activity, res.toString(), Toast.LENGTH_LONG).show();
                    }
                } else {
                    Toast.makeText(activity, "No data found in response.", Toast.LENGTH_LONG).show();
                }
            } else if (res.has("error")) {
                JSONObject err = res.getJSONObject("error");
                // For {"error":{"message":"quota"}} the toast reads "API Error: quota"; without
                // "message" it reads "API Error: Unknown error".
                String msg = err.has("message")
                        ? err.getString("message")
                        : "Unknown error";
                Toast.makeText(activity, "API Error: " + msg, Toast.LENGTH_LONG).show();
            } else {
                Toast.makeText(activity, "Unexpected response: " + res.toString(), Toast.LENGTH_LONG).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
            Toast.makeText(activity, "JSON parsing error: " + e.getMessage(), Toast.LENGTH_LONG).show();
        }
        // Runs after every branch and after a caught JSONException; other runtime exceptions, such
        // as a failed cast, would skip it.
        progressDialog.dismiss();
    }
}
