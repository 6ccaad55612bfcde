package app.ui;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import java.io.ByteArrayOutputStream;

import zw.co.gotronicsafrica.bursys.NOTES_GEN;

/**
 * Picasso target for the picture of the current question. It stores the image and then moves
 * selectedIndex on through six questions, or through all of them when there are fewer.
 */
public class PictureSaveTarget implements Target {
    public final ContentResponseListener notes;
    public PictureSaveTarget(ContentResponseListener notes) {
        this.notes = notes;
    }


    @Override
    public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        // Encodes the image as JPEG at quality 100. The returned string is written as-is to the
        // picture column.
        String encodedImageBs64 = BitmapEncoder.encodeToBase64(bitmap, Bitmap.CompressFormat.JPEG, 100, stream, 0);

        SQLiteDatabase database = notes.activity.database;
        database.execSQL(
                "update quizzz set picture=? where opt1=?",
                new Object[]{encodedImageBs64, notes.activity.questions[notes.activity.selectedIndex]});

        SharedPreferences  sp = notes.activity.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString("IMAGE_ON", "NO");
        editor.commit();

           // The index is increased before the check. After the sixth picture, or the last when
           // there are fewer, NOTES_GEN opens and the index goes back to 0. Otherwise the next image
           // load starts.
           if(++notes.activity.selectedIndex >= Math.min(6, notes.activity.questions.length)) {
               Intent intent = new Intent(notes.activity, NOTES_GEN.class);
               notes.activity.startActivity(intent);


               notes.activity.selectedIndex = 0;
           } else {
               NOTES_GEN.generateRealImages(notes.activity);
           }
    }

    @Override
    public void onBitmapFailed(Drawable errorDrawable) {

    }

    @Override
    public void onPrepareLoad(Drawable placeHolderDrawable) {

    }
}
