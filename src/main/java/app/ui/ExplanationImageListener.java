/*
 * Handles a picture chosen in an ImagePickerDialog for the two-choice explanation settings screen.
 * onImageSelected opens the file from the bundled assets under images/ and decodes it. It shows
 * the result in pictureView1, writes the file name into pictureField, and stores the name under
 * GALLERY_BYTES in the MyApp_Settings00xbn preferences before closing the picker.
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

import app.ui.ImageItem;
import picker.ImagePickerDialog.ImageSelectListener;
import picker.ImagePickerDialog;

import zw.co.gotronicsafrica.bursys.MULTIPLE_CHOICE_BY_2_SETTINGS_EXPLAINATION;

public class ExplanationImageListener implements ImageSelectListener {
    public final MULTIPLE_CHOICE_BY_2_SETTINGS_EXPLAINATION activity;
    public final ImagePickerDialog callback;

    public ExplanationImageListener(final MULTIPLE_CHOICE_BY_2_SETTINGS_EXPLAINATION activity, final ImagePickerDialog callback) {
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public void onImageSelected(final ImageItem image) {
        final AssetManager assets = this.activity.getAssets();
        InputStream open;
        // An asset that cannot be opened is only logged. The stream is left null and the method
        // carries on with it.
        try {
            open = assets.open("images/" + image.fileName);
        }
        catch (IOException ex) {
            ex.printStackTrace();
            open = null;
        }
        final Bitmap decodeStream = BitmapFactory.decodeStream(open);
        // The stream is closed only when it was opened, and a failed close is just logged.
        if (open != null) {
            try {
                open.close();
            }
            catch (IOException ex) {
                ex.printStackTrace();
            }
        }
        Toast.makeText(this.activity, ("Selected is: " + image.fileName), Toast.LENGTH_SHORT).show();
        this.activity.pictureView1.setImageBitmap(decodeStream);
        this.activity.pictureField.setText(image.fileName);
        // commit saves synchronously, so the stored name matches the field before the picker
        // closes.
        final SharedPreferences.Editor edit = this.activity.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE).edit();
        edit.putString("GALLERY_BYTES", image.fileName);
        edit.commit();
        // The picker is closed last, after the view, the field and the setting are updated.
        this.callback.dismiss();
    }
}
