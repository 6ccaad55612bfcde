/*
 * Handles an image picked for MULTIPLE_CHOICE_BY_4_SETTINGS_EXPLANATION: the named asset is opened
 * under images/ and decoded, the bitmap goes into picture1, and the file name is both shown in the
 * activity's text field and saved to the MyApp_Settings00xbn preferences before the picker is
 * dismissed.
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
import zw.co.gotronicsafrica.bursys.MULTIPLE_CHOICE_BY_4_SETTINGS_EXPLANATION;

/**
 * Shows the chosen asset picture, puts its name in timestamp and stores it under
 * GALLERY_BYTES.
 */
public class ExplanationPictureListener implements ImageSelectListener {
    public final ImagePickerDialog callback;
    public final MULTIPLE_CHOICE_BY_4_SETTINGS_EXPLANATION activity;

    public ExplanationPictureListener(MULTIPLE_CHOICE_BY_4_SETTINGS_EXPLANATION activity, ImagePickerDialog callback) {
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public void onImageSelected(ImageItem image) {
        InputStream inputstream10000;
        AssetManager assetManager = activity.getAssets();
        inputstream10000 = null;
        try {
            // For an ImageItem named sun.png this opens images/sun.png; an IOException is only
            // printed, leaving the stream null.
            inputstream10000 = assetManager.open("images" + '/' + image.fileName);
        } catch (IOException e) {
            e.printStackTrace();
        }

        Bitmap bitmap50 = BitmapFactory.decodeStream(inputstream10000);
        // Closing is skipped when opening failed, so no call is made on null.
        if (inputstream10000 != null) {
            try {
                inputstream10000.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        Toast.makeText(activity,
                "Selected is: " + image.fileName,
                Toast.LENGTH_SHORT).show();
        activity.picture1.setImageBitmap(bitmap50);

        activity.timestamp.setText(image.fileName);

        // This is the same preference file the list screens read CHOOSE from.
        SharedPreferences.Editor editor10 = activity.getSharedPreferences("MyApp_Settings00xbn" ,Context.MODE_PRIVATE).edit();

        editor10.putString("GALLERY_BYTES" , image.fileName);
        // commit writes synchronously, so the value is stored before the dialog closes.
        editor10.commit();


        callback.dismiss();
    }
}
