/*
 * Handles a Volley reply that arrives as a JSONObject: it logs the reply, branches on its shape
 * and shows a Toast for each outcome. A "data" array whose first entry has a "url" starts a
 * Picasso image load into a target stored on the activity. An "error" object shows its message,
 * and any other shape is echoed back as text. The progress dialog is dismissed after every branch,
 * including a JSON parsing failure, because the dismiss call sits after the try/catch.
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
import zw.co.gotronicsafrica.bursys.QUESTIONS_EDIT;

/**
 * Response listener that parses the JSON reply, reports the outcome
 * to the user, and dismisses the progress dialog.
 */
public class ApiResponseListener implements Response.Listener {

    public final ProgressDialog progressDialog;
    public final QUESTIONS_EDIT activity;

    public ApiResponseListener(QUESTIONS_EDIT act, ProgressDialog dialog) {
        this.activity = act;
        this.progressDialog = dialog;
    }

    @Override
    public void onResponse(Object result) {
        // The listener must be registered on a request whose result is a JSONObject, since the
        // result is cast without a check.
        JSONObject response = (JSONObject) result;
        Log.d("VolleyResponse", response.toString());

        try {
            if (response.has("data")) {
                JSONArray dataArray = response.getJSONArray("data");

                // Only the first element of "data" is read; an empty array takes the "No data
                // found" branch instead.
                if (dataArray.length() > 0) {
                    JSONObject dataObject = dataArray.getJSONObject(0);

                    if (dataObject.has("url")) {
                        String imageUrl = dataObject.getString("url");
                        // Storing the target in a field of the activity keeps a reference to it
                        // during the load, because Picasso holds targets only weakly.
                        activity.picasso = new ImageSaveCallback4(this);
                        Picasso.with(activity)
                                .load(imageUrl)
                                .into(activity.picasso);
                        Toast.makeText(activity, "Successfully Created", Toast.LENGTH_LONG).show();
                    } else {
                        Toast.makeText(activity, response.toString(), Toast.LENGTH_LONG).show();
                    }
                } else {
                    Toast.makeText(activity, "No data found in response.", Toast.LENGTH_LONG).show();
                }
            } else if (response.has("error")) {
                JSONObject error = response.getJSONObject("error");
                // If the error object has no "message", the Toast shows "Unknown error".
                String message = error.has("message") ? error.getString("message") : "Unknown error";
                Toast.makeText(activity, "API Error: " + message, Toast.LENGTH_LONG).show();
            } else {
                Toast.makeText(activity, "Unexpected response: " + response.toString(), Toast.LENGTH_LONG).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
            Toast.makeText(activity, "JSON parsing error: " + e.getMessage(), Toast.LENGTH_LONG).show();
        }

        // Reached after every branch and after the catch, so the dialog closes whether parsing
        // worked or not.
        progressDialog.dismiss();
    }

}
