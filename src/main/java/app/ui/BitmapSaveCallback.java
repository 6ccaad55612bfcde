/*
 * Receives an image loaded by Picasso and stores it as a Base64 JPEG string in the quizzz rows
 * whose opt1 matches the current item's type. It then clears the IMAGE_ON flag and opens
 * NOTES_GEN_EDIT. Picasso keeps only a weak reference to a Target, so the caller must keep this
 * object reachable until loading ends.
 */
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

import zw.co.gotronicsafrica.bursys.NOTES_GEN_EDIT;

public class BitmapSaveCallback implements Target {
    public final QuizEditClickListener.ImageOptions.ImageLoad host;

    public BitmapSaveCallback(QuizEditClickListener.ImageOptions.ImageLoad imageLoad) {
        host = imageLoad;
    }

    @Override
    public void onPrepareLoad(Drawable drawable) {
    }

    /**
     * If loading fails, nothing is written and no screen opens.
     */
    @Override
    public void onBitmapFailed(Drawable drawable) {
    }

    @Override
    public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom loadedFrom) {
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        String encoded = BitmapEncoder.encodeToBase64(
                bitmap, Bitmap.CompressFormat.JPEG, 100, stream, 0);
        SQLiteDatabase database = host.inner.outer.owner.database;
        // item.type is turned into a string to match opt1, and every row with that value gets the
        // same picture.
        database.execSQL("update quizzz set picture=? where opt1=?",
                new Object[]{encoded, String.valueOf(host.inner.outer.item.type)});

        SharedPreferences.Editor editor2 = host.inner.outer.owner.context
                .getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE).edit();
        editor2.putString("IMAGE_ON", "NO");
        editor2.commit();

        Intent intent = new Intent(host.inner.outer.owner.context, NOTES_GEN_EDIT.class);
        host.inner.outer.owner.context.startActivity(intent);
    }
}
