/*
 * Applies an image chosen in the picker to the word-writing settings screen. It opens the file
 * under images/ in the app's assets, decodes it, shows the bitmap in the explanation picture view
 * and the name in the text field. It then saves the name under GALLERY_BYTES2 in the app's
 * preferences and dismisses the picker.
 */
package app.ui;

import android.content.Context;
import picker.ImagePickerDialog;

import android.content.SharedPreferences;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.Toast;

import java.io.IOException;
import java.io.InputStream;

import zw.co.gotronicsafrica.bursys.WRITE_WORDS_SETTINGS;

public class ImagePickedHandler implements ImagePickerDialog.ImageSelectListener {

    public final WRITE_WORDS_SETTINGS mia;
    public final ImagePickerDialog callback;

    public ImagePickedHandler(WRITE_WORDS_SETTINGS a, ImagePickerDialog callback) {
        mia = a;
        this.callback = callback;
    }

    @Override
    public void onImageSelected(ImageItem item) {

        AssetManager assetManager = mia.getAssets();
        InputStream istr = null;
        try {
            // If the open fails, istr stays null and the error is only logged. The name is still
            // shown and saved by the steps below.
            istr = assetManager.open("images/" +
                    item.fileName);
        } catch (IOException e) {
            e.printStackTrace();
        }

        Bitmap bitmap = BitmapFactory.decodeStream(istr);
        // Closed right after decoding, guarded because a failed open leaves it null.
        if (istr != null) {
            try {
                istr.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        Toast.makeText(mia, "Selected is: " + item.fileName, Toast.LENGTH_SHORT).show();

        mia.explanationPictureView.setImageBitmap(bitmap);
        mia.pictureExplanationField.setText(item.fileName);

        SharedPreferences settings = mia.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putString("GALLERY_BYTES2", item.fileName);
        // commit writes synchronously, so the name is stored before the picker is dismissed.
        editor.commit();

        callback.dismiss();
    }


}
