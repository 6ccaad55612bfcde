/*
 * Holds a static table of four drawable resource ids, all pointing at the same car_computer image.
 */
package app.ui;

import zw.co.gotronicsafrica.studsys66666.R;

public class ImageResourceIds {
   public static final int [] imageIds = new int []{
           R.drawable.car_computer,
           R.drawable.car_computer,
           R.drawable.car_computer,
           R.drawable.car_computer

   };
}
