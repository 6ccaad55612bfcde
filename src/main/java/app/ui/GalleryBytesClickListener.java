/*
 * On click, shows the host's drawingBitmap in its pictureView and compresses that bitmap to JPEG
 * at quality 20. The result is Base64-encoded and stored under "GALLERY_BYTES" in the app's
 * private preferences. The output stream comes from DialogByteStreams, built from the dialog.
 */
package app.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.view.View;

import java.io.ByteArrayOutputStream;

import zw.co.gotronicsafrica.bursys.MULTIPLE_CHOICE_BY_1_SETTINGS;

public class GalleryBytesClickListener implements View.OnClickListener {

    public final MULTIPLE_CHOICE_BY_1_SETTINGS settings;
    public final Dialog dialog;

    public GalleryBytesClickListener(MULTIPLE_CHOICE_BY_1_SETTINGS settings, Dialog dialog) {
        this.settings = settings;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        ByteArrayOutputStream myTextBoxStream = DialogByteStreams.newByteStream(dialog);

        settings.pictureView.setImageBitmap(settings.drawingBitmap);
        // Quality 20 out of 100 keeps the encoded string small, since it is stored as preference
        // text. The trailing 0 is passed through to BitmapEncoder.
        String myTextBox = BitmapEncoder.encodeToBase64(
                settings.drawingBitmap,
                Bitmap.CompressFormat.JPEG,
                20,
                myTextBoxStream,
                0
        );
        SharedPreferences.Editor editor = settings
                .getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE)
                .edit();
        editor.putString("GALLERY_BYTES", myTextBox);
        // commit writes synchronously, so the value is saved before onClick returns.
        editor.commit();
    }


}
