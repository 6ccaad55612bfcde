/*
 * Click listener for an ImageView2 screen; it ignores its host and does nothing when clicked.
 */
package app.ui;

import android.view.View;

import zw.co.gotronicsafrica.bursys.ImageView2;

/**
 * Click listener that does nothing.
 */
public class ImageViewClickListener5 implements View.OnClickListener {

    public ImageViewClickListener5(ImageView2 host) {
    }

    @Override
    public void onClick(View view) {
    }
}
