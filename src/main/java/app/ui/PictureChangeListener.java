/*
 * Handles an image picked in MULTIPLE_33 when the stored PIN passes the teacher check: the asset
 * under images/ is decoded into pictureView, the quizzz row for the current question is updated
 * with the file name, and the view is resized to a square before the picker closes.
 */
package app.ui;

import android.content.Context;
import android.content.res.AssetManager;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.TypedValue;
import android.widget.Toast;

import java.io.IOException;
import java.io.InputStream;

import picker.ImagePickerDialog;
import app.ui.ImageItem;
import picker.ImagePickerDialog.ImageSelectListener;
import zw.co.gotronicsafrica.bursys.MULTIPLE_33;
import zw.co.gotronicsafrica.studsys66666.R;

public class PictureChangeListener implements ImageSelectListener {
    public final ImagePickerDialog callback;
    public final MULTIPLE_33 activity;

    public PictureChangeListener(MULTIPLE_33 activity, ImagePickerDialog callback) {
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public void onImageSelected(ImageItem image) {
        // An unset PIN reads as nothing, which only passes if the teacher_pin string resource also
        // equals nothing.
        String pinCodeNumber = activity.
                getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE).
                getString("PIN", "nothing");

        // Only a stored PIN equal to the teacher PIN setting allows the change. Otherwise a toast
        // is shown and the dialog stays open.
        if (pinCodeNumber.equals(activity.getString(R.string.teacher_pin))) {
            InputStream inputstream10000;
            AssetManager assetManager = activity.getAssets();
            inputstream10000 = null;
            try {
                // For a file named map.png this opens images/map.png; if opening throws, the
                // stream stays null and the trace is printed.
                inputstream10000 = assetManager.open("images" + '/' + image.fileName);
            } catch (IOException e) {
                e.printStackTrace();
            }

            Bitmap bitmap50 = BitmapFactory.decodeStream(inputstream10000);
            // Only an opened stream is closed.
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
            activity.pictureView.setImageBitmap(bitmap50);

            SQLiteDatabase database10 = activity.database;
            // The row is matched by question text and title.
            database10.execSQL("update quizzz set picture=? where question=? and title=?",
                    new Object[]{image.fileName, activity.questions[MULTIPLE_33.currentIndex], activity.topicName});

            // 280 is passed with the dip unit and the result is cast to int; the same value sets
            // height and width, and requestLayout makes the new size take effect.
            int sizeInDP4 = (int) DisplayUtils2.applyDimension(activity,
                    TypedValue.COMPLEX_UNIT_DIP, 280);

            activity.pictureView.getLayoutParams().height = sizeInDP4;
            activity.pictureView.getLayoutParams().width = sizeInDP4;
            activity.pictureView.requestLayout();

            callback.dismiss();
        } else {
            Toast.makeText(activity, "YOU DON'T HAVE PERMISSION TO CHANGE THE PICTURE", Toast.LENGTH_LONG).show();
        }
    }
}
