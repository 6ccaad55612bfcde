package app.ui;

import android.app.Dialog;

import java.io.ByteArrayOutputStream;

public final class DialogByteStreams {

    // Cancels the dialog and returns a fresh ByteArrayOutputStream instance.
    public static ByteArrayOutputStream newByteStream(Dialog dialog) {
        dialog.cancel();
        return new ByteArrayOutputStream();
    }
}
