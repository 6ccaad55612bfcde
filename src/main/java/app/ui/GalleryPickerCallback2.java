package app.ui;

import android.content.Context;
import picker.ImagePickerDialog;

import android.content.SharedPreferences;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.Toast;

import java.io.IOException;
import java.io.InputStream;

import zw.co.gotronicsafrica.bursys.MULTIPLE_CHOICE_BY_2_SETTINGS_EXPLAINATION;

/**
 * Second picture of MULTIPLE_CHOICE_BY_2_SETTINGS_EXPLAINATION from the bundled images: shows it
 * in pictureView2 and stores its file name under GALLERY_BYTES2, then closes the picker.
 */
public class GalleryPickerCallback2 implements ImagePickerDialog.ImageSelectListener {
    public final MULTIPLE_CHOICE_BY_2_SETTINGS_EXPLAINATION activity;
    public final ImagePickerDialog callback;

    public GalleryPickerCallback2(MULTIPLE_CHOICE_BY_2_SETTINGS_EXPLAINATION activity, ImagePickerDialog callback) {
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public void onImageSelected(ImageItem image) {
        AssetManager assets = activity.getAssets();
        InputStream open = null;
        try {
            open = assets.open("images/" + image.fileName);
        } catch (IOException e) {
            e.printStackTrace();
        }
        Bitmap bitmap = BitmapFactory.decodeStream(open);
        if (open != null) {
            try {
                open.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        Toast.makeText(activity, "Selected is: " + image.fileName, Toast.LENGTH_SHORT).show();
        activity.pictureView2.setImageBitmap(bitmap);
        SharedPreferences.Editor edit = activity.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE).edit();
        edit.putString("GALLERY_BYTES2", image.fileName);
        edit.commit();
        callback.dismiss();
    }
}
