/*
 * View click listener whose handler does nothing; the activity passed to the constructor is not
 * kept.
 */
package app.ui;

import android.view.View;

import zw.co.gotronicsafrica.bursys.ImageView2;

public class ImageViewClickListener6 implements View.OnClickListener {

    public ImageViewClickListener6(ImageView2 activity) {

    }

    /**
     * Ignores the click.
     */
    @Override
    public void onClick(View v) {
        // No action.
    }
}
