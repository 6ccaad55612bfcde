/*
 * On click, shows the board bitmap in the picture view. It then encodes the bitmap as JPEG at
 * quality 20 and saves the text under GALLERY_BYTES.
 */
package app.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.view.View;

import java.io.ByteArrayOutputStream;

import zw.co.gotronicsafrica.bursys.WRITE_WORDS_SETTINGS;

public class SaveImageClickListener4 implements View.OnClickListener {

    public final WRITE_WORDS_SETTINGS settings;
    public final Dialog dialog;

    public SaveImageClickListener4(WRITE_WORDS_SETTINGS settings, Dialog dialog) {
        this.settings = settings;
        this.dialog   = dialog;
    }

    public void onClick(View v) {
        ByteArrayOutputStream stream = DialogByteStreams.newByteStream(dialog);
        settings.pictureView.setImageBitmap(settings.boardBitmap);
        // Quality 20 on the 0 to 100 JPEG scale keeps the stored string small at the cost of image
        // detail.
        String encoded = BitmapEncoder.encodeToBase64(settings.boardBitmap, Bitmap.CompressFormat.JPEG, 20, stream, 0);
        SharedPreferences.Editor editor = settings.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE).edit();
        editor.putString("GALLERY_BYTES", encoded);
        // commit writes the preference synchronously on the calling thread. Its boolean result is
        // not checked.
        editor.commit();
    }
}
