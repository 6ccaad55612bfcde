/*
 * Handles a picture chosen in an ImagePickerDialog for the two-picture settings screen.
 * onImageSelected opens the file from the bundled assets under images/, decodes it, shows it in
 * the picture view and writes its file name into picname, then closes the picker. Unlike the
 * similar pickers, it stores no preference.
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

import zw.co.gotronicsafrica.bursys.MULTIPLE_CHOICE_BY_2_PICTURES_SETTINGS;

public class MultipleChoiceImageListener implements ImageSelectListener {
    public final MULTIPLE_CHOICE_BY_2_PICTURES_SETTINGS activity;
    public final ImagePickerDialog callback;

    public MultipleChoiceImageListener(final MULTIPLE_CHOICE_BY_2_PICTURES_SETTINGS activity, final ImagePickerDialog callback) {
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public void onImageSelected(final ImageItem image) {
        final AssetManager assets = this.activity.getAssets();
        InputStream open;
        // An asset that cannot be opened is logged, and the stream stays null for the decode that
        // follows.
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
        this.activity.picture.setImageBitmap(decodeStream);
        this.activity.picname.setText(image.fileName);
        // The picker is closed last, after the view and the field are updated.
        this.callback.dismiss();
    }
}
