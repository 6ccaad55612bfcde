/*
 * Click handler that shows the activity's drawingBitmap in picture2 and encodes that bitmap with
 * BitmapEncoder as JPEG, with argument 20. It stores the resulting string under GALLERY_BYTES2 in
 * the shared settings.
 */
package app.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.view.View;

import java.io.ByteArrayOutputStream;

import zw.co.gotronicsafrica.bursys.MULTIPLE_CHOICE_BY_3_SETTINGS_EXPLANATION;

public class SaveGalleryBytesClickListener2 implements View.OnClickListener {
    public final MULTIPLE_CHOICE_BY_3_SETTINGS_EXPLANATION explanation;
    public final Dialog dialog;

    public SaveGalleryBytesClickListener2(MULTIPLE_CHOICE_BY_3_SETTINGS_EXPLANATION explanation, Dialog dialog) {
        this.explanation = explanation;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // The output stream comes from DialogByteStreams for this dialog and is passed to the
        // encoder.
        ByteArrayOutputStream outputStream = DialogByteStreams.newByteStream(dialog);
        // picture2 is updated before encoding begins.
        explanation.picture2.setImageBitmap(explanation.drawingBitmap);
        String encodedImage = BitmapEncoder.encodeToBase64(explanation.drawingBitmap, Bitmap.CompressFormat.JPEG, 20, outputStream, 0);
        SharedPreferences appPrefs = explanation.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);
        SharedPreferences.Editor edr = appPrefs.edit();
        // The dialog is not closed here.
        edr.putString("GALLERY_BYTES2", encodedImage);
        // commit writes synchronously and replaces any earlier GALLERY_BYTES2 value.
        edr.commit();
    }
}
