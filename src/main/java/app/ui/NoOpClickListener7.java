/*
 * Ignores every click. The activity passed to the constructor is not stored.
 */
package app.ui;

import android.view.View;

import zw.co.gotronicsafrica.bursys.ImageView2;

/** Click listener that does nothing. */
public class NoOpClickListener7 implements View.OnClickListener {
    public NoOpClickListener7(ImageView2 activity) { }
    @Override public void onClick(View v) { }
}
