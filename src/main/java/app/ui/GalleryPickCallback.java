/*
 * Handles an image chosen in the picker. The named file is read from the app's assets under
 * images/, decoded and shown in the audio screen's picture1; its name is written to picX and saved
 * in preferences, and then the picker is dismissed. The asset stream is opened, decoded and closed
 * in that order before any view is updated.
 */
package app.ui;

import static android.content.Context.MODE_PRIVATE;

import android.content.SharedPreferences;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.Toast;

import java.io.IOException;
import java.io.InputStream;

import app.ui.ImageItem;
import picker.ImagePickerDialog.ImageSelectListener;
import picker.ImagePickerDialog;
import zw.co.gotronicsafrica.bursys.MULTIPLE_CHOICE_BY_2_SETTINGS_AUDIO;

public class GalleryPickCallback implements ImageSelectListener
{
    public final ImagePickerDialog callback;
    public final MULTIPLE_CHOICE_BY_2_SETTINGS_AUDIO audio;

    public GalleryPickCallback(MULTIPLE_CHOICE_BY_2_SETTINGS_AUDIO audio, ImagePickerDialog callback)
    {
        this.audio = audio;
        this.callback = callback;
    }

    @Override
    public void onImageSelected(ImageItem item)
    {
        AssetManager assetManager = audio.getAssets();
        InputStream istr = null;
        try
        {
            istr = assetManager.open("images/" + item.fileName);
        }
        catch (IOException e)
        {
            // If the asset cannot be opened, istr stays null and the decode below has no stream.
            // picture1 then ends up without a bitmap, while the name is still shown and saved.
            e.printStackTrace();
        }
        Bitmap bitmap = BitmapFactory.decodeStream(istr);
        if (istr != null)
        {
            try
            {
                istr.close();
            }
            catch (IOException e)
            {
                e.printStackTrace();
            }
        }
        Toast.makeText(audio, "Selected is: " + item.fileName, Toast.LENGTH_SHORT).show();
        audio.picture1.setImageBitmap(bitmap);
        audio.picX.setText(item.fileName);
        SharedPreferences SP;
        SP = audio.getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE);
        SharedPreferences.Editor editor = SP.edit();
        // The key holds the asset file name, not encoded image data; commit writes synchronously
        // before the dialog closes.
        editor.putString("GALLERY_BYTES", item.fileName);
        editor.commit();
        callback.dismiss();
    }
}
