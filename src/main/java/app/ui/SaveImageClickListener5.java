/*
 * When clicked, shows the board bitmap in the board image view and saves it under GALLERY_BYTES2
 * in the MyApp_Settings00xbn preferences, encoded as text from a JPEG at quality 20.
 */
package app.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.view.View;

import java.io.ByteArrayOutputStream;

import zw.co.gotronicsafrica.bursys.WRITE_WORDS_SETTINGS;

public class SaveImageClickListener5 implements View.OnClickListener {
    public final WRITE_WORDS_SETTINGS activity;
    public final Dialog dialog;

    public SaveImageClickListener5(WRITE_WORDS_SETTINGS activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        ByteArrayOutputStream byteArray = DialogByteStreams.newByteStream(this.dialog);
        this.activity.boardImageView.setImageBitmap(this.activity.boardBitmap);
        // The low quality of 20 keeps the encoded string short, which matters because the whole
        // image is held as one preference value.
        String encodedImage = BitmapEncoder.encodeToBase64(this.activity.boardBitmap, Bitmap.CompressFormat.JPEG, 20, byteArray, 0);
        SharedPreferences prefs = this.activity.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("GALLERY_BYTES2", encodedImage);
        // commit writes synchronously on the clicking thread, so the image is stored by the time
        // onClick returns.
        editor.commit();
    }
}
