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
import zw.co.gotronicsafrica.bursys.MULTIPLE_CHOICE_BY_2_PICTURES_SETTINGS;

/**
 * Shows the chosen asset in the first picture slot and writes its file name into answer1a.
 * Nothing is stored in settings here.
 */
public class PicturePickListener implements ImageSelectListener {

    public final MULTIPLE_CHOICE_BY_2_PICTURES_SETTINGS settingsActivity;
    public final ImagePickerDialog callback;

    public PicturePickListener(MULTIPLE_CHOICE_BY_2_PICTURES_SETTINGS settingsActivity, ImagePickerDialog callback) {
        this.settingsActivity = settingsActivity;
        this.callback         = callback;
    }

    @Override
    public void onImageSelected(ImageItem image) {
        InputStream inputStream = null;
        AssetManager assets     = settingsActivity.getAssets();

        // A failed open leaves inputStream null, so decodeStream returns null and pic1 is
        // cleared.
        try { inputStream = assets.open("images/" + image.fileName); }
        catch (IOException e) { e.printStackTrace(); }

        Bitmap bmp = BitmapFactory.decodeStream(inputStream);
        if (inputStream != null) {
            try { inputStream.close(); }
            catch (IOException e) { e.printStackTrace(); }
        }
        Toast.makeText(settingsActivity, "Selected is: " + image.fileName, Toast.LENGTH_SHORT).show();
        settingsActivity.pic1.setImageBitmap(bmp);
        // The field holds the name relative to the "images/" asset folder.
        settingsActivity.answer1a.setText(image.fileName);
        callback.dismiss();
    }
}
