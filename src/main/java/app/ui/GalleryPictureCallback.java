package app.ui;

import picker.ImagePickerDialog;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.Toast;

import java.io.IOException;
import java.io.InputStream;

import zw.co.gotronicsafrica.bursys.MULTIPLE_CHOICE_BY_3_SETTINGS_EXPLANATION;

public class GalleryPictureCallback implements ImagePickerDialog.ImageSelectListener {
    public final MULTIPLE_CHOICE_BY_3_SETTINGS_EXPLANATION activity;
    public final ImagePickerDialog callback;

    public GalleryPictureCallback(
            MULTIPLE_CHOICE_BY_3_SETTINGS_EXPLANATION activity,
            ImagePickerDialog callback
    ) {
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public void onImageSelected(ImageItem item) {
        AssetManager asm = activity.getAssets();
        InputStream is = null;

        // An open failure is only printed, leaving the stream null; decoding, the view updates and
        // the saved setting all still run.
        try {
            is = asm.open("images/" + item.fileName);
        } catch (IOException e) {
            e.printStackTrace();
        }

        Bitmap param = BitmapFactory.decodeStream(is);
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

        activity.picture1.setImageBitmap(param);
        activity.picEdit.setText(item.fileName);

        // The value stored is the file name, not image bytes; commit writes it synchronously,
        // before the picker closes.
        SharedPreferences.Editor edit = activity
                .getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE).edit();
        edit.putString("GALLERY_BYTES", item.fileName);
        edit.commit();

        callback.dismiss();
    }
}
