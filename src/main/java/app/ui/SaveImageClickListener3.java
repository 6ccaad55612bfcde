/*
 * Click handler that shows the drawing bitmap of MULTIPLE_CHOICE_ALL_VIEWS_SETTINGS in its
 * pic3View and saves it as Base64 JPEG text under GALLERY_BYTES3 in the shared settings file. The
 * byte stream that receives the compressed image comes from DialogByteStreams, using the dialog it
 * was given.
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

public class SaveImageClickListener3 implements View.OnClickListener {

    public final MULTIPLE_CHOICE_ALL_VIEWS_SETTINGS settings;

    public final Dialog dialog;

    public SaveImageClickListener3(MULTIPLE_CHOICE_ALL_VIEWS_SETTINGS multiple_CHOICE_ALL_VIEWS_SETTINGS, Dialog dialog) {
        this.settings = multiple_CHOICE_ALL_VIEWS_SETTINGS;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        ByteArrayOutputStream byteArrayOutputStream = DialogByteStreams.newByteStream(this.dialog);
        this.settings.pic3View.setImageBitmap(this.settings.drawingBitmap);
        // Quality 20 out of 100 gives up image detail in return for a much shorter stored string.
        this.settings.drawingBitmap.compress(Bitmap.CompressFormat.JPEG, 20, byteArrayOutputStream);
        // DEFAULT inserts line breaks, so readers must decode with a compatible flag.
        String encoded = Base64.encodeToString(byteArrayOutputStream.toByteArray(), Base64.DEFAULT);
        MULTIPLE_CHOICE_ALL_VIEWS_SETTINGS multiple_CHOICE_ALL_VIEWS_SETTINGS = this.settings;
        SharedPreferences.Editor editor = multiple_CHOICE_ALL_VIEWS_SETTINGS.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE).edit();
        editor.putString("GALLERY_BYTES3", encoded);
        // commit() writes synchronously, so the value is already on disk when onClick returns.
        editor.commit();
    }
}
