/*
 * Handles a JSON reply expected to carry an image URL at data[0].url. If the URL is found, it is
 * loaded through Picasso into an ImageSaveTarget and a success toast is shown. Otherwise a toast
 * shows the API error message, "No data found", or the raw reply. The progress dialog is closed
 * after each of these outcomes.
 */
package app.ui;

import android.app.ProgressDialog;
import android.util.Log;
import android.widget.Toast;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import zw.co.gotronicsafrica.bursys.NOTES;

public class NotesCreationListener implements com.android.volley.Response.Listener {
    public final NOTES notesActivity;
    public final ProgressDialog progressDialog;

    public NotesCreationListener(NOTES notes, ProgressDialog progress) {
        this.notesActivity = notes;
        this.progressDialog = progress;
    }

    @Override
    public void onResponse(Object obj) {
        JSONObject response = (JSONObject) obj;
        // The full reply is logged under the tag VolleyResponse before any parsing.
        Log.d("VolleyResponse", response.toString());
        try {
            // "data" is checked before "error", so a reply that has both keys is handled as data.
            if (response.has("data")) {
                JSONArray data = response.getJSONArray("data");
                if (data.length() > 0) {
                    JSONObject dataObj = data.getJSONObject(0);
                    if (dataObj.has("url")) {
                        String imageUrl = dataObj.getString("url");
                        // Picasso loads the image in the background, so the success toast appears
                        // before the download finishes.
                        com.squareup.picasso.Picasso.with(notesActivity)
                                .load(imageUrl)
                                .into(new ImageSaveTarget(this));
                        Toast.makeText(notesActivity, "Successfully Created", Toast.LENGTH_LONG).show();
                    } else {
                        Toast.makeText(notesActivity, response.toString(), Toast.LENGTH_LONG).show();
                    }
                } else {
                    Toast.makeText(notesActivity, "No data found in response.", Toast.LENGTH_LONG).show();
                }
            } else if (response.has("error")) {
                JSONObject errObj = response.getJSONObject("error");
                // A missing message falls back to "Unknown error".
                String errMsg = errObj.has("message") ? errObj.getString("message") : "Unknown error";

                StringBuilder sb = new StringBuilder();
                StringBuilder sb2 = sb.append("API Error: ").append(errMsg);
                Toast.makeText(notesActivity, sb2.toString(), Toast.LENGTH_LONG).show();
            } else {
                Toast.makeText(notesActivity, "Unexpected response: " + response.toString(), Toast.LENGTH_LONG).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
            StringBuilder sb3 = new StringBuilder();
            StringBuilder sb4 = sb3.append("JSON parsing error: ");
            StringBuilder sb5 = sb4.append(e.getMessage());
            Toast.makeText(notesActivity, sb5.toString(), Toast.LENGTH_LONG).show();
        }
        // This sits outside the try, so the dialog closes after every branch above and after a
        // JSONException.
        progressDialog.dismiss();
    }
}
