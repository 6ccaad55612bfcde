/*
 * Saves the drawing when the dialog's save button is clicked. It shows the activity's drawing
 * bitmap in its preview image, compresses it to JPEG and Base64, and stores the text under
 * GALLERY_BYTES2 in the app's private preferences file.
 */
package app.ui;

import static android.content.Context.MODE_PRIVATE;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.util.Base64;
import android.view.View;

import java.io.ByteArrayOutputStream;

import zw.co.gotronicsafrica.bursys.MULTIPLE_CHOICE_ALL_VIEWS_SETTINGS;

public class AllViewsSaveClickListener implements View.OnClickListener {public final    MULTIPLE_CHOICE_ALL_VIEWS_SETTINGS settings;
    public final Dialog dialog;

    public AllViewsSaveClickListener(MULTIPLE_CHOICE_ALL_VIEWS_SETTINGS settings, Dialog dialog){

        super();

        this.settings = settings;
        this.dialog=dialog;

    }

    @Override
    public void onClick(View v) {

        // The stream from the dialog helper is the buffer that the encoder writes the compressed
        // JPEG bytes into.
        ByteArrayOutputStream byteStream = DialogByteStreams.newByteStream(dialog);


        settings.pic2View.setImageBitmap(settings.drawingBitmap);

        // Quality 20 of 100 is strong lossy compression. Base64.DEFAULT also inserts line breaks
        // in the output, so the reader must decode with compatible flags.
        String  strBase64= BitmapEncoder.encodeToBase64(settings.drawingBitmap, Bitmap.CompressFormat.JPEG, 20, byteStream,Base64.DEFAULT);




        SharedPreferences.Editor prefsEditor = settings.getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE).edit();

        prefsEditor.putString("GALLERY_BYTES2",strBase64);

        // commit() writes synchronously, so the preferences file is updated on the UI thread
        // before the click returns.
        prefsEditor.commit();

            }
}
