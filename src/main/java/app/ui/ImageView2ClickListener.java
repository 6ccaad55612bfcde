/*
 * Click listener that ignores its constructor argument and the clicked view, so clicking does
 * nothing.
 */
package app.ui;

import android.view.View;

import zw.co.gotronicsafrica.bursys.ImageView2;

public class ImageView2ClickListener implements View.OnClickListener {
    public ImageView2ClickListener(ImageView2 screen)
    {

    }
    @Override
    public void onClick(View v) {
    }

}
