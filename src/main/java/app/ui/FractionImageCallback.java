/*
 * Picker callback that loads the chosen image from the assets' images folder and shows it in the
 * activity's picture view. It also puts the file name in the picture field and dismisses the
 * picker.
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
import zw.co.gotronicsafrica.bursys.MULTIPLE_CHOICE_BY_FRACTION4_SETTINGS;

public class FractionImageCallback implements ImageSelectListener {
    public final MULTIPLE_CHOICE_BY_FRACTION4_SETTINGS activity;
    public final ImagePickerDialog callback;

    public FractionImageCallback(MULTIPLE_CHOICE_BY_FRACTION4_SETTINGS activity, ImagePickerDialog callback) {
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public void onImageSelected(ImageItem item) {
        AssetManager assetManager = activity.getAssets();

        InputStream istr = null;
        try {
            // If the asset cannot be opened, istr stays null. decodeStream then returns a null
            // bitmap, so the view is cleared instead of the call failing.
            istr = assetManager.open("images/" + item.fileName);
        } catch (IOException e) {
            e.printStackTrace();
        }
        Bitmap bitmap = BitmapFactory.decodeStream(istr);
        // The stream is closed once decoding is done; a failure to close is only logged.
        if (istr != null) {
            try {
                istr.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // The toast and the field update run even when loading failed, so they show the chosen
        // name either way.
        Toast.makeText(activity, "Selected is: " + item.fileName, Toast.LENGTH_SHORT).show();
        activity.pictureView.setImageBitmap(bitmap);
        activity.picField.setText(item.fileName);
        callback.dismiss();
    }
}
