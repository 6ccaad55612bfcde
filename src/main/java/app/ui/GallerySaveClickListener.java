/*
 * Handles a save click. It shows the current canvas bitmap in the picture view and encodes it as
 * JPEG at quality 20 through the shared encoder, using a stream obtained from DialogByteStreams
 * for the dialog. It then stores the resulting string in private preferences under GALLERY_BYTES.
 * The dialog itself is not closed here.
 */
package app.ui;

import static app.ui.BitmapEncoder.bitmapEncoderSingleton;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.view.View;

import java.io.ByteArrayOutputStream;

import zw.co.gotronicsafrica.bursys.TEXT_IMAGES_PDF_SETTINGS;

/**
 * GallerySaveClickListener
 */
public class GallerySaveClickListener implements View.OnClickListener {
    /**
     * settings
     */
    public final TEXT_IMAGES_PDF_SETTINGS settings;

    /**
     * dialog
     */
    public final Dialog dialog;

    /**
     * GallerySaveClickListener
     * @param steelSettings settings
     * @param steelDialog   dialog
     */
    public GallerySaveClickListener(final TEXT_IMAGES_PDF_SETTINGS steelSettings, final Dialog steelDialog) {
        this.settings = steelSettings;
        this.dialog = steelDialog;
    }

    /**
     * onClick
     */
    @Override
    public void onClick(final View view) {
        final ByteArrayOutputStream photoArray = DialogByteStreams.newByteStream(this.dialog);
        this.settings.pictureView.setImageBitmap(this.settings.canvasBitmap);
        // Quality 20 on the 0 to 100 JPEG scale gives up image detail for a much shorter string to
        // store in preferences.
        final String photoencoded = bitmapEncoderSingleton.encodeToBase64(this.settings.canvasBitmap, Bitmap.CompressFormat.JPEG, 20, photoArray, 0);
        final SharedPreferences prefs = this.settings.getSharedPreferences("MyApp_Settings00xbn",Context.MODE_PRIVATE);
        final SharedPreferences.Editor edit = prefs.edit();
        edit.putString("GALLERY_BYTES",photoencoded);
        // commit writes before returning, so code that reads GALLERY_BYTES right after this click
        // sees the new value.
        edit.commit();
    }
}
