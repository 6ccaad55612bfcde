package app.ui;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import java.io.ByteArrayOutputStream;

import zw.co.gotronicsafrica.bursys.NOTES;

/**
 * Picasso target for the picture made for the current note. It stores the picture on the rows
 * whose opt1 is that note's prompt, then asks for the next picture, or opens NOTES again after
 * six or after the last note when there are fewer.
 */
public class ImageSaveTarget implements Target {
    public final NotesCreationListener owner;
    /** Picasso holds a Target only weakly, so the one waiting for its picture is kept here. */
    static ImageSaveTarget pending;

    public ImageSaveTarget(NotesCreationListener owner) {
        this.owner = owner;
        pending = this;
    }

    @Override
    public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
        NOTES activity = owner.notesActivity;
        // Quality 20 keeps the stored Base64 text small, as for the textbook pictures.
        String encoded = BitmapEncoder.encodeToBase64(bitmap, Bitmap.CompressFormat.JPEG, 20, new ByteArrayOutputStream(), 0);
        activity.database.execSQL("update quizzz set picture=? where opt1=?",
                new Object[]{encoded, activity.prompts[activity.promptIndex]});
        SharedPreferences.Editor editor = activity.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE).edit();
        editor.putString("IMAGE_ON", "NO");
        editor.commit();
        activity.promptIndex += 1;
        if (activity.promptIndex >= Math.min(6, activity.prompts.length)) {
            activity.startActivity(new Intent(activity, NOTES.class));
            activity.promptIndex = 0;
        } else {
            NOTES.generateRealImages(activity);
        }
    }

    @Override
    public void onBitmapFailed(Drawable errorDrawable) {
    }

    @Override
    public void onPrepareLoad(Drawable placeHolderDrawable) {
    }
}
