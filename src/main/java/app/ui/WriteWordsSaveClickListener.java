/*
 * Handles a save click. It shows the board bitmap in the explanation picture view and encodes it
 * as JPEG at quality 20 through the shared encoder, into a stream obtained from DialogByteStreams
 * for the dialog. It stores the resulting string in private preferences under GALLERY_BYTES2.
 * GallerySaveClickListener does the same under GALLERY_BYTES, and the separate keys keep the two
 * saved images from overwriting each other.
 */
package app.ui;

import static app.ui.BitmapEncoder.bitmapEncoderSingleton;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.view.View;

import java.io.ByteArrayOutputStream;

import zw.co.gotronicsafrica.bursys.WRITE_WORDS_SETTINGS;

/**
 * WriteWordsSaveClickListener
 */
public class WriteWordsSaveClickListener implements View.OnClickListener {
    /**
     * settings
     */
    public final WRITE_WORDS_SETTINGS settings;

    /**
     * dialog
     */
    public final Dialog dialog;

    /**
     * WriteWordsSaveClickListener
     * @param inputSettings settings
     * @param inputDialog   dialog
     */
    public WriteWordsSaveClickListener(final WRITE_WORDS_SETTINGS inputSettings, final Dialog inputDialog) {
        this.settings = inputSettings;
        this.dialog = inputDialog;
    }

    /**
     * onClick
     */
    @Override
    public void onClick(final View view) {
        final ByteArrayOutputStream photoArray = DialogByteStreams.newByteStream(this.dialog);
        this.settings.explanationPictureView.setImageBitmap(this.settings.boardBitmap);
        // Quality 20 on the 0 to 100 JPEG scale gives up image detail for a shorter string to
        // store in preferences.
        final String photoEncoded = bitmapEncoderSingleton.encodeToBase64(this.settings.boardBitmap, Bitmap.CompressFormat.JPEG, 20, photoArray, 0);
        
        final SharedPreferences prefs = this.settings.getSharedPreferences("MyApp_Settings00xbn",Context.MODE_PRIVATE);
        final SharedPreferences.Editor edit = prefs.edit();
        edit.putString("GALLERY_BYTES2",photoEncoded);
        // commit writes before returning, so code that reads GALLERY_BYTES2 right after this click
        // sees the new value.
        edit.commit();
    }
}
