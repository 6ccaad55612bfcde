/*
 * Receives the picture chosen in an ImagePickerDialog and loads it from the app assets under
 * images/. It shows the bitmap in the activity's pictureView1, writes the file name into editPic
 * and shows a short toast naming it. Finally it dismisses the ImagePickerDialog passed to the
 * constructor.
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
import zw.co.gotronicsafrica.bursys.MULTIPLE_CHOICE_BY_TRAY_SETTINGS2;

public class ImageChooserCallback implements ImageSelectListener {
    public final MULTIPLE_CHOICE_BY_TRAY_SETTINGS2 activity;
    public final ImagePickerDialog callback;

    public ImageChooserCallback(MULTIPLE_CHOICE_BY_TRAY_SETTINGS2 activity, ImagePickerDialog callback) {
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public void onImageSelected(ImageItem imageItem) {
        AssetManager assetManager = activity.getAssets();
        InputStream istr = null;
        try {
            // The asset path is images/ plus the chosen file name. A failure here is only printed
            // and leaves istr null.
            istr = assetManager.open("images/" + imageItem.fileName);
        } catch (IOException e) {
            e.printStackTrace();
        }
        Bitmap bm = BitmapFactory.decodeStream(istr);
        // The stream is closed only after decodeStream has read it. A null stream is skipped
        // because open failed.
        if (istr != null) {
            try {
                istr.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        Toast.makeText(activity, "Selected is: " + imageItem.fileName,
                Toast.LENGTH_SHORT).show();
        activity.pictureView1.setImageBitmap(bm);
        activity.editPic.setText(imageItem.fileName);
        // Dismissal comes last, after the bitmap and file name are set on the activity.
        callback.dismiss();
    }
}
