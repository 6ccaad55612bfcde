/*
 * On click, shows the drawing bitmap in the explanation picture view and compresses it to JPEG at
 * quality 20. The encoded string is then stored under GALLERY_BYTES2 in the shared settings file.
 */
package app.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.view.View;

import java.io.ByteArrayOutputStream;

import zw.co.gotronicsafrica.bursys.MULTIPLE_CHOICE_BY_1_SETTINGS;

/** Shows the bitmap and persists it as encoded JPEG bytes into the GALLERY_BYTES2 preference. */
public class SaveGalleryBytesClickListener implements View.OnClickListener {

    public final MULTIPLE_CHOICE_BY_1_SETTINGS settings;
    public final Dialog dialog;

    public SaveGalleryBytesClickListener(MULTIPLE_CHOICE_BY_1_SETTINGS settings, Dialog dialog) {
        this.settings = settings;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        MULTIPLE_CHOICE_BY_1_SETTINGS settings = this.settings;
        ByteArrayOutputStream byteStream = DialogByteStreams.newByteStream(dialog);
        settings.explanationPictureView.setImageBitmap(settings.drawingBitmap);
        // The low quality of 20 keeps the stored preference string small.
        String base64 = BitmapEncoder.encodeToBase64(settings.drawingBitmap, Bitmap.CompressFormat.JPEG, 20, byteStream, 0);

        android.content.SharedPreferences prefs =
                settings.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("GALLERY_BYTES2", base64);
        // commit writes synchronously on the calling thread and returns whether the save
        // succeeded.
        editor.commit();
    }
}
