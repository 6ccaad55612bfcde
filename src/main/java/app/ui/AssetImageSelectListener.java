/*
 * Handles a picture chosen in the image picker for the two-choice settings screen. The file is
 * read from the app's assets under images/, decoded, and shown in pictureView, and its name goes
 * into imagenameText. The name is also saved in shared preferences, and then the picker is
 * dismissed. The settings activity supplies the asset manager, the views and the preferences; the
 * dialog is only closed.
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
import zw.co.gotronicsafrica.bursys.MULTIPLE_CHOICE_BY_2_SETTINGS;

public class AssetImageSelectListener implements ImageSelectListener {
    public final MULTIPLE_CHOICE_BY_2_SETTINGS settings;
    public final ImagePickerDialog callback;

    public AssetImageSelectListener(MULTIPLE_CHOICE_BY_2_SETTINGS settings, ImagePickerDialog callback) {
        this.settings = settings;
        this.callback = callback;
    }

    @Override
    public void onImageSelected(ImageItem image) {
        AssetManager assets = settings.getAssets();

        InputStream iStream = null;
        try {
            // Asset paths are relative to the assets root, so the file name cat.png opens
            // images/cat.png. If the open fails, the error is only logged and iStream stays null.
            iStream = assets.open("images/" + image.fileName);
        } catch (IOException e) {
            e.printStackTrace();
        }

        Bitmap bitmap = BitmapFactory.decodeStream(iStream);
        // The stream is closed only after decoding has consumed it, and a null stream from a
        // failed open is skipped.
        if (iStream != null) {
            try {
                iStream.close();
            } catch (IOException ex) {
                ex.printStackTrace();
            }
        }

        Toast.makeText(settings, "Selected is: "
                + image.fileName, Toast.LENGTH_SHORT).show();

        settings.pictureView.setImageBitmap(bitmap);
        settings.imagenameText.setText(image.fileName);

        // commit writes synchronously, so the name is stored before the picker closes.
        SharedPreferences.Editor e = settings.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE).edit();
        // Only the file name is stored, not pixel data. It overwrites any earlier value under
        // GALLERY_BYTES in this preferences file.
        e.putString("GALLERY_BYTES", image.fileName);
        e.commit();
        callback.dismiss();
    }
}
