/*
 * Called when the picker reports a chosen image. It decodes that file from the app's images asset
 * folder into a bitmap, shows it in the settings activity's pictureView, writes the file name into
 * picEdit and dismisses the picker.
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
import zw.co.gotronicsafrica.bursys.MULTIPLE_CHOICE_BY_NOTES_SETTINGS;

public class PictureSelectionListener implements ImageSelectListener {

    private final MULTIPLE_CHOICE_BY_NOTES_SETTINGS settingsActivity;
    private final ImagePickerDialog callback;

    public PictureSelectionListener(MULTIPLE_CHOICE_BY_NOTES_SETTINGS settingsActivity,ImagePickerDialog callback) {
        this.settingsActivity = settingsActivity;
        this.callback = callback;
    }

    @Override
    public void onImageSelected(ImageItem selectedItem) {
        // Load image from assets
        AssetManager am = settingsActivity.getAssets();
        InputStream is = null;
        // If opening the asset fails, the trace is printed and the stream stays null. decodeStream
        // then returns null, so the view is cleared, but the name is still written and the picker
        // still closes.
        try {
            is = am.open("images/" + selectedItem.fileName);
        } catch (IOException e) {
            e.printStackTrace();
        }
        Bitmap bm = BitmapFactory.decodeStream(is);
        // The stream is closed only when it opened, which avoids calling close on null.
        if (is != null) {
            try {
                is.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        // Show a toast of the selected file
        Toast.makeText(settingsActivity,"Selected is: " + selectedItem.fileName,
                Toast.LENGTH_SHORT).show();

        // Show the image in the activity
        settingsActivity.pictureView.setImageBitmap(bm);

        // Update the edit text
        settingsActivity.picEdit.setText(selectedItem.fileName);

        // Close the picker
        callback.dismiss();

    }
}
