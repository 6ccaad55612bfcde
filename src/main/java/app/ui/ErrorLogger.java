package app.ui;

import android.util.Log;

public final class ErrorLogger {

    public static boolean logError(String objectName, Object[] extras, String errorMessage, com.shockwave.pdfium.a_2.a_3 check) {
        // objectName is the format string filled from extras, and errorMessage is the log tag.
        Log.e(errorMessage, String.format(objectName, extras));
        return check.a();
    }

}
