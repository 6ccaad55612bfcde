/*
 * Picasso target that stores each downloaded image in the quizzz table and steps the
 * GOOGLE_IMAGES_INSERT_EDIT activity through its items array, one index at a time. A loaded bitmap
 * is JPEG-compressed, Base64-encoded and written over the row whose picture still holds the
 * current item and whose title is the stored TOPIC_NAME. The activity's index is the shared
 * cursor: each successful save advances it and requests the next download. After the last item,
 * the topic is recorded in auto100, PDF_AUTO_GOOGLE_IMAGES_EDIT is opened and the index is reset.
 */
package app.ui;

import android.app.ProgressDialog;
import android.content.Context;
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

import zw.co.gotronicsafrica.bursys.GOOGLE_IMAGES_INSERT_EDIT;
import zw.co.gotronicsafrica.bursys.PDF_AUTO_GOOGLE_IMAGES_EDIT;

/**
 * Converts a loaded Picasso bitmap into base64 and persists to a sqlite DB, with progress UI.
 */
public class ImageSaveCallback3 implements Target {

    private final GOOGLE_IMAGES_INSERT_EDIT activity;

    private final ProgressDialog dialog;

    public ImageSaveCallback3(GOOGLE_IMAGES_INSERT_EDIT activity, ProgressDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;

    }

    @Override
    public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
        try {
            // Convert bitmap → Base64 string
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            // JPEG quality is 90 of 100. Base64.DEFAULT inserts line breaks into the encoded
            // string.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, baos);
            byte[] imageBytes = baos.toByteArray();
            String base64Str = Base64.encodeToString(imageBytes, Base64.DEFAULT);

            // Save to DB
            SharedPreferences uzr2 = activity.getSharedPreferences(
                    "MyApp_Settings00xbn", Context.MODE_PRIVATE);
            String topic = uzr2.getString("TOPIC_NAME", "");

            // The WHERE clause matches on the old picture value, so a row is found only while it
            // still holds activity.items[index]. Once the picture is replaced by Base64 text, that
            // row no longer matches.
            SQLiteStatement stmt = activity.database.compileStatement(
                    "UPDATE quizzz SET picture=? WHERE picture=? AND title=?"
            );
            try {
                stmt.bindString(1, base64Str);
                stmt.bindString(2, activity.items[activity.index]);
                stmt.bindString(3, topic);
                stmt.execute();
            } finally {
                // The finally block closes the statement even when binding or execution throws;
                // the outer catch then shows SAVE ERROR.
                stmt.close();
            }

            Toast.makeText(activity, "IMAGE SAVED", Toast.LENGTH_SHORT).show();

            // Move to next image
            activity.index++;

            dialog.dismiss();

            // If more images left -> load the next one
            if (activity.index < activity.items.length) {
                // For an items array of length 3, the saves at index 0 and 1 lead here to download
                // items[1] and items[2]. The save at index 2 moves the index to 3 and takes the
                // else branch.
                activity.downloadImage(activity.items[activity.index]);
            } else {
                activity.database.execSQL("INSERT INTO auto100 VALUES(?);", new Object[]{topic});
                Intent i = new Intent(activity, PDF_AUTO_GOOGLE_IMAGES_EDIT.class);
                activity.startActivity(i);
                activity.finish();
                Toast.makeText(activity, "ALL IMAGES SAVED", Toast.LENGTH_LONG).show();
                // The index is reset to 0 once the last item is saved, so it does not stay past
                // the end of the array.
                activity.index = 0; // Reset index
            }

        } catch (Exception e) {
            // No further download is requested after an exception, so the sequence stops at this
            // point.
            e.printStackTrace();
            dialog.dismiss();
            Toast.makeText(activity, "SAVE ERROR", Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onBitmapFailed(Drawable errorDrawable) {
        // A failed download also stops the sequence: the index is not advanced, and no retry is
        // made here.
        Log.e("PICASSO_ERROR", "Picasso could not load the image");
        dialog.dismiss();
        Toast.makeText(activity, "IMAGE DOWNLOAD FAILED", Toast.LENGTH_LONG).show();
    }

    @Override
    public void onPrepareLoad(Drawable placeHolderDrawable) {
    }

}
