/*
 * Handles a picture picked in the image picker, guarded by a PIN check against the teacher PIN
 * string resource. On a match it loads images/<name> from assets into the picture view and writes
 * the file name to the quizzz rows for the current question and topic. It then resizes the view to
 * a square and dismisses the picker. On any other stored PIN it only shows a refusal toast and
 * leaves the picker open.
 */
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

import zw.co.gotronicsafrica.bursys.MULTIPLE_OPEN;
import zw.co.gotronicsafrica.studsys66666.R;

public class PinPictureCallback implements ImagePickerDialog.ImageSelectListener {
    public final MULTIPLE_OPEN activity;
    public final ImagePickerDialog callback;

    public PinPictureCallback(
            MULTIPLE_OPEN activity,
            ImagePickerDialog callback
    ) {
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public void onImageSelected(ImageItem item) {
        SharedPreferences prefs = activity.getSharedPreferences(
                "MyApp_Settings00xbn", Context.MODE_PRIVATE);
        String pin = prefs.getString("PIN", "nothing");

        // Only a stored PIN equal to the teacher PIN setting allows the change. An unset PIN reads
        // as "nothing" and is refused.
        if (pin.equals(activity.getString(R.string.teacher_pin))) {
            // Allow changing the picture
            AssetManager asm = activity.getAssets();
            InputStream is = null;

            // An open failure is only printed; the toast, the view update and the database update
            // still run.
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

            // The update that follows matches rows on both the question text, taken from questions
            // at the shared static questionIndex, and the topic title. Bound arguments keep the
            // file name out of the SQL text.
            activity.imageFruit.setImageBitmap(param);

            // Update in database
            activity.db.execSQL(
                    "update quizzz set picture=? where question=? and title=?",
                    new Object[]{item.fileName, activity.questions[MULTIPLE_OPEN.questionIndex], activity.topicName}
            );

            // size + layout
            float dpWidth = 280.0F;
            // Unit code 1 is TypedValue's dip unit; the same converted size goes to height and
            // width, so the view becomes square.
            int convertedDpToPixels =
                    (int) DimensionUtils.dpToPx(activity, 1, dpWidth);

            activity.imageFruit.getLayoutParams().height = convertedDpToPixels;
            activity.imageFruit.getLayoutParams().width = convertedDpToPixels;
            // The LayoutParams fields were changed in place, which on its own does not schedule a
            // new layout pass, so requestLayout is needed.
            activity.imageFruit.requestLayout();

            // Dismissal happens only on the permitted path; after a refusal the picker stays open
            // for another try.
            callback.dismiss();

        } else {
            // Wrong PIN
            Toast.makeText(activity,
                    "YOU DON'T HAVE PERMISSION TO CHANGE THE PICTURE",
                    Toast.LENGTH_LONG).show();
        }
    }
}
