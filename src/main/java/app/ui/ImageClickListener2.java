/*
 * Click listener with an empty handler, so a click does nothing; the ImageView2 argument is not
 * stored.
 */
package app.ui;

import android.view.View;

import zw.co.gotronicsafrica.bursys.ImageView2;

public class ImageClickListener2 implements View.OnClickListener {
    public ImageClickListener2(ImageView2 imageView2) {
    }

    @Override
    public void onClick(View v) {
    }
}
