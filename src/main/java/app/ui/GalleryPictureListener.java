/*
 * Handles an image picked for MULTIPLE_CHOICE_ALL_VIEWS_SETTINGS: the chosen file is loaded from
 * the images/ asset folder into pic1View, its name is saved under GALLERY_BYTES1 in
 * MyApp_Settings00xbn, and the picker is then dismissed.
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
import zw.co.gotronicsafrica.bursys.MULTIPLE_CHOICE_ALL_VIEWS_SETTINGS;

public class GalleryPictureListener implements ImageSelectListener {
    public final ImagePickerDialog callback;
    public final MULTIPLE_CHOICE_ALL_VIEWS_SETTINGS activity;

    public GalleryPictureListener(MULTIPLE_CHOICE_ALL_VIEWS_SETTINGS activity, ImagePickerDialog callback) {
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public void onImageSelected(ImageItem image) {
        InputStream inputstream10000;
        AssetManager assetManager = activity.getAssets();
        inputstream10000 = null;
        try {
            // The asset path joins images, a slash and the file name, e.g. leaf.jpg becomes
            // images/leaf.jpg; a failed open is printed and leaves the stream null.
            inputstream10000 = assetManager.open("images" + '/' + image.fileName);
        } catch (IOException e) {
            e.printStackTrace();
        }

        Bitmap bitmap50 = BitmapFactory.decodeStream(inputstream10000);
        // The guard avoids calling close on a stream that was never opened.
        if (inputstream10000 != null) {
            try {
                inputstream10000.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        Toast.makeText(activity,
                "Selected is: " + image.fileName,
                Toast.LENGTH_SHORT).show();
        activity.pic1View.setImageBitmap(bitmap50);

        SharedPreferences.Editor editor10 = activity.getSharedPreferences("MyApp_Settings00xbn" ,Context.MODE_PRIVATE).edit();

        // The key ends in 1, so this value is kept under a different key from the one written to
        // GALLERY_BYTES.
        editor10.putString("GALLERY_BYTES1" , image.fileName);
        editor10.commit();

        callback.dismiss();
    }
}
