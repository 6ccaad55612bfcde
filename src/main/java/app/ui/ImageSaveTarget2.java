/*
 * Picasso target that saves one downloaded picture at a time into the quiz table and then drives
 * the next download. On success, the bitmap becomes Base64 JPEG text that replaces opt3 in quizzz
 * rows whose opt3 still holds the current word and whose title equals the saved TOPIC_NAME. The
 * host's currentIndex then advances, and either the next search starts or, after the last word,
 * AI_CONTENT_CREATOR_1_PICTURES3 opens. On any failure the progress dialog closes and the index
 * stays put, so the chain stops.
 */
package app.ui;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteStatement;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.util.Base64;
import android.util.Log;
import android.widget.Toast;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import java.io.ByteArrayOutputStream;

import zw.co.gotronicsafrica.bursys.AI_CONTENT_CREATOR_1_PICTURES3;
import zw.co.gotronicsafrica.bursys.GOOGLE_IMAGES_INSERT3;

public class ImageSaveTarget2 implements Target {
    public final GOOGLE_IMAGES_INSERT3 insertActivity;
    public final ProgressDialog progressDialog;

    @Override
    public void onPrepareLoad(Drawable placeHolderDrawable) {
            // Nothing
    }

    public ImageSaveTarget2(GOOGLE_IMAGES_INSERT3 insertActivity, ProgressDialog progressDialog){
        this.insertActivity = insertActivity;
        this.progressDialog = progressDialog;
    }


    @Override
    public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
        try {
            // Convert bitmap to byte array
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            // JPEG at quality 90. Base64.DEFAULT wraps lines, so the stored text contains newline
            // characters.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, baos);
            byte[] imageBytes = baos.toByteArray();

            // Convert byte array to Base64
            String base64Image = Base64.encodeToString(imageBytes, Base64.DEFAULT);



            SharedPreferences sharedPreferences;
            sharedPreferences =
                    insertActivity.getSharedPreferences(
                            "MyApp_Settings00xbn", insertActivity.MODE_PRIVATE);
            String TOPIC_NAME = sharedPreferences.getString("TOPIC_NAME", "");
            // Matching on the old word means every row of this topic holding that word is replaced
            // in one statement.
            SQLiteStatement statement = insertActivity.database.compileStatement(("UPDATE " + "quizzz" + " SET opt3=? WHERE opt3=? AND " + "title" + "=?"));
            try {
                statement.bindString(1, base64Image);
                statement.bindString(2, insertActivity.option3Names[insertActivity.currentIndex]);
                statement.bindString(3, TOPIC_NAME);
                statement.execute();
            } finally {
                statement.close();
            }
            Toast mtoast = Toast.makeText(insertActivity, "IMAGE SAVED", Toast.LENGTH_SHORT);
            mtoast.show();
            // The index advances only after the row is written; an exception before this point
            // leaves it unchanged.
            insertActivity.currentIndex++;
            progressDialog.dismiss();
            // Process next word
            if (insertActivity.currentIndex < insertActivity.option3Names.length) {
                insertActivity.searchOption1(insertActivity.topics[insertActivity.currentIndex]);
            } else {
                // After the last word, the picture quiz screen opens and this one finishes. The
                // index is reset so a later run starts again from the first word.
                insertActivity.startActivity(new Intent(insertActivity,AI_CONTENT_CREATOR_1_PICTURES3.class));
                insertActivity.finish();

                Toast toast = Toast.makeText(insertActivity, "ALL IMAGES SAVED", Toast.LENGTH_LONG);
                toast.show();
                insertActivity.currentIndex = 0; // Reset
            }

        } catch (Exception e) {
            e.printStackTrace();
            progressDialog.dismiss();
            Toast toast = Toast.makeText(insertActivity, "SAVE ERROR", Toast.LENGTH_LONG);
            toast.show();
        }
    }



    @Override
    public void onBitmapFailed(Drawable errorDrawable) {
        // No retry and no index change follow, so the remaining words are not processed.
        Log.e("PICASSO_ERROR", "Picasso could not load the image");
        progressDialog.dismiss();
        Toast toast = Toast.makeText(insertActivity, "IMAGE DOWNLOAD FAILED", Toast.LENGTH_LONG);
        toast.show();
    }

}
