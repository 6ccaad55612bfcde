/*
 * Saves the picture drawn for option four on the four-pictures settings screen. On click it shows
 * drawingBitmap in pic4 and passes the bitmap, the JPEG format, quality 20, a byte stream and
 * Base64.DEFAULT to BitmapEncoder. The resulting string is stored under OPTION4 in shared
 * preferences, and answer1d is set to 1.
 */
package app.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.util.Base64;
import android.view.View;

import java.io.ByteArrayOutputStream;

import zw.co.gotronicsafrica.bursys.MULTIPLE_CHOICE_BY_4_PICTURES_4_SETTINGS;

public class SaveBitmapClickListener implements View.OnClickListener {
    public final MULTIPLE_CHOICE_BY_4_PICTURES_4_SETTINGS settings;
    public final Dialog dialog;

    public SaveBitmapClickListener(MULTIPLE_CHOICE_BY_4_PICTURES_4_SETTINGS settings, Dialog dialog) {
        this.settings = settings;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // The output byte stream is obtained from DialogByteStreams using the dialog; the dialog
        // is not used otherwise.
        ByteArrayOutputStream bs = DialogByteStreams.newByteStream(dialog);
        settings.pic4.setImageBitmap(settings.drawingBitmap);
        String encodedImage = BitmapEncoder.encodeToBase64(settings.drawingBitmap,
                Bitmap.CompressFormat.JPEG, 20, bs, Base64.DEFAULT);
        SharedPreferences.Editor e = settings.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE).edit();
        e.putString("OPTION4", encodedImage);
        // commit writes synchronously, so the encoded image is stored before answer1d changes.
        e.commit();
        settings.answer1d.setText("1");
    }
}
