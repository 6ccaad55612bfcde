/*
 * Picker callback that opens the chosen file from the assets images folder and decodes it into a
 * bitmap. It shows the bitmap in pic1, writes the file name into edit_file and then dismisses the
 * picker.
 */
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
import zw.co.gotronicsafrica.bursys.MULTIPLE_CHOICE_BY_MISSING_SETTINGS_EDIT;

/**
 * Shows a bundled asset image and puts its name in edit_file; nothing is written to the database
 * here.
 */
public class MissingEditImageSelectListener implements ImageSelectListener {
    public final MULTIPLE_CHOICE_BY_MISSING_SETTINGS_EDIT activity;
    public final ImagePickerDialog callback;

    public MissingEditImageSelectListener(MULTIPLE_CHOICE_BY_MISSING_SETTINGS_EDIT multipleChoiceByMissingSettingsEdit, ImagePickerDialog imagePickerDialog) {
        activity = multipleChoiceByMissingSettingsEdit;
        callback = imagePickerDialog;
    }

    @Override
    public void onImageSelected(ImageItem item) {
        AssetManager assetManager = activity.getAssets();
        InputStream istr = null;
        // If the asset cannot be opened, the error is only printed and istr stays null.
        // decodeStream then returns null, so pic1 is cleared while the file name is still written
        // to edit_file.
        try {
            istr    = assetManager.open("images/"+item.fileName);
        }
        catch (IOException e) {
            e.printStackTrace();
        }
        Bitmap bitmap = BitmapFactory.decodeStream(istr);
        // The stream is closed only after decoding has read it. The null check covers a failed
        // open.
        if (istr != null) {
            try {
                istr.close();
            }
            catch (IOException e) {
                e.printStackTrace();
            }
        }
        // The toast shows the bare file name, without the images/ prefix.
        Toast.makeText(activity,"Selected is: "+item.fileName, Toast.LENGTH_SHORT).show();
        activity.pic1.setImageBitmap(bitmap);
        activity.edit_file.setText(item.fileName);
        // The picker is dismissed last, after both views have been updated.
        callback.dismiss();
    }

}
