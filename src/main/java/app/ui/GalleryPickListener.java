/*
 * Handles a pick from the image picker by loading the chosen file from the app's images asset
 * folder. It shows the picture in the settings screen's main picture, saves the file name in the
 * MyApp_Settings00xbn preferences and closes the picker.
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
import zw.co.gotronicsafrica.bursys.MULTIPLE_CHOICE_ALL_VIEWS_SETTINGS;

// ─── ASSET IMAGE PICK: SHOWS IT AND STORES ITS NAME IN SETTINGS ──────────────
public class GalleryPickListener implements ImageSelectListener {

    public final MULTIPLE_CHOICE_ALL_VIEWS_SETTINGS settingsActivity;
    public final ImagePickerDialog callback;

    public GalleryPickListener(MULTIPLE_CHOICE_ALL_VIEWS_SETTINGS settingsActivity, ImagePickerDialog callback) {
        this.settingsActivity = settingsActivity;
        this.callback         = callback;
    }

    @Override
    public void onImageSelected(ImageItem image) {
        InputStream inputStream = null;
        AssetManager assets     = settingsActivity.getAssets();

        // A missing asset only logs the error and leaves inputStream null; decodeStream then
        // returns null, so the main picture is cleared while the toast still names the file.
        try { inputStream = assets.open("images/" + image.fileName); }
        catch (IOException e) { e.printStackTrace(); }

        Bitmap bmp = BitmapFactory.decodeStream(inputStream);
        if (inputStream != null) {
            try { inputStream.close(); }
            catch (IOException e) { e.printStackTrace(); }
        }
        Toast.makeText(settingsActivity, "Selected is: " + image.fileName, Toast.LENGTH_SHORT).show();
        settingsActivity.mainPictureView.setImageBitmap(bmp);

        SharedPreferences myAppSettings = settingsActivity.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);
        SharedPreferences.Editor myAppSettingsEditor = myAppSettings.edit();
        // Only the file name is stored here, under the same key that ShareBitmapClickListener
        // fills with text from BitmapEncoder, so readers of this key can meet either form.
        myAppSettingsEditor.putString("GALLERY_BYTES", image.fileName);
        // commit writes synchronously, so the name is saved before the picker is dismissed.
        myAppSettingsEditor.commit();

        callback.dismiss();
    }
}
