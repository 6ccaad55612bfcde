/*
 * Reacts to a pick in the image picker by loading that file from the app's assets under images/,
 * decoding it into a bitmap and showing it in the activity's picture view. It also writes the file
 * name into the activity's picture input field, shows a short toast, and then closes the picker.
 */
package app.ui;

import picker.ImagePickerDialog;

import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.Toast;

import java.io.IOException;
import java.io.InputStream;

import zw.co.gotronicsafrica.bursys.MULTIPLE_CHOICE_BY_LESSONS_SETTINGS_AUDIO;

/** Shows the chosen asset image from images/, stores its name and closes the picker. */
public class AudioPickListener implements ImagePickerDialog.ImageSelectListener {

    public final MULTIPLE_CHOICE_BY_LESSONS_SETTINGS_AUDIO audio;
    public final ImagePickerDialog callback;

    public AudioPickListener(MULTIPLE_CHOICE_BY_LESSONS_SETTINGS_AUDIO audio,
                      ImagePickerDialog callback) {
        this.audio = audio;
        this.callback = callback;
    }

    @Override
    public void onImageSelected(ImageItem item) {
        AssetManager assetManager = audio.getAssets();
        InputStream istr = null;
        try {
            // The asset path is the selected file name prefixed with images/; a file name of a.png
            // opens images/a.png.
            istr = assetManager.open("images/" + item.fileName);
        } catch (IOException e) {
            e.printStackTrace();
        }

        Bitmap bitmap = BitmapFactory.decodeStream(istr);
        // The stream is closed only after decoding, because decodeStream reads from it.
        if (istr != null) {
            try {
                istr.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        Toast.makeText(audio,
                "Selected is: " + item.fileName,
                Toast.LENGTH_SHORT).show();

        // The view and input are updated before the dialog closes, so the picker stays open until
        // the activity holds the new image and name.
        audio.pictureView.setImageBitmap(bitmap);
        audio.pictureInput.setText(item.fileName);
        callback.dismiss();
    }
}
