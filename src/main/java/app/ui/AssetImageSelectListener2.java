/*
 * Handles a picture chosen in the image picker for the tray settings screen. The file is loaded
 * from the images/ folder in assets, shown in pictureView2, and its name is written into editPic2,
 * and then the picker closes. Unlike the other two asset listeners, it writes nothing to shared
 * preferences itself.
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

public class AssetImageSelectListener2 implements ImageSelectListener {
    public final MULTIPLE_CHOICE_BY_TRAY_SETTINGS2 settings;
    public final ImagePickerDialog callback;

    public AssetImageSelectListener2(MULTIPLE_CHOICE_BY_TRAY_SETTINGS2 settings, ImagePickerDialog callback) {
        this.settings = settings;
        this.callback = callback;
    }

    @Override
    public void onImageSelected(ImageItem image) {
        AssetManager assets = settings.getAssets();

        InputStream iStream = null;
        try {
            // The file name is appended to images/, so the selected item must name a file in that
            // asset folder. A failed open leaves iStream null, and the error is only logged.
            iStream = assets.open("images/" + image.fileName);
        } catch (IOException e) {
            e.printStackTrace();
        }

        Bitmap bitmap = BitmapFactory.decodeStream(iStream);
        // Closing happens after decoding, because decodeStream reads from the open stream.
        if (iStream != null) {
            try {
                iStream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        Toast.makeText(settings, "Selected is: "
                + image.fileName, Toast.LENGTH_SHORT).show();

        settings.pictureView2.setImageBitmap(bitmap);

        // The chosen name is kept only in the editPic2 field here.
        settings.editPic2.setText(image.fileName);

        // The picker is dismissed last, after the views are updated.
        callback.dismiss();

    }
}
