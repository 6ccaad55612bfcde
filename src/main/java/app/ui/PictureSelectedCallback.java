/*
 * Handles a picture chosen in the image picker. It loads the file of that name from the "images/"
 * folder of the app's assets, shows it in the screen's pic3View, and saves the file name under
 * "GALLERY_BYTES3" in the app settings. Last, it closes the picker.
 */
package app.ui;

import picker.ImagePickerDialog;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.Toast;

import java.io.IOException;
import java.io.InputStream;

import zw.co.gotronicsafrica.bursys.MULTIPLE_CHOICE_ALL_VIEWS_SETTINGS;

public class PictureSelectedCallback implements ImagePickerDialog.ImageSelectListener {

    public final MULTIPLE_CHOICE_ALL_VIEWS_SETTINGS settings;
    public final ImagePickerDialog callback;

    public PictureSelectedCallback(MULTIPLE_CHOICE_ALL_VIEWS_SETTINGS this_multi, ImagePickerDialog callback) {
        this.settings = this_multi;
        this.callback = callback;
    }

    @Override
    public void onImageSelected(ImageItem item) {

        Bitmap bitmap;

        String stringData = item.fileName;

        AssetManager ass = settings.getAssets();

        InputStream input = null;

        try {
            // If the asset cannot be opened, the error is only printed, input stays null and the
            // steps below still run.
            input = ass.open("images/" + stringData);

        } catch (IOException e) {
            e.printStackTrace();
        }

        bitmap = BitmapFactory.decodeStream(input);

        if (input != null) {
            try {
                input.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        Toast.makeText(settings, "Selected is: " + item.fileName, Toast.LENGTH_SHORT).show();
        this.settings.pic3View.setImageBitmap(bitmap);

        SharedPreferences.Editor editor = settings.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE).edit();
        // The file name, not image data, is what is stored under this key.
        editor.putString("GALLERY_BYTES3", item.fileName);
        // commit writes synchronously, so the value is saved before the picker is dismissed.
        editor.commit();

        callback.dismiss();

    }


}
