/*
 * Handles one Volley reply per image request, with the counter activity.itemResponseIndex deciding
 * what happens next. A successful reply stores the picture, sets IMAGE_ON to "NO", and either asks
 * NOTES_NOIMAGES.generateImages for the next image or, after the sixth, reopens NOTES_NOIMAGES and
 * resets the counter. A reply carrying an error, no data, or a data entry without b64_json only
 * shows a toast and leaves the counter as it was, so no further request is made from here. The
 * progress dialog is dismissed after any of these branches or a JSONException.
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

import com.android.volley.Response;

import java.io.ByteArrayOutputStream;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import zw.co.gotronicsafrica.bursys.NOTES_NOIMAGES;

/**
 * Volley listener for an image-generation reply. It takes the first entry of "data", stores it as
 * a JPEG at quality 20 in the quizzz row whose opt1 is the current topic, then moves
 * activity.itemResponseIndex on.
 */
public class ImageResponseListener implements Response.Listener {
    /**
     * Host screen supplying the database, the answers array and the shared counter that this
     * listener advances.
     */
    public final NOTES_NOIMAGES activity;
    /**
     * Dialog shown while the request runs.
     */
    public final ProgressDialog progressDialog;

    public ImageResponseListener(NOTES_NOIMAGES activity, ProgressDialog progressDialog) {
        this.activity = activity;
        this.progressDialog = progressDialog;
    }

    @Override
    public void onResponse(Object response) {
        // The raw listener receives Object, so a reply that is not a JSONObject throws
        // ClassCastException here.
        JSONObject jsonResponse = (JSONObject) response;
        Log.d("VolleyResponse", jsonResponse.toString());

        try {
            // "data" is checked first, so a reply holding both "data" and "error" is treated as
            // data.
            if (jsonResponse.has("data")) {
                JSONArray dataArray = jsonResponse.getJSONArray("data");
                if (dataArray.length() > 0) {
                    JSONObject imageObject = dataArray.getJSONObject(0);
                    // Only the inline base64 form is handled; any other entry shows the whole
                    // reply as a toast.
                    if (imageObject.has("b64_json")) {
                        String base64String = imageObject.getString("b64_json");

                        // Decode base64 to bitmap
                        byte[] imageBytes = Base64.decode(base64String, Base64.DEFAULT);
                        Bitmap bitmap = BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.length);

                        // Compress bitmap to base64 for storage
                        ByteArrayOutputStream baos = new ByteArrayOutputStream();
                        // Whatever format the server returned is re-encoded as JPEG, so stored
                        // pictures are always JPEG.
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 20, baos);
                        // Base64.DEFAULT inserts line breaks into the text, and that form is what
                        // gets stored in the picture column.
                        String encodedImage = Base64.encodeToString(baos.toByteArray(), Base64.DEFAULT);

                        // Save to database
                        activity.database.execSQL("update quizzz set picture=? where opt1=?",
                                new Object[]{encodedImage, activity.answers[activity.itemResponseIndex]});

                        // Update shared preferences
                        SharedPreferences.Editor editor = activity.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE).edit();
                        // Set after every stored image, whether or not more remain in the batch.
                        editor.putString("IMAGE_ON", "NO");
                        editor.commit();

                        // Move to next image or activity
                        activity.itemResponseIndex++;
                        // The counter runs 0..5, so storing the image for index 5 makes it 6 and
                        // ends the batch.
                        if (activity.itemResponseIndex >= 6) {
                            Intent i = new Intent(activity, NOTES_NOIMAGES.class);
                            activity.startActivity(i);
                            // Resetting to 0 makes the next batch start again from the first
                            // answer.
                            activity.itemResponseIndex = 0;
                        } else {
                            // Requests the next image with the counter already pointing at the
                            // next answer.
                            NOTES_NOIMAGES.generateImages(activity);
                        }

                        // Shown whether the batch continued or finished.
                        Toast.makeText(activity, "Successfully Created", Toast.LENGTH_LONG).show();
                    } else {
                        Toast.makeText(activity, jsonResponse.toString(), Toast.LENGTH_LONG).show();
                    }
                } else {
                    Toast.makeText(activity, "No data found in response.", Toast.LENGTH_LONG).show();
                }
            } else if (jsonResponse.has("error")) {
                JSONObject errorObject = jsonResponse.getJSONObject("error");
                // Falls back to "Unknown error" when the error object carries no message.
                String errorMessage = errorObject.has("message") ? errorObject.getString("message") : "Unknown error";
                Toast.makeText(activity, "API Error: " + errorMessage, Toast.LENGTH_LONG).show();
            } else {
                Toast.makeText(activity, "Unexpected response: " + jsonResponse.toString(), Toast.LENGTH_LONG).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
            Toast.makeText(activity, "JSON parsing error: " + e.getMessage(), Toast.LENGTH_LONG).show();
        }

        // Runs after the success path, every error toast and a JSONException alike.
        progressDialog.dismiss();
    }
}
