/*
 * Click listener that keeps no reference to the ImageView2 it receives and does nothing when
 * clicked.
 */
package app.ui;

import android.view.View;

import zw.co.gotronicsafrica.bursys.ImageView2;

public class ImageClickListener implements View.OnClickListener {
    public ImageClickListener(ImageView2 local_questions_images) {
    }

    @Override
    public void onClick(View view) {
    }
}
