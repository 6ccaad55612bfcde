/*
 * Picasso target that stores a downloaded picture in the quiz table and then starts the next image
 * search. On success the bitmap becomes Base64 JPEG text. That text overwrites the opt2 column of
 * rows matching the host's current option name and the stored topic. The host then searches for
 * the option3 image at the same index. On a load failure or any save error, the progress dialog is
 * dismissed and a toast reports the problem.
 */
package app.ui;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteStatement;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.util.Base64;
import android.util.Log;
import android.widget.Toast;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import java.io.ByteArrayOutputStream;

import zw.co.gotronicsafrica.bursys.GOOGLE_IMAGES_INSERT3;

public class ImageSaveCallback2 implements Target {
    public final GOOGLE_IMAGES_INSERT3 host;
    public final ProgressDialog progress;
    public ImageSaveCallback2(GOOGLE_IMAGES_INSERT3 host, ProgressDialog progress) { this.host = host; this.progress = progress; }
    @Override public void onBitmapFailed(Drawable placeholder) {
        Log.e("PICASSO_ERROR", "Picasso could not load the image");
        progress.dismiss();
        Toast.makeText(host, "IMAGE DOWNLOAD FAILED", Toast.LENGTH_LONG).show();
    }
    @Override public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
        try {
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            // Quality 90 of 100; Base64.DEFAULT wraps its output with line breaks, and that exact
            // text is what gets stored.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, bos);
            String b64 = Base64.encodeToString(bos.toByteArray(), Base64.DEFAULT);

            SharedPreferences prefs = host.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);
            // Same preference file and key that ActivitySelectorListener writes the picked label
            // to; rows are matched on it as their title.
            String subject = prefs.getString("TOPIC_NAME", "");

            SQLiteStatement st = host.database.compileStatement("UPDATE quizzz SET opt2=? WHERE opt2=? AND title=?");
            try {
                st.bindString(1, b64);
                st.bindString(2, host.option2Names[host.currentIndex]);
                st.bindString(3, subject);
                st.execute();
            } finally {
                st.close();
            }

            Toast.makeText(host, "IMAGE SAVED", Toast.LENGTH_SHORT).show();
            progress.dismiss();

            if (host.currentIndex < host.option2Names.length) {
                GOOGLE_IMAGES_INSERT3.searchOption3(host, host.option3Names[host.currentIndex]);
            } else {
                Toast.makeText(host, "ALL IMAGES SAVED", Toast.LENGTH_LONG).show();
                host.currentIndex = 0;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            progress.dismiss();
            Toast.makeText(host, "SAVE ERROR", Toast.LENGTH_LONG).show();
        }
    }
    @Override public void onPrepareLoad(Drawable placeholder) { }
}
