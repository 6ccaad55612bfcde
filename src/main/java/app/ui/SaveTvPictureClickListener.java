/*
 * On click, shows the settings screen's drawingBitmap in picture1 and stores it as a Base64 JPEG
 * string under the TV key in the MyApp_Settings00xbn preferences. The encoding stream comes from
 * DialogByteStreams for the dialog passed in.
 */
package app.ui;

import static android.content.Context.MODE_PRIVATE;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.view.View;

import java.io.ByteArrayOutputStream;

import zw.co.gotronicsafrica.bursys.MULTIPLE_CHOICE_BY_4_PICTURES_4_SETTINGS;

public class SaveTvPictureClickListener implements View.OnClickListener
{
    public final Dialog dialog;
    public final MULTIPLE_CHOICE_BY_4_PICTURES_4_SETTINGS settings;

    public SaveTvPictureClickListener(MULTIPLE_CHOICE_BY_4_PICTURES_4_SETTINGS settings, Dialog dialog)
    {
        this.settings = settings;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v)
    {
        ByteArrayOutputStream bs = DialogByteStreams.newByteStream(dialog);
        settings.picture1.setImageBitmap(settings.drawingBitmap);

        // Quality 20 keeps the encoded string short at the cost of detail. commit below writes
        // synchronously and replaces any earlier TV value.
        String targetPicture = BitmapEncoder.encodeToBase64(settings.drawingBitmap, Bitmap.CompressFormat.JPEG, 20, bs, 0);
        SharedPreferences SP = settings.getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE);
        SharedPreferences.Editor editor = SP.edit();
        editor.putString("TV", targetPicture);
        editor.commit();
    }
}
