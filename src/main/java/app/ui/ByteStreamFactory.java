package app.ui;

import android.app.Dialog;
import java.io.ByteArrayOutputStream;

/**
 * A new byte stream for the dialog's picture; the same as DialogByteStreams.newByteStream.
 */
public final class ByteStreamFactory {

    public static ByteArrayOutputStream newByteStream(Dialog dialog) {
        return DialogByteStreams.newByteStream(dialog);
    }
}
