/*
 * Saves the explanation drawing when the dialog's save button is clicked. It shows the bitmap in
 * pictureView2, encodes it as JPEG at quality 20 in Base64, and commits it under GALLERY_BYTES2,
 * the same key the all-views screen writes. A save from either screen replaces the other's stored
 * image.
 */
package app.ui;

import static android.content.Context.MODE_PRIVATE;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.util.Base64;
import android.view.View;

import java.io.ByteArrayOutputStream;

import zw.co.gotronicsafrica.bursys.MULTIPLE_CHOICE_BY_2_SETTINGS_EXPLAINATION;

public class Choice2ExplanationSaveClickListener implements View.OnClickListener {
    public final   MULTIPLE_CHOICE_BY_2_SETTINGS_EXPLAINATION explanation;
    public final Dialog dialog;
    public Choice2ExplanationSaveClickListener(MULTIPLE_CHOICE_BY_2_SETTINGS_EXPLAINATION explanation, Dialog dialog){

        super();

        this.explanation = explanation;
        this.dialog=dialog;

    }
    @Override
    public void onClick(View v) {
        // The helper's stream serves as the byte buffer for the JPEG compression below.
        ByteArrayOutputStream byteStream = DialogByteStreams.newByteStream(dialog);


        explanation.pictureView2.setImageBitmap( explanation.drawingBitmap);

        // Base64.DEFAULT adds line breaks, so the stored text must be decoded with matching flags.
        String  strBase64= BitmapEncoder.encodeToBase64(explanation.drawingBitmap, Bitmap.CompressFormat.JPEG, 20, byteStream,Base64.DEFAULT);




        SharedPreferences.Editor prefsEditor = explanation.getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE).edit();

        prefsEditor.putString("GALLERY_BYTES2",strBase64);

        // commit() blocks until the preferences are written to disk.
        prefsEditor.commit();

    }
}
