package app.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.view.View;

import java.io.ByteArrayOutputStream;

import zw.co.gotronicsafrica.bursys.MULTIPLE_CHOICE_BY_4_PICTURES_4_SETTINGS;

/**
 * Shows the drawing as option 2's picture, saves it as a Base64 JPEG under OPTION2, and then marks
 * option 2 as having a picture (answer1b "1").
 */
public class Option2SaveListener implements View.OnClickListener {
    public final MULTIPLE_CHOICE_BY_4_PICTURES_4_SETTINGS settings;
    public final Dialog dialog;

    public Option2SaveListener(MULTIPLE_CHOICE_BY_4_PICTURES_4_SETTINGS settings, Dialog dialog) {
        this.settings = settings;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        ByteArrayOutputStream stream = DialogByteStreams.newByteStream(dialog);
        settings.pic2.setImageBitmap(settings.drawingBitmap);
        String picture = BitmapEncoder.encodeToBase64(settings.drawingBitmap, Bitmap.CompressFormat.JPEG, 20, stream, 0);
        SharedPreferences.Editor editor = settings.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE).edit();
        editor.putString("OPTION2", picture);
        editor.commit();
        settings.answer1b.setText("1");
    }
}
