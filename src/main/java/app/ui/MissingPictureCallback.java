package app.ui;

import picker.ImagePickerDialog;

import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.Toast;

import java.io.IOException;
import java.io.InputStream;

import zw.co.gotronicsafrica.bursys.MULTIPLE_CHOICE_BY_MISSING_SETTINGS;

public class MissingPictureCallback implements ImagePickerDialog.ImageSelectListener {
    public final MULTIPLE_CHOICE_BY_MISSING_SETTINGS activity;
    public final ImagePickerDialog callback;

    public MissingPictureCallback(
            MULTIPLE_CHOICE_BY_MISSING_SETTINGS settings,
            ImagePickerDialog pickerDialog
    ) {
        this.activity = settings;
        this.callback = pickerDialog;
    }

    @Override
    public void onImageSelected(ImageItem item) {
        AssetManager asm = activity.getAssets();
        InputStream is = null;

        // A failure to open is only printed; decoding and the view updates below still run with a
        // null stream.
        try {
            is = asm.open("images/" + item.fileName);
        } catch (IOException e) {
            e.printStackTrace();
        }

        Bitmap param = BitmapFactory.decodeStream(is);
        // Only a stream that was actually opened is closed, and only after decodeStream has read
        // it.
        if (is != null) {
            try {
                is.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        Toast.makeText(activity,
                new StringBuilder("Selected is: ").append(item.fileName).toString(),
                Toast.LENGTH_SHORT).show();

        activity.pictureView.setImageBitmap(param);
        activity.pictureEdit.setText(item.fileName);

        callback.dismiss();
    }
}
