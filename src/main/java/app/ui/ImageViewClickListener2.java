/*
 * Click handler whose onClick does nothing; the constructor ignores its activity argument.
 */
package app.ui;

import android.view.View;

import zw.co.gotronicsafrica.bursys.ImageView2;

public class ImageViewClickListener2
   implements View.OnClickListener {

   public ImageViewClickListener2(ImageView2 activity) {
   }

   @Override
   public void onClick(View v) {
   }
}
