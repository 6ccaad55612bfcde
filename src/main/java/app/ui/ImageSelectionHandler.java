/*
 * Picker callback tying an ImagePickerDialog to a FRACTION_SETTINGS1 screen: the selected item's
 * fileName is opened under images/, decoded, written to the screen's picture view and name field,
 * and the dialog given at construction is closed last.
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
import zw.co.gotronicsafrica.bursys.FRACTION_SETTINGS1;

/**
 * Receives an {@link ImageItem} from the picker, loads the matching file
 * from the "images" asset folder, and shows it and its file name in the
 * activity.
 */
public class ImageSelectionHandler implements ImageSelectListener {

    public final FRACTION_SETTINGS1 ctx;
    public final ImagePickerDialog dialog;

    public ImageSelectionHandler(FRACTION_SETTINGS1 ctx, ImagePickerDialog dialog) {
        this.ctx = ctx;
        this.dialog = dialog;
    }

    @Override
    public void onImageSelected(ImageItem item) {
        AssetManager assetManager = ctx.getAssets();
        InputStream is = null;
        try {
            is = assetManager.open("images/" + item.fileName);
        } catch (IOException e) {
            // A missing or unreadable asset is only logged; is stays null and execution still
            // reaches the decode step.
            e.printStackTrace();
        }
        // BitmapFactory returns null for a null or undecodable stream, so a failed open ends with
        // setImageBitmap(null), which clears the picture view.
        Bitmap bitmap = BitmapFactory.decodeStream(is);
        // Only a stream that was opened is closed; a failure while closing is logged and does not
        // stop the update.
        if (is != null) {
            try {
                is.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        Toast.makeText(ctx,
                new StringBuilder().append("Selected is: ").append(item.fileName).toString(),
                Toast.LENGTH_SHORT).show();
        ctx.pictureView.setImageBitmap(bitmap);
        ctx.pictureNameField.setText(item.fileName);

        // Dismissal comes after the views and toast are set, so the dialog stays up until the
        // screen shows the new picture.
        dialog.dismiss();
    }
}
