/*
 * Handles a pick from the image picker. The chosen file is loaded from the app's assets images
 * folder and shown in the settings screen's picture view. Its name is written to the text field
 * and saved in preferences, and then the picker is dismissed.
 */
package app.ui;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.Toast;

import java.io.IOException;
import java.io.InputStream;

import picker.ImagePickerDialog;
import app.ui.ImageItem;
import picker.ImagePickerDialog.ImageSelectListener;
import zw.co.gotronicsafrica.bursys.TEXT_IMAGES_PDF_SETTINGS;

public class ImageSelectedCallback implements ImageSelectListener
{
    public final TEXT_IMAGES_PDF_SETTINGS settings;
    public final ImagePickerDialog callback;

    public ImageSelectedCallback(TEXT_IMAGES_PDF_SETTINGS settings, ImagePickerDialog callback)
    {
        this.settings = settings;
        this.callback = callback;
    }

    @Override
    public void onImageSelected(ImageItem selectedImage)
    {
        AssetManager manager = settings.getAssets();
        InputStream stream = null;

        try
        {
            // If the asset cannot be opened, the exception is printed and stream stays null;
            // decodeStream then returns null.
            stream = manager.open("images/" + selectedImage.fileName);
        }
        catch (IOException e)
        {
            e.printStackTrace();
        }

        Bitmap bitmap = BitmapFactory.decodeStream(stream);

        // The stream is closed after decoding has read it, and only when it was opened.
        if (stream != null)
        {
            try
            {
                stream.close();
            }
            catch (IOException e)
            {
                e.printStackTrace();
            }
        }

        Toast.makeText(
                settings,
                "Selected is: " + selectedImage.fileName,
                Toast.LENGTH_SHORT
        ).show();

        settings.pictureView.setImageBitmap(bitmap);

        settings.pictureEdit.setText(selectedImage.fileName);

        SharedPreferences.Editor editor = settings.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE).edit();
        // Here GALLERY_BYTES holds the asset file name. commit writes synchronously, before the
        // picker is dismissed.
        editor.putString("GALLERY_BYTES", selectedImage.fileName);
        editor.commit();

        callback.dismiss();
    }
}
