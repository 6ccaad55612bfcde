/*
 * Applies a picture chosen in the image picker to the missing-item settings screen. It opens the
 * file from assets under images/ and decodes it into pictureView. It writes the file name into
 * picEdit so the choice is kept as text, and then closes the picker.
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
import zw.co.gotronicsafrica.bursys.MULTIPLE_CHOICE_BY_MISSING_SETTINGS2;

public class MissingImageSelectionListener implements ImageSelectListener {

   public final MULTIPLE_CHOICE_BY_MISSING_SETTINGS2 activity;
   public final ImagePickerDialog callback;

   public MissingImageSelectionListener(MULTIPLE_CHOICE_BY_MISSING_SETTINGS2 activity, ImagePickerDialog callback) {
      super();
      this.activity = activity;
      this.callback = callback;
   }

   @Override
   public void onImageSelected(ImageItem item) {
      final AssetManager assets = activity.getAssets();
      InputStream istr = null;
      try {
         // Selecting "tree.jpg" opens images/tree.jpg from the APK's assets.
         istr = assets.open("images/" + item.fileName);
      } catch (IOException e) {
         // An open failure is logged and leaves istr null; execution goes on with no stream.
         e.printStackTrace();
      }
      // decodeStream returns null for a null or undecodable stream, in which case the picture view
      // is cleared while picEdit still gets the name.
      Bitmap bitmap = BitmapFactory.decodeStream(istr);
      // Closing is guarded because istr is null when the open failed, and it happens only after
      // decoding finishes reading.
      if (istr != null) {
         try {
            istr.close();
         } catch (IOException e) {
            e.printStackTrace();
         }
      }
      Toast.makeText(activity, "Selected is: " + item.fileName, Toast.LENGTH_SHORT).show();
      activity.pictureView.setImageBitmap(bitmap);
      activity.picEdit.setText(item.fileName);

      // The picker closes only after the view and text field are set.
      callback.dismiss();
   }
}
