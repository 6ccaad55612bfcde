/*
 * Click listener that takes an image view, stores nothing, and performs nothing.
 */
package app.ui;

import android.view.View;

import zw.co.gotronicsafrica.bursys.ImageView2;

public class ImageClickListener3 implements View.OnClickListener {
    public ImageClickListener3(ImageView2 img) {
    }
    @Override
    public void onClick(View v) {
    }
}
