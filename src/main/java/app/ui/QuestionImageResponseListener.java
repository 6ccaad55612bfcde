/*
 * Volley success handler for an image-generation reply. It takes the first entry's b64_json image
 * and shrinks it by re-encoding it as low-quality JPEG. It stores the result in the quizzz picture
 * column of rows whose opt1 equals the current question text, then advances the activity's
 * questionIndex. From there it either chains the next request through
 * QUESTIONS_EDIT.requestImageGeneration or reopens QUESTIONS_EDIT, so each reply drives the next.
 * Error and unexpected replies are shown as toasts, and the ProgressDialog is dismissed after
 * every branch and after a JSON parse error.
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

import java.io.ByteArrayOutputStream;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import zw.co.gotronicsafrica.bursys.QUESTIONS_EDIT;

public class QuestionImageResponseListener
   implements com.android.volley.Response.Listener {

   public final QUESTIONS_EDIT activity;
   public final ProgressDialog progressDialog;

   public QuestionImageResponseListener(
      QUESTIONS_EDIT activity,
      ProgressDialog progressDialog) {

      this.activity = activity;
      this.progressDialog = progressDialog;
   }

   @Override
   public void onResponse(Object response) {

      // The listener is raw-typed, so the reply arrives as Object. Anything other than a
      // JSONObject throws ClassCastException here, before the try.
      JSONObject jsonObject = (JSONObject) response;
      Log.d("VolleyResponse", jsonObject.toString());

      try {
         if (jsonObject.has("data")) {
            JSONArray dataArray = jsonObject.getJSONArray("data");

            if (dataArray.length() > 0) {
               // Only the first element is used; any further entries in data are ignored.
               JSONObject dataObject = dataArray.getJSONObject(0);

               if (dataObject.has("b64_json")) {
                  String imageBase64 = dataObject.getString("b64_json");
                  byte[] decodedBytes = Base64.decode(imageBase64, android.util.Base64.DEFAULT);
                  Bitmap bitmap = BitmapFactory.decodeByteArray(decodedBytes, 0, decodedBytes.length);

                  ByteArrayOutputStream byteStream = new ByteArrayOutputStream();
                  // Quality 20 keeps the stored string small at the cost of detail. Base64.DEFAULT
                  // wraps the result into 76-character lines.
                  bitmap.compress(Bitmap.CompressFormat.JPEG, 20, byteStream);
                  byte[] jpegBytes = byteStream.toByteArray();
                  String base64Image = Base64.encodeToString(jpegBytes, android.util.Base64.DEFAULT);

                  // Every row whose opt1 matches the question text gets this picture, so duplicate
                  // question texts share one image.
                  activity.database.execSQL(
                     "update quizzz set picture=? where opt1=?  ",
                     new Object[] {
                        base64Image,
                        activity.questionTexts[activity.questionIndex]
                     }
                  );

                  SharedPreferences.Editor prefs =
                     activity.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE).edit();
                  // IMAGE_ON is reset to NO after each stored image, before the code decides
                  // whether to chain another request.
                  prefs.putString("IMAGE_ON", "NO");
                  prefs.commit();

                  activity.questionIndex++;

                  // Question indexes 0 to 5 each get one image. After the sixth, or after the
                  // last question when there are fewer, the index resets to 0 and the editor
                  // reopens. Otherwise the next request is chained from this callback.
                  if (activity.questionIndex >= 6 || activity.questionIndex >= activity.questionTexts.length) {
                     Intent intent = new Intent(activity, QUESTIONS_EDIT.class);
                     activity.startActivity(intent);
                     activity.questionIndex = 0;
                  } else {
                     QUESTIONS_EDIT.requestImageGeneration(activity);
                  }

                  Toast.makeText(activity, "Successfully Created", Toast.LENGTH_LONG).show();

               } else {
                  // A data entry without b64_json shows the whole reply and leaves questionIndex
                  // unchanged, so no further request is chained.
                  Toast.makeText(activity, jsonObject.toString(), Toast.LENGTH_LONG).show();
               }

            } else {
               Toast.makeText(activity, "No data found in response.", Toast.LENGTH_LONG).show();
            }

         } else if (jsonObject.has("error")) {
            JSONObject error = jsonObject.getJSONObject("error");
            // message is optional inside error; without it, the toast shows a fixed fallback text.
            String errorMessage = error.has("message") ? error.getString("message") : "Unknown error";
            Toast.makeText(activity, "API Error: " + errorMessage, Toast.LENGTH_LONG).show();

         } else {
            Toast.makeText(activity, "Unexpected response: " + jsonObject.toString(), Toast.LENGTH_LONG).show();
         }

      } catch (JSONException ex) {
         ex.printStackTrace();
         Toast.makeText(activity, "JSON parsing error: " + ex.getMessage(), Toast.LENGTH_LONG).show();
      }

      // In the chaining case this dismissal comes after the next request may already have been
      // issued.
      progressDialog.dismiss();
   }
}
