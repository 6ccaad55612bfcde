/*
 * Handles a pick from the image picker on the MULTIPLE_CHOICE_BY_1_SETTINGS screen. It decodes the
 * chosen file from the images/ assets folder into explanationPictureView and puts its name in
 * explanationPictureField. It also saves that name under GALLERY_BYTES2 in MyApp_Settings00xbn,
 * then dismisses the picker.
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
import zw.co.gotronicsafrica.bursys.MULTIPLE_CHOICE_BY_1_SETTINGS;

public class GallerySelectionListener implements ImageSelectListener {
    public final MULTIPLE_CHOICE_BY_1_SETTINGS settings;
    public final ImagePickerDialog callback;

    public GallerySelectionListener(MULTIPLE_CHOICE_BY_1_SETTINGS settingsActivity,
                                    ImagePickerDialog callback) {
        this.settings = settingsActivity;
        this.callback = callback;
    }

    @Override
    public void onImageSelected(ImageItem item) {
        AssetManager assets = this.settings.getAssets();
        InputStream inputStream = null;
        try {
            // If opening fails, the stack trace is printed and inputStream stays null, so
            // decodeStream below returns null.
            inputStream = assets.open("images/" + item.fileName);
        } catch (IOException e) {
            e.printStackTrace();
        }
        Bitmap bmp = BitmapFactory.decodeStream(inputStream);
        // Closing waits until decoding has read the stream. A null stream from a failed open is
        // skipped.
        if (inputStream != null) {
            try {
                inputStream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        Toast.makeText(this.settings,
                        "Selected is: " + item.fileName,
                        Toast.LENGTH_SHORT)
                .show();
        // A null bitmap from a failed load clears the view, but the field and the preference still
        // get the file name.
        this.settings.explanationPictureView.setImageBitmap(bmp);
        this.settings.explanationPictureField.setText(item.fileName);

        SharedPreferences prefs = this.settings
                .getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        // The value stored is the asset file name, for example apple.png, overwriting any earlier
        // pick.
        editor.putString("GALLERY_BYTES2", item.fileName);
        // commit writes synchronously, so the name is on disk before the picker closes and any
        // screen reading it afterwards sees the new value.
        editor.commit();

        this.callback.dismiss();
    }
}
