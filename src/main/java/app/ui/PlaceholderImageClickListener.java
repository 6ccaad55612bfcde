/*
 * Click listener whose constructor and onClick both do nothing; the ImageView2 argument is
 * ignored.
 */
package app.ui;

import android.view.View;

import zw.co.gotronicsafrica.bursys.ImageView2;

public class PlaceholderImageClickListener implements View.OnClickListener {
    public PlaceholderImageClickListener(ImageView2 ctx) { /* no-op */ }
    @Override public void onClick(View v) { /* no-op */ }
}
