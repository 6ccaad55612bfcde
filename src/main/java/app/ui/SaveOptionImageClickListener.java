/*
 * Click handler that shows settings.drawingBitmap in pic3, stores its encoded form under the
 * OPTION3 key in shared preferences, then sets answer1c to "1".
 */
package app.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.view.View;

import java.io.ByteArrayOutputStream;

import zw.co.gotronicsafrica.bursys.MULTIPLE_CHOICE_BY_4_PICTURES_4_SETTINGS;

public class SaveOptionImageClickListener implements View.OnClickListener {

    public final MULTIPLE_CHOICE_BY_4_PICTURES_4_SETTINGS settings;
    public final Dialog dialog;

    public SaveOptionImageClickListener(MULTIPLE_CHOICE_BY_4_PICTURES_4_SETTINGS settings, Dialog dialog) {
        this.settings = settings;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        ByteArrayOutputStream stream = DialogByteStreams.newByteStream(dialog);
        settings.pic3.setImageBitmap(settings.drawingBitmap);
        // JPEG at quality 20 keeps the stored string small at the cost of detail. The stream from
        // DialogByteStreams for the dialog is handed to the encoder.
        String IMAGEA_BYTES = BitmapEncoder.encodeToBase64(settings.drawingBitmap, Bitmap.CompressFormat.JPEG, 20, stream, 0);
        SharedPreferences sharedPref = settings.getSharedPreferences(
                "MyApp_Settings00xbn", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPref.edit();
        // The key is OPTION3 even though the local is named IMAGEA_BYTES. Any earlier OPTION3
        // value is replaced.
        editor.putString("OPTION3", IMAGEA_BYTES);
        // commit writes synchronously, so the string is saved before answer1c changes.
        editor.commit();
        // Setting answer1c to "1" is done only after the image is saved.
        settings.answer1c.setText("1");
    }

}
