/*
 * Picasso target that stores each downloaded picture, as Base64 JPEG text, in the quizzz table. It
 * replaces the row whose picture column still holds the current topic text and whose title equals
 * TOPIC_NAME. It then steps the activity's shared currentIndex and either asks the activity to
 * search the next topic or, after the last one, opens AI_CONTENT_CREATOR_1_INFANT_IMAGES. The
 * activity's database, topics and currentIndex are the state this class reads and moves forward.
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

import zw.co.gotronicsafrica.bursys.AI_CONTENT_CREATOR_1_INFANT_IMAGES;
import zw.co.gotronicsafrica.bursys.GOOGLE_IMAGES_INSERT;

public class PicassoSaveTarget implements Target {
    public final GOOGLE_IMAGES_INSERT activity;
    public final ProgressDialog progressDialog;

    @Override
    public void onPrepareLoad(Drawable errorDrawable) { }

    @Override
    public void onBitmapFailed(Drawable drawable) {
        // A failed load dismisses the progress dialog but neither advances currentIndex nor starts
        // another search, so the chain of downloads stops here.
        Log.e("PICASSO_ERROR", "Picasso could not load the image");
        this.progressDialog.dismiss();
        Toast.makeText(this.activity, "IMAGE DOWNLOAD FAILED", Toast.LENGTH_LONG).show();
    }

    @Override
    public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
        try {
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            // JPEG at quality 90 is then Base64-encoded with line breaks, per Base64.DEFAULT, into
            // the text stored in the picture column.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, baos);
            byte[] imageBytes = baos.toByteArray();
            String imageString = Base64.encodeToString(imageBytes, Base64.DEFAULT);
            String lesson = activity.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE).getString("TOPIC_NAME", "");

            // Matching on picture equal to the topic text finds the row still holding its
            // placeholder, so a row that was already filled is not written again.
            SQLiteStatement statement = activity.database.compileStatement("UPDATE quizzz SET picture=? WHERE picture=? AND title=?");
            try {
                statement.bindString(1, imageString);
                statement.bindString(2, activity.topics[activity.currentIndex]);
                statement.bindString(3, lesson);
                statement.execute();
            } finally {
                statement.close();
            }

            Toast.makeText(activity, "IMAGE SAVED", Toast.LENGTH_SHORT).show();
            // Advances before the bound check: with three topics, saving index 2 makes
            // currentIndex 3, which is not below 3, so the else branch runs.
            activity.currentIndex++;
            progressDialog.dismiss();

            if (activity.currentIndex < activity.topics.length) {
                activity.searchImage(activity.topics[activity.currentIndex]);
            } else {
                Intent nextScreen = new Intent(activity, AI_CONTENT_CREATOR_1_INFANT_IMAGES.class);
                activity.startActivity(nextScreen);
                activity.finish();
                Toast.makeText(activity, "ALL IMAGES SAVED", Toast.LENGTH_LONG).show();
                // Reset to 0 so a later run on this activity starts from the first topic.
                activity.currentIndex = 0;
            }
        } catch (Exception e) {
            // Any failure while encoding or updating leaves currentIndex unchanged and starts no
            // further search.
            e.printStackTrace();
            progressDialog.dismiss();
            Toast.makeText(activity, "SAVE ERROR", Toast.LENGTH_LONG).show();
        }
    }

    public PicassoSaveTarget(GOOGLE_IMAGES_INSERT activity, ProgressDialog progressDialog) {
        this.activity = activity;
        this.progressDialog = progressDialog;
    }
}
