package app.ui;

import picker.ImagePickerDialog;

import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.Toast;

import java.io.IOException;
import java.io.InputStream;

import zw.co.gotronicsafrica.bursys.MULTIPLE_CHOICE_BY_LESSONS_SETTINGS_AUDIO;

/**
 * Explanation picture from the bundled images: shows it in explanationPictureView, puts its file
 * name in explanationPictureInput and closes the picker.
 */
public class AudioImagePickListener implements ImagePickerDialog.ImageSelectListener {

    public final MULTIPLE_CHOICE_BY_LESSONS_SETTINGS_AUDIO audio;
    public final ImagePickerDialog callback;

    public AudioImagePickListener(MULTIPLE_CHOICE_BY_LESSONS_SETTINGS_AUDIO audio, ImagePickerDialog callback) {
        this.audio = audio;
        this.callback = callback;
    }

    @Override
    public void onImageSelected(ImageItem item) {
        AssetManager assetManager = audio.getAssets();
        InputStream istr = null;
        try {
            istr = assetManager.open("images/" + item.fileName);
        } catch (IOException e) {
            e.printStackTrace();
        }
        Bitmap bitmap = BitmapFactory.decodeStream(istr);
        if (istr != null) {
            try {
                istr.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        Toast.makeText(audio, "Selected is: " + item.fileName, Toast.LENGTH_SHORT).show();
        audio.explanationPictureView.setImageBitmap(bitmap);
        audio.explanationPictureInput.setText(item.fileName);
        callback.dismiss();
    }
}
