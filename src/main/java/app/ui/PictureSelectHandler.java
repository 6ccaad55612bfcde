/*
 * Picker callback that lets a user change the current question's picture only when the stored PIN
 * equals the teacher_pin string resource. It loads the chosen file from the assets images folder
 * and shows it in pictureView. It then stores the file name in the quizzz picture column, makes
 * the view square and closes the picker. Any other PIN gets a refusal toast, and the picker stays
 * open.
 */
package app.ui;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.ViewGroup;
import android.widget.Toast;

import java.io.IOException;
import java.io.InputStream;

import picker.ImagePickerDialog;
import app.ui.ImageItem;
import picker.ImagePickerDialog.ImageSelectListener;
import zw.co.gotronicsafrica.bursys.MULTIPLE_22;
import zw.co.gotronicsafrica.studsys66666.R;

public class PictureSelectHandler implements ImageSelectListener {
    public final MULTIPLE_22 activity;
    public final ImagePickerDialog callback;

    public PictureSelectHandler(MULTIPLE_22 multiple22, ImagePickerDialog imagePickerDialog) {
        activity = multiple22;
        callback = imagePickerDialog;
    }

    @Override
    public void onImageSelected(ImageItem item) {
        SharedPreferences sst = activity.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);
        // With no PIN saved, the default "nothing" is compared against teacher_pin.
        String fda = sst.getString("PIN", "nothing");
        if (fda.equals(activity.getString(R.string.teacher_pin))){
            AssetManager assetManager = activity.getAssets();
            InputStream istr = null;
            try {
                // A failed open is only printed and leaves istr null, so the bitmap is null and
                // pictureView is cleared. The file name is still saved to quizzz.
                istr    = assetManager.open("images/"+item.fileName);
            }
            catch (IOException e) {
                e.printStackTrace();
            }
            Bitmap bitmap = BitmapFactory.decodeStream(istr);
            if (istr != null) {
                try {
                    istr.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            Toast.makeText(activity,"Selected is: "+item.fileName, Toast.LENGTH_SHORT).show();
            activity.pictureView.setImageBitmap(bitmap);
            // The update is keyed on question text and title.
            activity.database.execSQL("update quizzz set picture=? where question=? and title=?",
                    new Object[]{item.fileName, activity.questions[MULTIPLE_22.currentIndex], activity.topicName});
            // dpToPx is called with 1 and 280. The result is cast to int, dropping any fraction,
            // and used for both height and width, so the view becomes square.
            int pixel = (int)DimensionUtils.dpToPx(activity, 1, 280);
            final  ViewGroup.LayoutParams layout = activity.pictureView.getLayoutParams();
            layout.height = pixel;
            layout.width = pixel;
            // Setting fields on the existing LayoutParams does not trigger a new layout pass by
            // itself, so requestLayout is needed.
            activity.pictureView.requestLayout();
            callback.dismiss();
        }
        else{
            // callback is not dismissed on this path.
            Toast.makeText(activity,"YOU DON'T HAVE PERMISSION TO CHANGE THE PICTURE",Toast.LENGTH_LONG).show();
        }
    }
}
