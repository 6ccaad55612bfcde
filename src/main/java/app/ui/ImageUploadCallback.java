/*
 * Picasso target that acts once a bitmap loads. It stores the bitmap as base64 JPEG text in the
 * picture column of quizzz rows whose opt1 equals the owning item's type, sets the IMAGE_ON
 * setting to NO, and opens the NOTES_GEN_EDIT screen. The database and context are reached through
 * the parent's outer, owner and page chain.
 */
package app.ui;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.util.Base64;

import java.io.ByteArrayOutputStream;

import zw.co.gotronicsafrica.bursys.NOTES_GEN_EDIT;

public class ImageUploadCallback implements com.squareup.picasso.Target {

    public final NotePictureListener parent;

    public ImageUploadCallback(NotePictureListener parent) {
        this.parent = parent;
    }

    @Override
    public void onBitmapLoaded(Bitmap bitmap, com.squareup.picasso.Picasso.LoadedFrom loadedFrom) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        String encoded = BitmapEncoder.encodeToBase64(
                bitmap,
                Bitmap.CompressFormat.JPEG,
                100,
                baos,
                Base64.DEFAULT
        );

        SQLiteDatabase db = parent.outer.owner.page.db;
        String sql = "update quizzz set picture=? where opt1=?";
        // Every row with a matching opt1 is updated, not just one.
        db.execSQL(sql, new Object[]{encoded, parent.outer.owner.item.type});

        SharedPreferences prefs = parent.outer.owner.page.context.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = prefs.edit();
        edit.putString("IMAGE_ON", "NO");
        // commit writes synchronously, so the next screen already sees NO.
        edit.commit();

        Intent i = new Intent(parent.outer.owner.page.context, NOTES_GEN_EDIT.class);
        parent.outer.owner.page.context.startActivity(i);
    }

    /**
     * A failed load writes nothing and stays on the current screen.
     */
    @Override
    public void onBitmapFailed(Drawable errorDrawable) {
        // no-op
    }

    @Override
    public void onPrepareLoad(Drawable placeHolderDrawable) {
        // no-op
    }
}
