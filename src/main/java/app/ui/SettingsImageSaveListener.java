/*
 * Saves the board bitmap of WRITE_WORDS_SETTINGS. The bitmap is shown in the picture view and
 * encoded to a string, and that string is stored in preferences under GALLERY_BYTES.
 */
package app.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.view.View;

import java.io.ByteArrayOutputStream;

import zw.co.gotronicsafrica.bursys.WRITE_WORDS_SETTINGS;

public class SettingsImageSaveListener implements View.OnClickListener
{
    public final WRITE_WORDS_SETTINGS settings;
    public final Dialog dialog;

    public SettingsImageSaveListener(WRITE_WORDS_SETTINGS settings, Dialog dialog)
    {
        this.settings = settings;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v)
    {
        ByteArrayOutputStream outputStream =
                DialogByteStreams.newByteStream(dialog);

        settings.pictureView.setImageBitmap(settings.boardBitmap);

        // The JPEG format and the value 20 go to BitmapEncoder, along with the stream made from
        // the dialog and a final 0.
        String encoded = BitmapEncoder.encodeToBase64(
                settings.boardBitmap,
                Bitmap.CompressFormat.JPEG,
                20,
                outputStream,
                0
        );

        SharedPreferences.Editor editor =
                settings.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE).edit();

        // ImageSelectedCallback stores a file name under this same key; commit writes at once.
        editor.putString("GALLERY_BYTES", encoded);
        editor.commit();
    }
}
