/*
 * Saves the current freehand drawing of the explanation screen when clicked. It shows
 * drawingBitmap in previewImage, then encodes it through BitmapEncoder into a Base64 string. That
 * string is stored under GALLERY_BYTES in "MyApp_Settings00xbn", so the image survives as
 * preference text.
 */
package app.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.view.View;

import java.io.ByteArrayOutputStream;

import zw.co.gotronicsafrica.bursys.MULTIPLE_CHOICE_BY_3_SETTINGS_EXPLANATION;

public class SaveGalleryClickListener3 implements View.OnClickListener {

   public final MULTIPLE_CHOICE_BY_3_SETTINGS_EXPLANATION explanation;
   public final Dialog dialog;

   public SaveGalleryClickListener3(MULTIPLE_CHOICE_BY_3_SETTINGS_EXPLANATION explanation, Dialog dialog) {
      this.explanation = explanation;
      this.dialog = dialog;
   }

   @Override
   public void onClick(View v) {
      // The output stream is obtained from DialogByteStreams for the held dialog and is passed to
      // the encoder below.
      ByteArrayOutputStream byteArrayOutputStream = DialogByteStreams.newByteStream(dialog);
      // The preview is set to the live drawingBitmap before encoding, so it shows exactly what is
      // being saved.
      explanation.previewImage.setImageBitmap(explanation.drawingBitmap);
      // JPEG format and the value 20 are passed to BitmapEncoder along with the stream and a
      // trailing 0.
      String dish_base64 = BitmapEncoder.encodeToBase64(explanation.drawingBitmap,
              Bitmap.CompressFormat.JPEG, 20, byteArrayOutputStream, 0);
      final SharedPreferences settings =  explanation.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);
      final SharedPreferences.Editor editor = settings.edit();
      editor.putString("GALLERY_BYTES", dish_base64);
      // commit writes synchronously, replacing any earlier GALLERY_BYTES value.
      editor.commit();
   }
}
