/*
 * Click handler on the explanation settings screen. It shows the screen's pictureBitmap in
 * pictureView, then turns that bitmap into a string with BitmapEncoder, passing JPEG and 20 along
 * with a byte stream obtained from the dialog. The string is saved under GALLERY_BYTES in the
 * shared settings file.
 */
package app.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.view.View;

import java.io.ByteArrayOutputStream;

import zw.co.gotronicsafrica.bursys.MULTIPLE_CHOICE_BY_4_SETTINGS_EXPLANATION;

public class SaveExplanationImageListener implements View.OnClickListener {
    public final MULTIPLE_CHOICE_BY_4_SETTINGS_EXPLANATION explanation;
    public final Dialog dialog;

    public SaveExplanationImageListener(MULTIPLE_CHOICE_BY_4_SETTINGS_EXPLANATION explanation, Dialog dialog) {
        this.explanation = explanation;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        ByteArrayOutputStream os = DialogByteStreams.newByteStream(dialog);
        explanation.pictureView.setImageBitmap(explanation.pictureBitmap);
        String bb = BitmapEncoder.encodeToBase64(explanation.pictureBitmap, Bitmap.CompressFormat.JPEG, 20, os, 0);
        SharedPreferences.Editor editor = explanation.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE).edit();
        // SaveImageClickListener writes the same key, so whichever screen saves last replaces the
        // stored picture.
        editor.putString("GALLERY_BYTES", bb);
        editor.commit();
    }
}
