package app.ui;

import android.graphics.Bitmap;
import android.util.Base64;

import java.io.ByteArrayOutputStream;

/**
 * Compresses a {@link Bitmap} into the given buffer and returns the bytes as a Base64 string.
 */
public final class BitmapEncoder {

    /** The one shared instance, for callers that reach the static methods through it. */
    public static final BitmapEncoder bitmapEncoderSingleton = new BitmapEncoder();

    public static String encodeToBase64(Bitmap bitmap, Bitmap.CompressFormat format, int quality,
                                 ByteArrayOutputStream buffer, int base64Flags) {
        // The compressed bytes are appended to buffer. Anything already in it ends up in the
        // Base64 output as well. quality follows the Bitmap.compress range of 0 to 100.
        bitmap.compress(format, quality, buffer);
        return Base64.encodeToString(buffer.toByteArray(), base64Flags);
    }
}
