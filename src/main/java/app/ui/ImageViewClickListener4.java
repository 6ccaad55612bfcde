/*
 * Click listener that discards its constructor argument and does nothing when clicked.
 */
package app.ui;

import android.view.View;

import zw.co.gotronicsafrica.bursys.ImageView2;

public class ImageViewClickListener4 implements View.OnClickListener {
    public ImageViewClickListener4(ImageView2 imageViewTextToImage5){
    }

    @Override
    public void onClick(View view) {

    }

}
