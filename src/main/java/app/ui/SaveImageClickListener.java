/*
 * Click handler on the two-option settings screen. It shows the drawn canvasBitmap in pictureView,
 * turns it into a string with BitmapEncoder using JPEG and 20 and a byte stream obtained from the
 * dialog, and saves that string under GALLERY_BYTES.
 */
package app.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.view.View;

import java.io.ByteArrayOutputStream;

import zw.co.gotronicsafrica.bursys.MULTIPLE_CHOICE_BY_2_SETTINGS;

public class SaveImageClickListener implements View.OnClickListener {
    public final MULTIPLE_CHOICE_BY_2_SETTINGS activity;
    public final Dialog dialog;

    public SaveImageClickListener(MULTIPLE_CHOICE_BY_2_SETTINGS activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        ByteArrayOutputStream os = DialogByteStreams.newByteStream(dialog);
        activity.pictureView.setImageBitmap(activity.canvasBitmap);
        String bb = BitmapEncoder.encodeToBase64(activity.canvasBitmap, Bitmap.CompressFormat.JPEG, 20, os, 0);
        SharedPreferences.Editor editor = activity.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE).edit();
        editor.putString("GALLERY_BYTES", bb);
        // commit writes synchronously, so the picture is stored before the click handler returns.
        editor.commit();
    }
}
