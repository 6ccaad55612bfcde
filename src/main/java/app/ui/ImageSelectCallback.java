/*
 * Picker callback that loads the chosen image from the assets' images folder and shows it in the
 * activity's picture view. It puts the file name in the picture field, saves that name to the
 * shared settings file, and dismisses the picker.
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
import zw.co.gotronicsafrica.bursys.MULTIPLE_CHOICE_BY_1_SETTINGS;

public class ImageSelectCallback implements ImageSelectListener {
    public final MULTIPLE_CHOICE_BY_1_SETTINGS activity;
    public final ImagePickerDialog callback;

    public ImageSelectCallback(MULTIPLE_CHOICE_BY_1_SETTINGS activity, ImagePickerDialog callback) {
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public void onImageSelected(ImageItem item) {
        AssetManager assetManager = activity.getAssets();

        InputStream istr = null;
        try {
            // If the asset cannot be opened, istr stays null and decodeStream returns null, so the
            // picture view is cleared.
            istr = assetManager.open("images/" + item.fileName);
        } catch (IOException e) {
            e.printStackTrace();
        }
        Bitmap bitmap = BitmapFactory.decodeStream(istr);
        if (istr != null) {
            try {
                istr.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        Toast.makeText(activity, "Selected is: " + item.fileName, Toast.LENGTH_SHORT).show();
        activity.pictureView.setImageBitmap(bitmap);
        activity.picField.setText(item.fileName);
        // Stores the asset file name, not the image bytes, under GALLERY_BYTES. commit() writes
        // synchronously, so the value is saved before the picker closes.
        SharedPreferences.Editor editor = activity.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE).edit();
        editor.putString("GALLERY_BYTES", item.fileName);
        editor.commit();
        callback.dismiss();
    }
}
