/*
 * Click handler that puts the activity's drawing bitmap into pictureView1 and saves it as base64
 * JPEG text under GALLERY_BYTES.
 */
package app.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.util.Base64;
import android.view.View;

import java.io.ByteArrayOutputStream;

import zw.co.gotronicsafrica.bursys.MULTIPLE_CHOICE_BY_2_SETTINGS_EXPLAINATION;

public class SaveExplanationImageClickListener2 implements View.OnClickListener {

    public final MULTIPLE_CHOICE_BY_2_SETTINGS_EXPLAINATION p;
    public final Dialog dialog;

    public SaveExplanationImageClickListener2(MULTIPLE_CHOICE_BY_2_SETTINGS_EXPLAINATION p, Dialog dialog) {
        this.p = p;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        ByteArrayOutputStream baos = DialogByteStreams.newByteStream(dialog);
        p.pictureView1.setImageBitmap(p.drawingBitmap);

        // The bitmap is encoded at quality 20 of 100, the same as the canvas save.
        String encoded = BitmapEncoder.encodeToBase64(
                p.drawingBitmap,
                Bitmap.CompressFormat.JPEG,
                20,
                baos,
                Base64.DEFAULT
        );

        SharedPreferences prefs = p.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = prefs.edit();
        // SaveBytesClickListener also writes GALLERY_BYTES, so whichever save ran last holds the
        // key.
        edit.putString("GALLERY_BYTES", encoded);
        // commit writes synchronously, so a read made right after sees the new value.
        edit.commit();
    }
}
