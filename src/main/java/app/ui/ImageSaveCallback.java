/*
 * Picasso target that converts a downloaded bitmap into a Base64 JPEG string and writes it into
 * the quizzz table in place of the current topic's opt1 text. After that it moves the activity on
 * to its next image search or, once currentIndex is no longer below the topics length, back to the
 * teacher list. It shares the activity's database, topics, option2Names and currentIndex. The
 * ProgressDialog is dismissed once loading ends, whether it failed, saved or threw.
 */
package app.ui;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteStatement;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.util.Base64;
import android.util.Log;
import android.widget.Toast;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import java.io.ByteArrayOutputStream;

import zw.co.gotronicsafrica.bursys.GOOGLE_IMAGES_INSERT3;
import zw.co.gotronicsafrica.bursys.MY_LIST2_TEACHERS;

public class ImageSaveCallback
   implements Target {

   public final GOOGLE_IMAGES_INSERT3 activity;
   public final ProgressDialog progressDialog;

   public ImageSaveCallback(
      GOOGLE_IMAGES_INSERT3 activity,
      ProgressDialog progressDialog) {
      this.activity = activity;
      this.progressDialog = progressDialog;
   }

   @Override
   public void onPrepareLoad(Drawable imageDrawable) {
   }

   @Override
   public void onBitmapFailed(Drawable imageDrawable) {

      // On failure nothing is written to the database and currentIndex is left unchanged.
      Log.e("PICASSO_ERROR", "Picasso could not load the image");

      progressDialog.dismiss();

      Toast.makeText(
         activity,
         "IMAGE DOWNLOAD FAILED",
         Toast.LENGTH_LONG
      ).show();
   }

   @Override
   public void onBitmapLoaded(Bitmap bitmapObj, Picasso.LoadedFrom from) {
      try {
         ByteArrayOutputStream baos =
            new ByteArrayOutputStream();

         // JPEG at quality 90 keeps most of the detail. Base64.DEFAULT wraps the output into
         // 76-character lines, so the stored string contains newlines.
         bitmapObj.compress(
            Bitmap.CompressFormat.JPEG,
            90,
            baos
         );

         byte[] imageBytes = baos.toByteArray();

         String encodedImage =
            Base64.encodeToString(
               imageBytes,
               Base64.DEFAULT
            );

         // The row filter below uses the stored TOPIC_NAME as the title to match, despite the
         // variable's name.
         String teacher =
            activity
               .getSharedPreferences(
                  "MyApp_Settings00xbn",
                        Context.MODE_PRIVATE
               )
               .getString(
                  "TOPIC_NAME",
                        ""
               );

         // Replaces opt1 with the image only where opt1 still equals the current topic text and
         // title matches, so a row already holding an image is not matched again. The statement is
         // closed in finally even if execute throws.
         SQLiteStatement query =
            activity.database.compileStatement(
               "UPDATE quizzz SET opt1=? WHERE opt1=? AND title=?"
            );

         try {
            query.bindString(1, encodedImage);
            query.bindString(2, activity.topics[activity.currentIndex]);
            query.bindString(3, teacher);

            query.execute();
         } finally {
            query.close();
         }

         Toast.makeText(
            activity,
            "IMAGE SAVED",
                Toast.LENGTH_SHORT
         ).show();

         progressDialog.dismiss();

         // option2Names must have an entry at currentIndex whenever the index is below
         // topics.length, or the lookup throws and the catch below shows SAVE ERROR.
         if (activity.currentIndex < activity.topics.length) {

            GOOGLE_IMAGES_INSERT3.searchOption2(
               activity,
               activity.option2Names[activity.currentIndex]
            );

         } else {

            Intent intent =
               new Intent(
                  activity,
                  MY_LIST2_TEACHERS.class
               );

            activity.startActivity(intent);
            activity.finish();

            Toast.makeText(
               activity,
               "ALL IMAGES SAVED",
               Toast.LENGTH_LONG
            ).show();

            // Set to 0 after the teacher list is opened and this activity is finished.
            activity.currentIndex = 0;
         }

      } catch (Exception saveEx) {

         // Failures in encoding, the update or the follow-up search all land here. An update that
         // already ran is not undone.
         saveEx.printStackTrace();

         progressDialog.dismiss();

         Toast.makeText(
            activity,
            "SAVE ERROR",
            Toast.LENGTH_LONG
         ).show();
      }
   }
}
