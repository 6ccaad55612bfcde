/*
 * Click listener that closes the dialog and shows the activity's selected bitmap in its preview.
 * It then saves the bitmap as a string from BitmapEncoder under GALLERY_BYTES2 in the shared
 * settings file.
 */
package app.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.view.View;

import java.io.ByteArrayOutputStream;

import zw.co.gotronicsafrica.bursys.MULTIPLE_CHOICE_BY_3_SETTINGS_EXPLANATION;

public class SaveBitmapClickListener2 implements View.OnClickListener {
    public final MULTIPLE_CHOICE_BY_3_SETTINGS_EXPLANATION activity;
    public final Dialog dialog;
    public SaveBitmapClickListener2(MULTIPLE_CHOICE_BY_3_SETTINGS_EXPLANATION activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // newByteStream cancels the dialog as a side effect and returns the empty buffer passed to
        // the encoder.
        ByteArrayOutputStream stream = DialogByteStreams.newByteStream(dialog);
        MULTIPLE_CHOICE_BY_3_SETTINGS_EXPLANATION t = activity;
        t.previewImage.setImageBitmap(t.selectedBitmap);
        String byteArray = BitmapEncoder.encodeToBase64(t.selectedBitmap, Bitmap.CompressFormat.JPEG, 20, stream, 0);
        SharedPreferences.Editor editor = activity.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE).edit();
        editor.putString("GALLERY_BYTES2", byteArray);
        // commit() writes synchronously, so the string is saved before onClick returns.
        editor.commit();
    }
}
