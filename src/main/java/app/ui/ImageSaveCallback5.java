/*
 * Picasso target for one step of a chain of up to six images. Each loaded bitmap is encoded through
 * BitmapEncoder.encodeToBase64 as JPEG at quality 100 and stored as the picture of the quizzz row
 * whose opt1 equals topicRows[imageIndex]. Then imageIndex advances, and either the next image is
 * requested or, after the sixth or the last row, NOTES_GEN_EDIT is opened and the index is reset to 0.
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

public class ImageSaveCallback5 implements Target {
    public final GeneratedNotesResponseListener owner;

    public ImageSaveCallback5(GeneratedNotesResponseListener owner) {
        this.owner = owner;
    }

    @Override
    public void onPrepareLoad(Drawable placeHolderDrawable) {
    }

    @Override
    public void onBitmapFailed(Drawable errorDrawable) {
    }

    @Override
    public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom loadedFrom) {

        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        String ConvertImage = BitmapEncoder.encodeToBase64(bitmap, Bitmap.CompressFormat.JPEG, 100, bytes, 0);
        SQLiteDatabase CheckTBLName= owner.activity.database;
        String my_questions_dbnameS=owner.activity.rows[owner.activity.index];
        CheckTBLName.execSQL("update quizzz set picture=? where opt1=?",
                new Object[]{ConvertImage, my_questions_dbnameS});
        SharedPreferences settings = owner.activity.getSharedPreferences("MyApp_Settings00xbn",Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putString("IMAGE_ON","NO");
        editor.commit();
        owner.activity.index = owner.activity.index + 1;
        // The chain ends after the sixth picture, or after the last row when there are fewer.
        if(owner.activity.index>=Math.min(6, owner.activity.rows.length)){
            Intent refresh = new Intent(owner.activity, NOTES_GEN_EDIT.class);
            owner.activity.startActivity(refresh);
            owner.activity.index=0;
        }else{
            NOTES_GEN_EDIT.requestSmallImages(owner.activity);
        }

    }
}
