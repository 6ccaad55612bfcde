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

import zw.co.gotronicsafrica.bursys.MULTIPLE_CHOICE_BY_3_SETTINGS_EXPLANATION;

/**
 * Second picture of MULTIPLE_CHOICE_BY_3_SETTINGS_EXPLANATION from the bundled images: shows it
 * in picture2 and stores its file name under GALLERY_BYTES2, then closes the picker.
 */
public class GalleryPickListener2 implements ImagePickerDialog.ImageSelectListener {
    public final MULTIPLE_CHOICE_BY_3_SETTINGS_EXPLANATION activity;
    public final ImagePickerDialog callback;

    public GalleryPickListener2(MULTIPLE_CHOICE_BY_3_SETTINGS_EXPLANATION activity, ImagePickerDialog callback) {
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public void onImageSelected(ImageItem item) {
        AssetManager assets = activity.getAssets();
        InputStream is = null;
        try {
            is = assets.open("images/" + item.fileName);
        } catch (IOException e) {
            e.printStackTrace();
        }
        Bitmap bitmap = BitmapFactory.decodeStream(is);
        if (is != null) {
            try {
                is.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        Toast.makeText(activity, "Selected is: " + item.fileName, Toast.LENGTH_SHORT).show();
        activity.picture2.setImageBitmap(bitmap);
        SharedPreferences.Editor edit = activity.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE).edit();
        edit.putString("GALLERY_BYTES2", item.fileName);
        edit.commit();
        callback.dismiss();
    }
}
