/*
 * On click, the activity's current bitmap is put in its image view and passed to BitmapEncoder
 * along with a byte stream obtained for the dialog. The resulting text is committed to the
 * MyApp_Settings00xbn preferences.
 */
package app.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.view.View;

import java.io.ByteArrayOutputStream;

import zw.co.gotronicsafrica.bursys.MULTIPLE_CHOICE_BY_4_SETTINGS_EXPLANATION;

// Shows the activity's bitmap and stores its encoded form under "GALLERY_BYTES".
public class ShareBitmapClickListener implements View.OnClickListener {

    public final MULTIPLE_CHOICE_BY_4_SETTINGS_EXPLANATION activity;
    public final Dialog dialog;

    public ShareBitmapClickListener(MULTIPLE_CHOICE_BY_4_SETTINGS_EXPLANATION activity, Dialog dialog) {
        this.activity = activity;
        this.dialog   = dialog;
    }

    @Override
    public void onClick(View v) {

        // The dialog is only handed to DialogByteStreams to get the stream; this listener neither
        // dismisses nor cancels it.
        ByteArrayOutputStream bos = DialogByteStreams.newByteStream(dialog);
        activity.imageView.setImageBitmap(activity.bitmap);

        String bytesFromString =
                BitmapEncoder.encodeToBase64(activity.bitmap, Bitmap.CompressFormat.JPEG, 20, bos, 0);

        SharedPreferences myAppSettings =
                activity.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);

        SharedPreferences.Editor editor = myAppSettings.edit();
        editor.putString("GALLERY_BYTES", bytesFromString);
        // commit blocks until the string is written, and it replaces any file name that
        // GalleryPickListener stored under the same key.
        editor.commit();
    }
}
