/*
 * Click handler that shows the activity's drawing bitmap in pic4View and stores it in the
 * GALLERY_BYTES4 setting as base64 JPEG text at quality 20.
 */
package app.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.util.Base64;
import android.view.View;

import java.io.ByteArrayOutputStream;

import zw.co.gotronicsafrica.bursys.MULTIPLE_CHOICE_ALL_VIEWS_SETTINGS;

public class SaveGalleryImageClickListener implements View.OnClickListener {

    public final MULTIPLE_CHOICE_ALL_VIEWS_SETTINGS p;
    public final Dialog dialog;

    public SaveGalleryImageClickListener(MULTIPLE_CHOICE_ALL_VIEWS_SETTINGS p, Dialog dialog) {
        this.p = p;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        ByteArrayOutputStream baos = DialogByteStreams.newByteStream(dialog);
        // The view is updated before encoding and shows the full bitmap, not the compressed copy.
        p.pic4View.setImageBitmap(p.drawingBitmap);

        String encoded = BitmapEncoder.encodeToBase64(
                p.drawingBitmap,
                Bitmap.CompressFormat.JPEG,
                20,
                baos,
                Base64.DEFAULT
        );

        SharedPreferences prefs = p.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = prefs.edit();
        // GALLERY_BYTES4 is separate from the GALLERY_BYTES key used by the other save listeners,
        // so this save does not overwrite theirs.
        edit.putString("GALLERY_BYTES4", encoded);
        edit.commit();
    }
}
