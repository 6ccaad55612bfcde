/*
 * Save button handler that shows the screen's canvasBitmap in imageView and stores that bitmap as
 * Base64 text of a quality-20 JPEG under "GALLERY_BYTES2" in the app settings.
 */
package app.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.util.Base64;
import android.view.View;

import java.io.ByteArrayOutputStream;

import zw.co.gotronicsafrica.bursys.MULTIPLE_CHOICE_BY_4_SETTINGS_EXPLANATION;

public class SaveSecondImageClickListener implements View.OnClickListener {
    public final MULTIPLE_CHOICE_BY_4_SETTINGS_EXPLANATION explanation;
    public final Dialog dialog;

    public SaveSecondImageClickListener(MULTIPLE_CHOICE_BY_4_SETTINGS_EXPLANATION this_multi, Dialog dialog) {
        this.explanation = this_multi;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {

        ByteArrayOutputStream stream = DialogByteStreams.newByteStream(dialog);

        // Store picture to preferences
        this.explanation.imageView.setImageBitmap(this.explanation.canvasBitmap);
        Bitmap source_bitmap = this.explanation.canvasBitmap;

        // Quality 20 on JPEG's 0 to 100 scale keeps the Base64 text small, since the whole image
        // is held as one preferences string.
        String stringData = BitmapEncoder.encodeToBase64(source_bitmap, Bitmap.CompressFormat.JPEG, 20, stream, Base64.DEFAULT);

        SharedPreferences.Editor editor = explanation.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE).edit();

        editor.putString("GALLERY_BYTES2", stringData);
        // commit writes synchronously, so the value is saved by the time onClick returns.
        editor.commit();

    }


}
