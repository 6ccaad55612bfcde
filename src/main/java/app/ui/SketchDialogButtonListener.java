package app.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.view.View;

import java.io.ByteArrayOutputStream;

import zw.co.gotronicsafrica.bursys.MULTIPLE_CHOICE_BY_2_SETTINGS_AUDIO;

/**
 * Closes the sketch board, shows the drawing as the explanation picture and saves it as a Base64
 * JPEG under GALLERY_BYTES2, the key the screen saves as the explanation picture.
 */
public class SketchDialogButtonListener implements View.OnClickListener {
    public final MULTIPLE_CHOICE_BY_2_SETTINGS_AUDIO audio;
    public final Dialog dialog;

    public SketchDialogButtonListener(MULTIPLE_CHOICE_BY_2_SETTINGS_AUDIO audio, Dialog dialog) {
        this.audio = audio;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        ByteArrayOutputStream bos = DialogByteStreams.newByteStream(dialog);
        audio.explan_picture.setImageBitmap(audio.drawingBitmap);
        String picture = BitmapEncoder.encodeToBase64(audio.drawingBitmap, Bitmap.CompressFormat.JPEG, 20, bos, 0);
        SharedPreferences.Editor editor = audio.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE).edit();
        editor.putString("GALLERY_BYTES2", picture);
        editor.commit();
    }
}
