/*
 * Its constructor discards the ImageView2 argument and stores no state, so clicks change nothing.
 */
package app.ui;

import android.view.View;

import zw.co.gotronicsafrica.bursys.ImageView2;

/**
 * ImageClickListener4.java
 * Click listener that does nothing.
 */
public class ImageClickListener4 implements View.OnClickListener
{
    public ImageClickListener4(ImageView2 imageView2)
    {
    }

    @Override
    public void onClick(View v) {}
}
