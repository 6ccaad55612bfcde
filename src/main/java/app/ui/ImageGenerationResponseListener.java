/*
 * Handles the JSON reply to an image request made for NOTES_DELL. It takes the base64 image at
 * data[0].b64_json and re-encodes it as base64 JPEG at quality 20. It stores that in
 * quizzz.picture for the row whose opt1 equals the current prompt, then sets IMAGE_ON to NO. It
 * then either requests the next image or restarts NOTES_DELL. The activity's prompts array and
 * promptIndex are shared state, and this listener advances promptIndex. Error replies and
 * unexpected shapes become toasts, and the progress dialog is dismissed at the end of the normal
 * path and of the JSONException path.
 */
package app.ui;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;
import android.util.Log;
import android.widget.Toast;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import zw.co.gotronicsafrica.bursys.NOTES_DELL;

/**
 * Response listener that stores the generated image (JSONObject response).
 */
public class ImageGenerationResponseListener implements com.android.volley.Response.Listener {

    public final ProgressDialog progressDialog;
    public final NOTES_DELL activity;

    public ImageGenerationResponseListener(NOTES_DELL activity, ProgressDialog progressDialog) {
        this.activity = activity;
        this.progressDialog = progressDialog;
    }

    @Override
    public void onResponse(Object response) {

        // The raw Listener type delivers an Object. The cast expects the request to produce a
        // JSONObject.
        JSONObject jsonResponse = (JSONObject) response;
        Log.d("VolleyResponse", jsonResponse.toString());

        try {
            if (jsonResponse.has("data")) {
                JSONArray dataArray = jsonResponse.getJSONArray("data");
                if (dataArray.length() > 0) {
                    JSONObject firstImageData = dataArray.getJSONObject(0);
                    if (firstImageData.has("b64_json")) {
                        String base64EncodedImage = firstImageData.getString("b64_json");
                        byte[] decodedImage = Base64.decode(base64EncodedImage, Base64.DEFAULT);
                        Bitmap image2 = BitmapFactory.decodeByteArray(decodedImage, 0, decodedImage.length);

                        java.io.ByteArrayOutputStream stream22 = new java.io.ByteArrayOutputStream();

                        // The image is recompressed to JPEG at quality 20 before being stored as
                        // text, which keeps the saved base64 string smaller than a lossless copy.
                        image2.compress(Bitmap.CompressFormat.JPEG, 20, stream22);

                        byte[] byteArray2 = stream22.toByteArray();

                        final String imageOEncoded2 = Base64.encodeToString(byteArray2, Base64.DEFAULT);

                        // The row is matched on opt1 using prompts[promptIndex], read before the
                        // index is incremented below, so the picture is attached to the prompt
                        // that was requested.
                        activity.database.execSQL("update quizzz set picture=? where opt1=?",
                                new Object[]{imageOEncoded2, activity.prompts[activity.promptIndex]});

                        // SHAREPREFERENCES STORAGE
                        SharedPreferences prefs = activity.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);
                        SharedPreferences.Editor ed = prefs.edit();
                        // commit() writes the flag synchronously before the next request starts.
                        ed.putString("IMAGE_ON", "NO");
                        ed.commit();

                        // Images are chained one after another for prompt indices 0–5. After the
                        // sixth (or the last note's, when there are fewer), NOTES_DELL is started
                        // again and the index resets to 0. Otherwise the next image is requested.
                        activity.promptIndex++;
                        // The chain ends at the smaller of 6 and the prompt count. With 4 prompts
                        // the index reaches 4 after the fourth image and NOTES_DELL restarts. With
                        // 10 prompts it stops after index 5, and the index is reset to 0 either
                        // way.
                        if (activity.promptIndex >= Math.min(6, activity.prompts.length)) {
                            Intent intent = new Intent(activity, NOTES_DELL.class);
                            activity.startActivity(intent);
                            activity.promptIndex = 0;
                        } else {
                            // The activity's promptIndex already points at the next prompt when
                            // this is called.
                            NOTES_DELL.generateImage(activity);
                        }

                        Toast.makeText(activity, "Successfully Created", Toast.LENGTH_LONG).show();
                    } else {
                        Toast.makeText(activity, jsonResponse.toString(), Toast.LENGTH_LONG).show();
                    }
                } else {
                    Toast.makeText(activity, "No data found in response.", Toast.LENGTH_LONG).show();
                }
            } else if (jsonResponse.has("error")) {
                JSONObject errorObject = jsonResponse.getJSONObject("error");
                // An error object without a message field falls back to the text "Unknown error".
                String errorMessage = errorObject.has("message") ? errorObject.getString("message") : "Unknown error";
                Toast.makeText(activity, "API Error: " + errorMessage, Toast.LENGTH_LONG).show();
            } else {
                Toast.makeText(activity, "Unexpected response: " + jsonResponse.toString(), Toast.LENGTH_LONG).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
            Toast.makeText(activity, "JSON parsing error: " + e.getMessage(), Toast.LENGTH_LONG).show();
        }

        // This is reached after every branch above, including the JSONException catch.
        progressDialog.dismiss();
    }

}
