/*
 * The ImageView2 passed in is neither stored nor used; attaching this listener only makes the view
 * clickable.
 */
package app.ui;

import android.view.View;

import zw.co.gotronicsafrica.bursys.ImageView2;

/** Click listener that does nothing. */
public class NoOpClickListener6 implements View.OnClickListener {
    public NoOpClickListener6(ImageView2 imageView2) {
    }

    @Override
    public void onClick(View view) {
    }
}
