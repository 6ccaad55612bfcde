/*
 * Click listener that ignores its ImageView2 argument and does nothing on click.
 */
package app.ui;

import android.view.View;

import zw.co.gotronicsafrica.bursys.ImageView2;

public class PlaceholderClickListenerB implements View.OnClickListener {

    public PlaceholderClickListenerB(ImageView2 activity) {
    }

    public void onClick(View view) {
    }
}
