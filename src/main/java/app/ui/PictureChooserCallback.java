/*
 * Handles a picture chosen in ImagePickerDialog on MULTIPLE_22_INFANTS. After a PIN check it loads
 * the chosen file from the app's images assets and shows it in the activity's picture view. It
 * then stores the file name against the current question in the quizzz table, resizes the view to
 * a 280 dp square and closes the picker.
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
import zw.co.gotronicsafrica.bursys.MULTIPLE_22_INFANTS;
import zw.co.gotronicsafrica.studsys66666.R;

public class PictureChooserCallback implements ImageSelectListener {

    public final MULTIPLE_22_INFANTS activity;

    public final ImagePickerDialog callback;

    public PictureChooserCallback(MULTIPLE_22_INFANTS multiple_22_INFANTS, ImagePickerDialog imagePickerDialog) {
        this.activity = multiple_22_INFANTS;
        this.callback = imagePickerDialog;
    }

    @Override
    public void onImageSelected(ImageItem imageItem) {
        // The picture changes only when the stored PIN equals the teacher PIN setting. A missing
        // PIN defaults to "nothing" and is refused.
        if (!this.activity.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE).getString("PIN", "nothing").equals(this.activity.getString(R.string.teacher_pin))) {
            Toast.makeText(this.activity, "YOU DON'T HAVE PERMISSION TO CHANGE THE PICTURE", Toast.LENGTH_LONG).show();
            return;
        }
        AssetManager assets = this.activity.getAssets();
        InputStream inputStream = null;
        try {
            // The asset path is "images/" followed by the item's file name.
            inputStream = assets.open("images/" + imageItem.fileName);
        } catch (IOException e) {
            e.printStackTrace();
        }
        Bitmap bitmap = BitmapFactory.decodeStream(inputStream);
        // The stream is closed straight after decoding, because the bitmap already holds the
        // pixels.
        if (inputStream != null) {
            try {
                inputStream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        Toast.makeText(this.activity, "Selected is: " + imageItem.fileName, Toast.LENGTH_SHORT).show();
        this.activity.pictureView.setImageBitmap(bitmap);
        // Uses the activity's own database handle and does not open or close it here.
        SQLiteDatabase database = this.activity.database;
        // The row is matched by the current question's text and the title.
        database.execSQL("update quizzz set picture=? where question=? and title=?",
                new Object[]{imageItem.fileName, this.activity.questions[MULTIPLE_22_INFANTS.currentIndex], this.activity.topicName});
        // Unit 1 is TypedValue.COMPLEX_UNIT_DIP, so 280 dp becomes pixels for this screen; at
        // density 2.0 that is 560 px.
        int size = (int) TypedValue.applyDimension(1, 280.0f, this.activity.getResources().getDisplayMetrics());
        this.activity.pictureView.getLayoutParams().height = size;
        this.activity.pictureView.getLayoutParams().width = size;
        // requestLayout is needed for the changed LayoutParams to take effect.
        this.activity.pictureView.requestLayout();
        // The picker is closed only after the database update.
        this.callback.dismiss();
    }
}
