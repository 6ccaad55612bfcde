/*
 * Loads the picture chosen in the image picker from the app's assets. It shows the picture in the
 * activity's picture view, puts its file name in the name field, then closes the picker.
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
import zw.co.gotronicsafrica.bursys.MULTIPLE_CHOICE_BY_FRACTION2_SETTINGS;

public class ImageSelectListener2 implements ImageSelectListener {
    public final MULTIPLE_CHOICE_BY_FRACTION2_SETTINGS activity;
    public final ImagePickerDialog pickerDialog;

    public ImageSelectListener2(MULTIPLE_CHOICE_BY_FRACTION2_SETTINGS settings, ImagePickerDialog pickerDialog) { this.activity = settings; this.pickerDialog = pickerDialog; }

    @Override
    public void onImageSelected(ImageItem imageItem) {
        AssetManager assetManager = activity.getAssets();
        InputStream istr = null;
        try {
            // Assets are looked up under the images folder by the item's file name. If opening
            // fails, the trace is logged and istr stays null.
            istr = assetManager.open("images/" + imageItem.fileName);
        } catch (IOException e) {
            e.printStackTrace();
        }
        Bitmap bitmap = BitmapFactory.decodeStream(istr);
        // The stream is closed after decoding because the bitmap no longer needs it.
        if (istr != null) {
            try {
                istr.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // The toast, the view updates and the dismiss all run even when opening the asset failed.
        Toast.makeText(activity, "Selected is: " + imageItem.fileName, Toast.LENGTH_SHORT).show();
        activity.pictureView.setImageBitmap(bitmap);
        activity.pictureNameField.setText(imageItem.fileName);
        pickerDialog.dismiss();
    }
}
