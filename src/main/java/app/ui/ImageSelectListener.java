/*
 * Picker callback that loads the chosen image from the app's images asset folder, shows it in the
 * settings screen's picture view, puts its file name in the text field and stores that name in
 * shared preferences under GALLERY_BYTES before closing the picker.
 */
package app.ui;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.Toast;

import java.io.IOException;
import java.io.InputStream;

import app.ui.ImageItem;
import picker.ImagePickerDialog;
import zw.co.gotronicsafrica.bursys.WRITE_WORDS_SETTINGS;

public class ImageSelectListener implements ImagePickerDialog.ImageSelectListener {
	public final WRITE_WORDS_SETTINGS activity;
	public final ImagePickerDialog picker;

	@Override
	public void onImageSelected(ImageItem item) {
		AssetManager assets = this.activity.getAssets();
		InputStream stream = null;
		try {
			// If the asset cannot be opened the error is only printed; the toast, the field text
			// and the saved preference still use the selected name.
			stream = assets.open("images/" + item.fileName);
		} catch (IOException e) {
			e.printStackTrace();
		}
		Bitmap bitmap = BitmapFactory.decodeStream(stream);
		if (stream != null) {
			try {
				stream.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		Toast.makeText(this.activity, "Selected is: " + item.fileName, Toast.LENGTH_SHORT).show();
		this.activity.pictureView.setImageBitmap(bitmap);
		this.activity.picField.setText(item.fileName);
		SharedPreferences.Editor editor = this.activity.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE).edit();
		editor.putString("GALLERY_BYTES", item.fileName);
		// commit writes synchronously, so the name is stored before the picker is dismissed.
		editor.commit();
		this.picker.dismiss();
	}

	public ImageSelectListener(WRITE_WORDS_SETTINGS activity, ImagePickerDialog picker) {
		this.activity = activity;
		this.picker = picker;
	}
}
