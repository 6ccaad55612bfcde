/*
 * Logs objectName, formatted with extras, under the errorMessage tag and returns whether the
 * bookmark has children.
 */
package app.ui;

import com.shockwave.pdfium.PdfDocument;
import android.util.Log;

public final class ErrorLogger {

    public static boolean logError(String objectName, Object[] extras, String errorMessage, PdfDocument.Bookmark check) {
        Log.e(errorMessage, String.format(objectName, extras));
        return check.hasChildren();
    }
}
