/*
 * Click listener that ignores its ImageView2 argument and does nothing when clicked.
 */
package app.ui;

import zw.co.gotronicsafrica.bursys.ImageView2;

public class EmptyImageClickListener implements android.view.View.OnClickListener {
    public EmptyImageClickListener(ImageView2 imageView2) {
    }

    @Override
    public void onClick(android.view.View view) {
    }
}
