/*
 * Click handler that shows the activity's canvas bitmap in its picture view. It also saves that
 * bitmap as base64 JPEG text to the GALLERY_BYTES setting.
 */
package app.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.util.Base64;
import android.view.View;

import java.io.ByteArrayOutputStream;

import zw.co.gotronicsafrica.bursys.MULTIPLE_CHOICE_BY_4_SETTINGS;

public class SaveBytesClickListener implements View.OnClickListener {

    public final MULTIPLE_CHOICE_BY_4_SETTINGS p;
    public final Dialog dialog;

    public SaveBytesClickListener(MULTIPLE_CHOICE_BY_4_SETTINGS p, Dialog dialog) {
        this.p = p;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        ByteArrayOutputStream baos = DialogByteStreams.newByteStream(dialog);
        p.pictureView.setImageBitmap(p.canvasBitmap);

        // Quality 20 of 100 trades detail for a shorter stored string. The same key is written by
        // another save listener, so whichever save runs last wins.
        String encoded = BitmapEncoder.encodeToBase64(
                p.canvasBitmap,
                Bitmap.CompressFormat.JPEG,
                20,
                baos,
                Base64.DEFAULT
        );

        SharedPreferences prefs = p.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = prefs.edit();
        edit.putString("GALLERY_BYTES", encoded);
        // commit writes synchronously before onClick returns.
        edit.commit();
    }
}
