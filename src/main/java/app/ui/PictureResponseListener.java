package app.ui;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;
import android.util.Log;
import android.widget.Toast;

import java.io.ByteArrayOutputStream;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import zw.co.gotronicsafrica.bursys.NOTES;

/**
 * Handles an image response: stores the first image's data for the current prompt, then asks for
 * the next image or restarts NOTES after six, or after the last note when there are fewer.
 */
public class PictureResponseListener implements com.android.volley.Response.Listener{
    public final NOTES activity;
    public final ProgressDialog progressDialog;

    public PictureResponseListener(NOTES activity, ProgressDialog progressDialog){
        this.activity=activity;
        this.progressDialog=progressDialog;
    }


    @Override
    public void onResponse(Object response) {
        JSONObject jsonResponse = (JSONObject) response;
        Log.d("VolleyResponse", jsonResponse.toString());
        try {
            // Check for "data" field in response
            if (jsonResponse.has("data")) {
                JSONArray dataArray = jsonResponse.getJSONArray("data");
                if (dataArray.length() > 0) {
                    JSONObject firstImageData = dataArray.getJSONObject(0);

                    // Check if the image data contains the expected base64 image data
                    if (firstImageData.has("b64_json")) {
                        String base64Image = firstImageData.getString("b64_json");
                        // Base64.DEFAULT decoding accepts line breaks inside the text.
                        byte[] decodedString = Base64.decode(base64Image, Base64.DEFAULT);
                        Bitmap decodedByte = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);


                        // Re-encode as a small JPEG before storing it
                        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                        // Quality 20 of 100 keeps the stored string small. The JPEG bytes go back
                        // to Base64 so they fit a text column.
                        decodedByte.compress(Bitmap.CompressFormat.JPEG, 20, byteArrayOutputStream);
                        byte[] jpgByteArray = byteArrayOutputStream.toByteArray();
                        // DEFAULT wraps the output with a line break every 76 characters, so
                        // readers need a decoder that tolerates line breaks.
                        String imageBase64 = Base64.encodeToString(jpgByteArray, Base64.DEFAULT);
                        // Every row whose opt1 equals the current prompt gets this picture. If no
                        // row matches, nothing changes.
                        activity.database.execSQL("update quizzz set picture=? where opt1=?  ", new Object[]{imageBase64, activity.prompts[activity.promptIndex]});
                        SharedPreferences sharedPreferences2 = activity.getSharedPreferences("MyApp_Settings00xbn", activity.MODE_PRIVATE);
                        SharedPreferences.Editor editor2= sharedPreferences2.edit();
                        // IMAGE_ON goes back to "NO" after each stored image.
                        editor2.putString("IMAGE_ON", "NO");
                        editor2.commit();
                        activity.promptIndex+=1;
                        // Indices 0 to 5 cover six prompts. After the sixth image (or the last
                        // note's, when there are fewer) NOTES opens again and the index returns
                        // to 0. Otherwise the next image is requested.
                        if(activity.promptIndex>=Math.min(6, activity.prompts.length)){
                            Intent intent3 = new Intent(activity, NOTES.class);
                            activity.startActivity(intent3);
                            activity.promptIndex=0;
                        }else {
                            NOTES.generateTextbookImages(activity);
                        }
                        Toast.makeText(activity, "Successfully Created", Toast.LENGTH_LONG).show();


                    } else {
                        Toast.makeText(activity, jsonResponse.toString(), Toast.LENGTH_LONG).show();
                    }
                } else {
                    Toast.makeText(activity, "No data found in response.", Toast.LENGTH_LONG).show();
                }
            } else if (jsonResponse.has("error")) {
                // Handle possible error message in response
                JSONObject errorObject = jsonResponse.getJSONObject("error");
                // This is reached only when "data" is absent. A missing message falls back to
                // "Unknown error".
                String errorMessage = errorObject.has("message") ? errorObject.getString("message") : "Unknown error";
                Toast.makeText(activity, "API Error: " + errorMessage, Toast.LENGTH_LONG).show();
            } else {
                Toast.makeText(activity, "Unexpected response: " + jsonResponse.toString(), Toast.LENGTH_LONG).show();
            }
        }  catch (JSONException e) {
            e.printStackTrace();
            Toast.makeText(activity, "JSON parsing error: " + e.getMessage(), Toast.LENGTH_LONG).show();
        }
        // Reached after every handled branch, including a caught JSONException.
        progressDialog.dismiss();

    }
}
