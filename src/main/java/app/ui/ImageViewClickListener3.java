/*
 * Click listener whose onClick does nothing; the host view given to the constructor is discarded.
 */
package app.ui;

import android.view.View;

import zw.co.gotronicsafrica.bursys.ImageView2;

public class ImageViewClickListener3 implements View.OnClickListener {
    public ImageViewClickListener3(ImageView2 host) { }
    @Override public void onClick(View v) { }
}
