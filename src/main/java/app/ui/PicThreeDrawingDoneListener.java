package app.ui;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.view.View;

import java.io.ByteArrayOutputStream;

import zw.co.gotronicsafrica.bursys.MULTIPLE_CHOICE_ALL_VIEWS_SETTINGS;

import static android.content.Context.MODE_PRIVATE;

/**
 * Shows the picture drawn on the board as answer picture C (pic3View) and saves it as a Base64
 * JPEG under GALLERY_BYTES3, the key the asset picker uses for the same picture.
 */
public class PicThreeDrawingDoneListener implements View.OnClickListener {
    public final MULTIPLE_CHOICE_ALL_VIEWS_SETTINGS settings;
    public final Dialog dialog;

    public PicThreeDrawingDoneListener(MULTIPLE_CHOICE_ALL_VIEWS_SETTINGS settings, Dialog dialog) {
        this.settings = settings;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        ByteArrayOutputStream bs = DialogByteStreams.newByteStream(dialog);
        settings.pic3View.setImageBitmap(settings.drawingBitmap);
        String picture = BitmapEncoder.encodeToBase64(settings.drawingBitmap, Bitmap.CompressFormat.JPEG, 20, bs, 0);
        SharedPreferences.Editor editor = settings.getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE).edit();
        editor.putString("GALLERY_BYTES3", picture);
        editor.commit();
    }
}
