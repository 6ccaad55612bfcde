/*
 * Click handler that shows explanation.explanationBitmap in explanationView and saves an encoded
 * string of it in shared preferences, so the stored image matches what is on screen at the moment
 * of the click. The byte stream is obtained from DialogByteStreams for the dialog and handed to
 * BitmapEncoder with the bitmap.
 */
package app.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.view.View;

import java.io.ByteArrayOutputStream;

import zw.co.gotronicsafrica.bursys.MULTIPLE_CHOICE_BY_4_SETTINGS_EXPLANATION;

/**
 * Shows the explanation drawing and saves it under GALLERY_BYTES2 as JPEG at quality 20 of 100, a
 * small, lossy image.
 */
public class SaveExplanationImageClickListener implements View.OnClickListener {

    public final MULTIPLE_CHOICE_BY_4_SETTINGS_EXPLANATION explanation;
    public final Dialog dialog;

    public SaveExplanationImageClickListener(MULTIPLE_CHOICE_BY_4_SETTINGS_EXPLANATION explanation, Dialog dialog) {
        this.explanation = explanation;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        ByteArrayOutputStream stream = DialogByteStreams.newByteStream(dialog);
        // The view is updated before encoding, so the picture on screen and the stored string come
        // from the same bitmap.
        explanation.explanationView.setImageBitmap(explanation.explanationBitmap);
        String GALLERY_BYTES2 = BitmapEncoder.encodeToBase64(explanation.explanationBitmap,
                Bitmap.CompressFormat.JPEG, 20, stream, 0);

        SharedPreferences sharedPref = explanation.getSharedPreferences(
                "MyApp_Settings00xbn", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPref.edit();
        // GALLERY_BYTES2 keeps this drawing separate from the GALLERY_BYTES key that the settings
        // listeners write in the same preferences file.
        editor.putString("GALLERY_BYTES2", GALLERY_BYTES2);
        // commit writes synchronously and replaces any earlier GALLERY_BYTES2 image.
        editor.commit();
    }
}
