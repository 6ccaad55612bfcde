/*
 * Saves the activity's current drawing when the button is clicked. The drawing is shown in the
 * explanation picture view and stored as Base64 JPEG text in the app's shared settings.
 */
package app.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.view.View;

import java.io.ByteArrayOutputStream;

import zw.co.gotronicsafrica.bursys.MULTIPLE_CHOICE_BY_1_SETTINGS;

public class GalleryImageSaveListener implements View.OnClickListener {
    public final MULTIPLE_CHOICE_BY_1_SETTINGS activity;
    public final Dialog dialog;

    public GalleryImageSaveListener(MULTIPLE_CHOICE_BY_1_SETTINGS settings, Dialog dialog) { this.activity = settings; this.dialog = dialog; }

    @Override
    public void onClick(View view) {
        ByteArrayOutputStream buf = DialogByteStreams.newByteStream(dialog);
        activity.explanationPictureView.setImageBitmap(activity.drawingBitmap);
        // Quality 20 keeps the stored text small at the cost of image detail.
        String imageEncoded = BitmapEncoder.encodeToBase64(activity.drawingBitmap, Bitmap.CompressFormat.JPEG, 20, buf, 0);
        SharedPreferences.Editor editor = activity.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE).edit();
        editor.putString("GALLERY_BYTES2", imageEncoded);
        // commit writes synchronously, so the text is on disk when onClick returns.
        editor.commit();
    }
}
