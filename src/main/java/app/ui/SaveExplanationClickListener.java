/*
 * On click, shows the drawing bitmap in the picture1 view and encodes it as JPEG at quality 20
 * into a string. It then saves that string under GALLERY_BYTES in the shared settings file.
 */
package app.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.view.View;

import java.io.ByteArrayOutputStream;

import zw.co.gotronicsafrica.bursys.MULTIPLE_CHOICE_BY_3_SETTINGS_EXPLANATION;

/** Shows the bitmap and persists it as encoded JPEG bytes into the GALLERY_BYTES preference. */
public class SaveExplanationClickListener implements View.OnClickListener {

    public final MULTIPLE_CHOICE_BY_3_SETTINGS_EXPLANATION explanation;
    public final Dialog dialog;

    public SaveExplanationClickListener(MULTIPLE_CHOICE_BY_3_SETTINGS_EXPLANATION explanation,
                                  Dialog dialog) {
        this.explanation = explanation;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        MULTIPLE_CHOICE_BY_3_SETTINGS_EXPLANATION explanation = this.explanation;
        // The byte stream receives the compressed JPEG output during encoding.
        ByteArrayOutputStream byteStream = DialogByteStreams.newByteStream(dialog);
        explanation.picture1.setImageBitmap(explanation.drawingBitmap);

        // Quality 20 keeps the stored string small, at the cost of image detail.
        String base64 = BitmapEncoder.encodeToBase64(explanation.drawingBitmap, Bitmap.CompressFormat.JPEG, 20, byteStream, 0);

        android.content.SharedPreferences prefs =
                explanation.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("GALLERY_BYTES", base64);
        // commit writes the preferences to disk synchronously, so the value is stored before
        // onClick returns.
        editor.commit();
    }
}
