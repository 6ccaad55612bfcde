/*
 * Saves the canvas drawing of the four-choice screen on click. It puts canvasBitmap into
 * pictureView, encodes it as quality-20 JPEG in Base64, and commits it under GALLERY_BYTES, a
 * different key from the GALLERY_BYTES2 used by the other save listeners.
 */
package app.ui;

import static android.content.Context.MODE_PRIVATE;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.util.Base64;
import android.view.View;

import java.io.ByteArrayOutputStream;

import zw.co.gotronicsafrica.bursys.MULTIPLE_CHOICE_BY_4_SETTINGS;

public class Choice4SaveClickListener implements View.OnClickListener {


    public final   MULTIPLE_CHOICE_BY_4_SETTINGS settings;
    public final Dialog dialog;
    public Choice4SaveClickListener(MULTIPLE_CHOICE_BY_4_SETTINGS settings, Dialog dialog){

        super();

        this.settings = settings;
        this.dialog=dialog;

    }
    @Override
    public void onClick(View v) {
        // The stream from the dialog helper is where the encoder writes the compressed bytes.
        ByteArrayOutputStream byteStream = DialogByteStreams.newByteStream(dialog);


        settings.pictureView.setImageBitmap(settings.canvasBitmap);

        String  strBase64= BitmapEncoder.encodeToBase64(settings.canvasBitmap, Bitmap.CompressFormat.JPEG, 20, byteStream,Base64.DEFAULT);




        // This is the same preferences file the other screens use, so every key here is shared
        // across activities.
        SharedPreferences.Editor prefsEditor = settings.getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE).edit();

        prefsEditor.putString("GALLERY_BYTES",strBase64);

        prefsEditor.commit();

    }
}
