/*
 * Handles a pick from the image picker dialog on the all-views settings screen. The chosen file is
 * read from the app's assets under images/, decoded into a bitmap and shown in pic2View. Only the
 * file name is then stored in the shared settings under GALLERY_BYTES2, and the picker is closed.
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
import zw.co.gotronicsafrica.bursys.MULTIPLE_CHOICE_ALL_VIEWS_SETTINGS;

public class GalleryImageSelectListener implements ImageSelectListener {
    public final MULTIPLE_CHOICE_ALL_VIEWS_SETTINGS activity;
    public final ImagePickerDialog callback;

    public GalleryImageSelectListener(MULTIPLE_CHOICE_ALL_VIEWS_SETTINGS activity, ImagePickerDialog callback) {
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public void onImageSelected(ImageItem item) {
        AssetManager assetManager10 = activity.getAssets();
        InputStream istr10 = null;
        try {
            // If the asset cannot be opened the error is only logged and istr10 stays null; the
            // method carries on to the toast, the view update, the save and the dismiss.
            istr10 = assetManager10.open("images/" + item.fileName);
        } catch (IOException e) {
            e.printStackTrace();
        }
        Bitmap bitmap10 = BitmapFactory.decodeStream(istr10);
        // The stream is closed only when it was opened; a failure on close is logged and ignored.
        if (istr10 != null) {
            try {
                istr10.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        Toast.makeText(activity, "Selected is: " + item.fileName, Toast.LENGTH_SHORT).show();
        activity.pic2View.setImageBitmap(bitmap10);
        SharedPreferences.Editor editor = activity.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE).edit();
        // The key holds the asset file name, not image data, so readers must load the picture from
        // assets again.
        editor.putString("GALLERY_BYTES2", item.fileName);
        editor.commit();
        callback.dismiss();
    }
}
