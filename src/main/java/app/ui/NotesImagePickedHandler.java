/*
 * Shows an image chosen in the picker on the notes settings screen. It opens the file under
 * images/ in the app's assets, decodes it, puts the bitmap in the picture view and the file name
 * in the edit field, then dismisses the picker. Nothing is written to preferences, so the choice
 * lives only in those two views.
 */
package app.ui;

import picker.ImagePickerDialog;

import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.Toast;

import java.io.IOException;
import java.io.InputStream;

import zw.co.gotronicsafrica.bursys.MULTIPLE_CHOICE_BY_NOTES_SETTINGS_LOCAL;

public class NotesImagePickedHandler
        implements ImagePickerDialog.ImageSelectListener {

    public final MULTIPLE_CHOICE_BY_NOTES_SETTINGS_LOCAL mia;
    public final ImagePickerDialog callback;

    public NotesImagePickedHandler(MULTIPLE_CHOICE_BY_NOTES_SETTINGS_LOCAL a, ImagePickerDialog callback) {
        mia = a;
        this.callback = callback;
    }

    @Override
    public void onImageSelected(ImageItem item) {

        AssetManager assetManager = mia.getAssets();
        InputStream istr = null;
        try {
            // If the asset cannot be opened, the stream stays null, the error is only logged and
            // the steps below still run.
            istr = assetManager.open("images/" +
                    item.fileName);
        } catch (IOException e) {
            e.printStackTrace();
        }

        Bitmap bitmap = BitmapFactory.decodeStream(istr);
        // Closed once decoding is done, guarded because a failed open leaves it null.
        if (istr != null) {
            try {
                istr.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }


        Toast.makeText(mia, "Selected is: " +
                item.fileName, Toast.LENGTH_SHORT).show();

        mia.pictureView.setImageBitmap(bitmap);
        mia.picEdit.setText(item.fileName);

        callback.dismiss();
    }


}
