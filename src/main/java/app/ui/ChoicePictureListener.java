/*
 * Handles a picture chosen in the image picker for MULTIPLE_CHOICE_BY_2_PICTURES_SETTINGS: the
 * file named by the ImageItem is read from the app assets under images/, decoded and shown, then
 * written into the activity's answer field before the picker closes.
 */
package app.ui;

import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.Toast;

import java.io.IOException;
import java.io.InputStream;

import picker.ImagePickerDialog;
import app.ui.ImageItem;
import picker.ImagePickerDialog.ImageSelectListener;
import zw.co.gotronicsafrica.bursys.MULTIPLE_CHOICE_BY_2_PICTURES_SETTINGS;

/**
 * Shows the chosen asset picture in pic2 and copies its file name into answer1b.
 */
public class ChoicePictureListener implements ImageSelectListener {
    public final ImagePickerDialog callback;
    public final MULTIPLE_CHOICE_BY_2_PICTURES_SETTINGS activity;

    public ChoicePictureListener(MULTIPLE_CHOICE_BY_2_PICTURES_SETTINGS activity, ImagePickerDialog callback) {
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public void onImageSelected(ImageItem image) {
        InputStream inputstream10000;
        AssetManager assetManager = activity.getAssets();
        inputstream10000 = null;
        try {
            // The path is images/ plus the file name, e.g. cat.png opens images/cat.png; if
            // opening throws, the stream stays null and the trace is printed.
            inputstream10000 = assetManager.open("images" + '/' + image.fileName);
        } catch (IOException e) {
            e.printStackTrace();
        }

        Bitmap bitmap50 = BitmapFactory.decodeStream(inputstream10000);
        // The null check keeps close from running when open failed.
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
        activity.pic2.setImageBitmap(bitmap50);

        // The answer field gets the bare file name, not the asset path.
        activity.answer1b.setText(image.fileName);

        callback.dismiss();
    }
}
