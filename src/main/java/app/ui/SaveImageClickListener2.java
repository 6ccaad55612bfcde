/*
 * Saves the drawing from the settings screen as the option 1 image. It shows the bitmap in pic1,
 * then passes it to BitmapEncoder as JPEG at quality 20 to get a Base64 string. It stores that
 * string under OPTION1 in the MyApp_Settings00xbn preferences and marks answer1a.
 */
package app.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.view.View;

import java.io.ByteArrayOutputStream;

import zw.co.gotronicsafrica.bursys.MULTIPLE_CHOICE_BY_4_PICTURES_4_SETTINGS;

public class SaveImageClickListener2 implements View.OnClickListener {

    public final MULTIPLE_CHOICE_BY_4_PICTURES_4_SETTINGS settings;
    public final Dialog dialog;

    public SaveImageClickListener2(MULTIPLE_CHOICE_BY_4_PICTURES_4_SETTINGS settings, Dialog dialog) {
        this.settings = settings;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // The byte stream comes from DialogByteStreams for this dialog and is handed to the
        // encoder as its output buffer.
        ByteArrayOutputStream newByteStream = DialogByteStreams.newByteStream(dialog);
        // The drawing is shown in pic1 before it is encoded. The dialog stays open.
        settings.pic1.setImageBitmap(settings.drawingBitmap);
        String encodeToBase64 = BitmapEncoder.encodeToBase64(settings.drawingBitmap, Bitmap.CompressFormat.JPEG, 20, newByteStream, 0);
        SharedPreferences.Editor edit = settings.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE).edit();
        edit.putString("OPTION1", encodeToBase64);
        edit.commit();
        // answer1a is set to "1" only after the image is committed.
        settings.answer1a.setText("1");
    }
}
