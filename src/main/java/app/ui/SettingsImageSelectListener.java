package app.ui;

import android.content.Context;
import picker.ImagePickerDialog;

import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.Toast;

import java.io.IOException;
import java.io.InputStream;

import zw.co.gotronicsafrica.bursys.MULTIPLE_CHOICE_BY_4_SETTINGS;

/**
 * Shows the asset picture picked for the question, stores its file name under GALLERY_BYTES (the
 * key the drawing board saves the question picture under too) and closes the picker.
 */
public class SettingsImageSelectListener implements ImagePickerDialog.ImageSelectListener {
    public final MULTIPLE_CHOICE_BY_4_SETTINGS settings;
    public final ImagePickerDialog picker;

    public SettingsImageSelectListener(MULTIPLE_CHOICE_BY_4_SETTINGS settings, ImagePickerDialog picker) {
        this.settings = settings;
        this.picker = picker;
    }

    @Override
    public void onImageSelected(ImageItem item) {
        Bitmap bitmap = null;
        try (InputStream in = settings.getAssets().open("images/" + item.fileName)) {
            bitmap = BitmapFactory.decodeStream(in);
        } catch (IOException e) {
            e.printStackTrace();
        }
        Toast.makeText(settings, "Selected is: " + item.fileName, Toast.LENGTH_SHORT).show();
        settings.pictureView.setImageBitmap(bitmap);
        SharedPreferences.Editor editor = settings.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE).edit();
        editor.putString("GALLERY_BYTES", item.fileName);
        editor.commit();
        picker.dismiss();
    }
}
