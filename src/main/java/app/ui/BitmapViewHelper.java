package app.ui;

import android.graphics.Bitmap;
import android.widget.ImageView;

import java.io.ByteArrayOutputStream;

/**
 * Binds a bitmap to the image view and returns a fresh
 * output stream.
 */
public final class BitmapViewHelper {

    /**
     * The returned stream is new and empty. Nothing from the bitmap is written into it.
     */
    public static ByteArrayOutputStream setBitmapAndCreateStream(ImageView target, Bitmap bitmap) {
        target.setImageBitmap(bitmap);
        return new ByteArrayOutputStream();
    }
}
