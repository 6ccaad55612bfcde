/*
 * Click handler for the MULTIPLE_CHOICE_BY_3_SETTINGS screen. It writes the same GALLERY_BYTES key
 * in the same preferences file as SaveSettingsImageClickListener, so each of the two screens
 * overwrites the image the other saved.
 */
package app.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.view.View;

import java.io.ByteArrayOutputStream;

import zw.co.gotronicsafrica.bursys.MULTIPLE_CHOICE_BY_3_SETTINGS;

/**
 * Shows canvasBitmap in picture and saves it under GALLERY_BYTES as JPEG at quality 20 of
 * 100, a small, lossy image.
 */
public class SaveSettingsImageClickListener2 implements View.OnClickListener {

    public final MULTIPLE_CHOICE_BY_3_SETTINGS settings;
    public final Dialog dialog;

    public SaveSettingsImageClickListener2(MULTIPLE_CHOICE_BY_3_SETTINGS settings, Dialog dialog) {
        this.settings = settings;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        ByteArrayOutputStream stream = DialogByteStreams.newByteStream(dialog);
        // picture shows the bitmap before it is encoded, so the view and the stored string match.
        settings.picture.setImageBitmap(settings.canvasBitmap);
        // The stream from DialogByteStreams for the dialog is handed to BitmapEncoder together
        // with the bitmap, format and quality.
        String GALLERY_BYTES = BitmapEncoder.encodeToBase64(settings.canvasBitmap, Bitmap.CompressFormat.JPEG, 20, stream, 0);
        SharedPreferences sharedPref = settings.getSharedPreferences(
                "MyApp_Settings00xbn", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPref.edit();
        editor.putString("GALLERY_BYTES", GALLERY_BYTES);
        // commit blocks until the value is written and replaces any earlier GALLERY_BYTES string.
        editor.commit();
    }
}
