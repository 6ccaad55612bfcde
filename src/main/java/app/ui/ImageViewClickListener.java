/*
 * Click listener whose constructor ignores its argument and whose handler does nothing.
 */
package app.ui;

import android.view.View;

import zw.co.gotronicsafrica.bursys.ImageView2;

public class ImageViewClickListener implements View.OnClickListener{
	
	public ImageViewClickListener(ImageView2 imageView) {
	}

	@Override
	public void onClick(View view) {
	}

}
