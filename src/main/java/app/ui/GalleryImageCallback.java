/*
 * Reacts to an image chosen in the picker by loading it from the assets/images folder and showing
 * it and its file name on the host screen. It then saves the name to preferences and dismisses the
 * picker.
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

import app.ui.ImageItem;
import picker.ImagePickerDialog.ImageSelectListener;
import picker.ImagePickerDialog;
import zw.co.gotronicsafrica.bursys.MULTIPLE_CHOICE_BY_2_SETTINGS_AUDIO;

// Shows the chosen asset image and stores its file name
public class GalleryImageCallback implements ImageSelectListener {

    public final MULTIPLE_CHOICE_BY_2_SETTINGS_AUDIO activity;
    public final ImagePickerDialog doneCallback;

    public GalleryImageCallback(MULTIPLE_CHOICE_BY_2_SETTINGS_AUDIO activity, ImagePickerDialog callback) {
        this.activity = activity;
        this.doneCallback = callback;
    }

    @Override
    public void onImageSelected(ImageItem item) {
        AssetManager assets = activity.getAssets();
        InputStream is = null;
        // If the asset cannot be opened the stream stays null and decodeStream returns null, so
        // the image view is cleared while the name is still shown and saved.
        try {
            is = assets.open("images/" + item.fileName);
        } catch (IOException e) {
            e.printStackTrace();
        }
        Bitmap bmp = BitmapFactory.decodeStream(is);
        if (is != null) {
            try {
                is.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        Toast.makeText(activity, "Selected is: " + item.fileName, Toast.LENGTH_SHORT).show();
        activity.explan_picture.setImageBitmap(bmp);
        activity.pic_explan.setText(item.fileName);
        SharedPreferences.Editor edit = activity.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE).edit();
        edit.putString("GALLERY_BYTES2", item.fileName);
        // commit writes synchronously before the picker is dismissed, so the stored name is
        // already on disk when the dialog closes.
        edit.commit();
        doneCallback.dismiss();
    }
}
