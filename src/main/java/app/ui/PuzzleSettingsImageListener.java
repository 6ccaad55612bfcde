/*
 * Handles a pick from the image picker on the MULTIPLE_CHOICE_PUZZLE_SETTINGS screen. It decodes
 * the chosen file from the images/ assets folder and shows it in pictureView. It then writes the
 * file name into pictureEdit and dismisses the picker.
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
import zw.co.gotronicsafrica.bursys.MULTIPLE_CHOICE_PUZZLE_SETTINGS;

public class PuzzleSettingsImageListener implements ImageSelectListener {
    public final MULTIPLE_CHOICE_PUZZLE_SETTINGS settings;
    public final ImagePickerDialog callback;

    public PuzzleSettingsImageListener(MULTIPLE_CHOICE_PUZZLE_SETTINGS settingsActivity,
                                       ImagePickerDialog callback) {
        this.settings = settingsActivity;
        this.callback = callback;
    }

    @Override
    public void onImageSelected(ImageItem imageItem) {
        AssetManager assets = this.settings.getAssets();
        InputStream inputStream = null;
        try {
            // Example: fileName cat.jpg opens images/cat.jpg. On failure the error is only printed
            // and inputStream remains null.
            inputStream = assets.open("images/" + imageItem.fileName);
        } catch (IOException e) {
            e.printStackTrace();
        }
        // decodeStream returns null for a null or unreadable stream, which then clears
        // pictureView. The file name is still written to pictureEdit.
        Bitmap bitmap = BitmapFactory.decodeStream(inputStream);
        // The stream is closed after decoding has consumed it. The null check covers a failed
        // open.
        if (inputStream != null) {
            try {
                inputStream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        Toast.makeText(this.settings,
                        "Selected is: " + imageItem.fileName,
                        Toast.LENGTH_SHORT)
                .show();
        this.settings.pictureView.setImageBitmap(bitmap);
        this.settings.pictureEdit.setText(imageItem.fileName);
        this.callback.dismiss();
    }
}
