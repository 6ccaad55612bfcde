/*
 * Handles a picture chosen in the image picker for the three-choice settings screen. The file is
 * loaded from assets under images/, shown in picture, and its name is written to editPic. The name
 * is saved in shared preferences, and the picker is then dismissed. It writes the same
 * GALLERY_BYTES key in the same preferences file as AssetImageSelectListener, so a choice made on
 * either screen replaces the other's stored value.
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
import zw.co.gotronicsafrica.bursys.MULTIPLE_CHOICE_BY_3_SETTINGS;

public class AssetImageSelectListener3 implements ImageSelectListener {
    public final MULTIPLE_CHOICE_BY_3_SETTINGS settings;
    public final ImagePickerDialog callback;

    public AssetImageSelectListener3(MULTIPLE_CHOICE_BY_3_SETTINGS settings, ImagePickerDialog callback) {
        this.settings = settings;
        this.callback = callback;
    }

    @Override
    public void onImageSelected(ImageItem image) {
        AssetManager assets = settings.getAssets();

        InputStream iStream = null;
        try {
            // For example, image.fileName flower.jpg opens images/flower.jpg. On failure the
            // exception is printed and iStream stays null.
            iStream = assets.open("images/" + image.fileName);
        } catch (IOException e) {
            e.printStackTrace();
        }

        Bitmap bitmap = BitmapFactory.decodeStream(iStream);
        // The stream is closed once the bitmap has been decoded from it. The null check covers a
        // failed open.
        if (iStream != null) {
            try {
                iStream.close();
            } catch (IOException ex) {
                ex.printStackTrace();
            }
        }

        Toast.makeText(settings, "Selected is: "
                + image.fileName, Toast.LENGTH_SHORT).show();

        settings.picture.setImageBitmap(bitmap);
        settings.editPic.setText(image.fileName);

        // commit writes before the picker closes.
        SharedPreferences.Editor e = settings.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE).edit();
        // Only the name string is stored, and it overwrites any earlier selection under this key.
        e.putString("GALLERY_BYTES", image.fileName);
        e.commit();
        callback.dismiss();
    }
}
