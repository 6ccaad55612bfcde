package app.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.view.View;

import java.io.ByteArrayOutputStream;

import zw.co.gotronicsafrica.bursys.MULTIPLE_CHOICE_BY_1_SETTINGS;

/** Shows the bitmap and stores it as GALLERY_BYTES in the settings preferences. */
public class SaveGalleryClickListener implements View.OnClickListener {
    public final MULTIPLE_CHOICE_BY_1_SETTINGS settings;
    public final Dialog dialog;

    public SaveGalleryClickListener(MULTIPLE_CHOICE_BY_1_SETTINGS settings, Dialog dialog) {
        this.settings = settings;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // The stream is obtained before the image is encoded and receives the JPEG bytes.
        ByteArrayOutputStream stream = DialogByteStreams.newByteStream(dialog);

        // The preview shows the drawing even if storing it later fails.
        settings.pictureView.setImageBitmap(settings.drawingBitmap);

        // Quality 20 on the 0 to 100 JPEG scale keeps the Base64 text small enough to hold in a
        // preference string.
        String encoded = BitmapEncoder.encodeToBase64(
                settings.drawingBitmap,
                Bitmap.CompressFormat.JPEG,
                20,
                stream,
                0);

        // Same preference file that AuthorizedJsonRequest2 reads the API key from; MODE_PRIVATE
        // keeps it private to the app.
        SharedPreferences prefs = settings.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("GALLERY_BYTES", encoded);
        // commit() writes synchronously, so the image is stored when onClick returns.
        editor.commit();
    }
}
