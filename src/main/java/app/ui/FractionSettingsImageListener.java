/*
 * Handles a pick from the image picker on the MULTIPLE_CHOICE_BY_FRACTION3_SETTINGS screen. It
 * opens the chosen file from the images/ assets folder and decodes it to a bitmap. It then shows
 * the bitmap in pictureView, writes the file name into pictureNameInput and dismisses the picker.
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
import zw.co.gotronicsafrica.bursys.MULTIPLE_CHOICE_BY_FRACTION3_SETTINGS;

public class FractionSettingsImageListener implements ImageSelectListener {
    public final MULTIPLE_CHOICE_BY_FRACTION3_SETTINGS settings;
    public final ImagePickerDialog callback;

    public FractionSettingsImageListener(MULTIPLE_CHOICE_BY_FRACTION3_SETTINGS settingsActivity,
                                         ImagePickerDialog callback) {
        this.settings = settingsActivity;
        this.callback = callback;
    }

    @Override
    public void onImageSelected(ImageItem imageItem) {
        AssetManager assets = this.settings.getAssets();
        InputStream inputStream = null;
        try {
            // Example: fileName apple.png opens images/apple.png. If the asset is missing, the
            // exception is only printed and inputStream stays null.
            inputStream = assets.open("images/" + imageItem.fileName);
        } catch (IOException e) {
            e.printStackTrace();
        }
        // With a null or undecodable stream, decodeStream returns null. The picture view is then
        // cleared, while the name is still filled in.
        Bitmap bmp = BitmapFactory.decodeStream(inputStream);
        // The stream is closed only after decoding, because decodeStream reads from it. The null
        // check covers the failed-open case.
        if (inputStream != null) {
            try {
                inputStream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        Toast.makeText(this.settings,
                "Selected is: " + imageItem.fileName,
                Toast.LENGTH_SHORT).show();
        this.settings.pictureView.setImageBitmap(bmp);
        this.settings.pictureNameInput.setText(imageItem.fileName);
        this.callback.dismiss();
    }
}
