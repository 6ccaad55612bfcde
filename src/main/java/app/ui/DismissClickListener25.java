/*
 * Click handler that closes the ImagePickerDialog it holds; the activity argument is accepted but
 * not kept.
 */
package app.ui;

import android.view.View;

import picker.ImagePickerDialog;
import zw.co.gotronicsafrica.bursys.MULTIPLE_CHOICE_ALL_VIEWS_SETTINGS;

public class DismissClickListener25 implements View.OnClickListener {

   public final ImagePickerDialog callback;

   public DismissClickListener25(MULTIPLE_CHOICE_ALL_VIEWS_SETTINGS activity, ImagePickerDialog callback) {
      this.callback = callback;
   }

   @Override
   public void onClick(View view) {
      callback.dismiss();
   }
}
