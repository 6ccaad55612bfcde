/*
 * Handles a pick from the image picker dialog on the tray settings screen. The chosen file is read
 * from assets under images/, decoded and shown in picture2View. Its file name is written into
 * picEdit2, so the name travels with the form rather than through the shared settings, and the
 * picker is closed.
 */
package app.ui;

import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.Toast;

import java.io.IOException;
import java.io.InputStream;

import app.ui.ImageItem;
import picker.ImagePickerDialog.ImageSelectListener;
import picker.ImagePickerDialog;
import zw.co.gotronicsafrica.bursys.MULTIPLE_CHOICE_BY_TRAY_SETTINGS;

public class PictureSelectListener implements ImageSelectListener {
    public final MULTIPLE_CHOICE_BY_TRAY_SETTINGS activity;
    public final ImagePickerDialog callback;

    public PictureSelectListener(MULTIPLE_CHOICE_BY_TRAY_SETTINGS activity, ImagePickerDialog callback) {
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public void onImageSelected(ImageItem item) {
        AssetManager assetManager10 = activity.getAssets();
        InputStream istr10 = null;
        try {
            // If the asset cannot be opened the error is only logged and istr10 stays null; the
            // rest of the method still runs.
            istr10 = assetManager10.open("images/" + item.fileName);
        } catch (IOException e) {
            e.printStackTrace();
        }
        Bitmap bitmap10 = BitmapFactory.decodeStream(istr10);
        if (istr10 != null) {
            try {
                istr10.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        Toast.makeText(activity, "Selected is: " + item.fileName, Toast.LENGTH_SHORT).show();
        activity.picture2View.setImageBitmap(bitmap10);
        // The text field receives the file name; the bitmap itself is not kept anywhere beyond the
        // image view.
        activity.picEdit2.setText(item.fileName);
        callback.dismiss();
    }
}
