/*
 * On click, shows the settings screen's drawingBitmap in pic1View and saves it as a Base64 JPEG
 * string under GALLERY_BYTES1 in the MyApp_Settings00xbn preferences. The byte stream used for
 * encoding comes from DialogByteStreams for the given dialog.
 */
package app.ui;

import static android.content.Context.MODE_PRIVATE;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.view.View;

import java.io.ByteArrayOutputStream;

import zw.co.gotronicsafrica.bursys.MULTIPLE_CHOICE_ALL_VIEWS_SETTINGS;

public class SaveGalleryClickListener2 implements View.OnClickListener
{
    public final Dialog dialog;
    public final MULTIPLE_CHOICE_ALL_VIEWS_SETTINGS settings;

    public SaveGalleryClickListener2(MULTIPLE_CHOICE_ALL_VIEWS_SETTINGS settings, Dialog dialog)
    {
        this.settings = settings;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v)
    {
        ByteArrayOutputStream bs = DialogByteStreams.newByteStream(dialog);
        settings.pic1View.setImageBitmap(settings.drawingBitmap);
        // Quality 20 trades image detail for a shorter string, which keeps the stored preference
        // value small. Each save overwrites the previous value under the same key.
        String targetPicture = BitmapEncoder.encodeToBase64(settings.drawingBitmap, Bitmap.CompressFormat.JPEG, 20,bs,0);
        SharedPreferences SP = settings.getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE);
        SharedPreferences.Editor editor = SP.edit();
        editor.putString("GALLERY_BYTES1", targetPicture);
        editor.commit();
    }
}
