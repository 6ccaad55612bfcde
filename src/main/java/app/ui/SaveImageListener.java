/*
 * Click handler that shows the activity's drawn canvas bitmap in its picture view and stores it in
 * shared preferences under GALLERY_BYTES. The bitmap is compressed as JPEG at quality 20 and
 * turned into a string by BitmapEncoder.encodeToBase64, using a byte stream obtained from
 * DialogByteStreams for the dialog.
 */
package app.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.view.View;

import java.io.ByteArrayOutputStream;

import zw.co.gotronicsafrica.bursys.TEXT_IMAGES_PDF_SETTINGS;

public class SaveImageListener implements View.OnClickListener {
	public final TEXT_IMAGES_PDF_SETTINGS activity;
	public final Dialog dialog;

	@Override
	public void onClick(View v) {
		ByteArrayOutputStream out = DialogByteStreams.newByteStream(this.dialog);
		this.activity.pictureView.setImageBitmap(this.activity.canvasBitmap);
		String encoded = BitmapEncoder.encodeToBase64(this.activity.canvasBitmap,
				Bitmap.CompressFormat.JPEG, 20, out, 0);
		SharedPreferences.Editor editor = this.activity.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE).edit();
		editor.putString("GALLERY_BYTES", encoded);
		// commit blocks until the string is written, which matters for large images.
		editor.commit();
	}

	public SaveImageListener(TEXT_IMAGES_PDF_SETTINGS activity, Dialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}
}
