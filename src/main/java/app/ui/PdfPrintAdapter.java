/*
 * Feeds a ready-made PDF to the Android print framework. Layout reports one document named after
 * the file with an unknown page count, and write copies the bytes unchanged into the destination
 * descriptor. Content comes from the byte array when it is non-empty, otherwise from the file. So
 * file must be non-null for layout, and also for write whenever data is null or empty.
 */
package app.ui;

import android.os.Bundle;
import android.os.CancellationSignal;
import android.os.ParcelFileDescriptor;
import android.print.PageRange;
import android.print.PrintAttributes;
import android.print.PrintDocumentAdapter;
import android.print.PrintDocumentInfo;
import android.util.Log;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import zw.co.gotronicsafrica.bursys.PDF_OPEN_VIEW;

public class PdfPrintAdapter extends PrintDocumentAdapter {

    public final File file;
    public final byte[] data;

    // Byte data is printed when present; otherwise the file is read
    public PdfPrintAdapter( PDF_OPEN_VIEW pdf_view, File file, byte[] data) {
        this.file = file;
        this.data = data;
    }

    @Override
    public void onWrite(
            final PageRange[] pages,
            final ParcelFileDescriptor destination,
            final CancellationSignal cancellationSignal,
            final WriteResultCallback callback
    ) {

        InputStream input = null;
        OutputStream output = null;

        try {
            // A zero-length array counts as absent and falls back to the file.
            if(data != null && data.length > 0) {
                input = new ByteArrayInputStream(data);
            } else {
                input = new FileInputStream(file);
            }

            output = new FileOutputStream(destination.getFileDescriptor());

            byte[] buf = new byte[16384];
            int bytesRead;

            // Copies in 16 KB chunks. Cancellation is checked before each write, so a cancel stops
            // at a chunk boundary and reports cancelled instead of finished.
            while ((bytesRead = input.read(buf)) > 0) {
                if (cancellationSignal.isCanceled()) {
                    callback.onWriteCancelled();
                    return;
                }
                output.write(buf, 0, bytesRead);
            }

            output.flush();
            // All pages are reported because the whole PDF is copied, whatever ranges were
            // requested.
            callback.onWriteFinished( new PageRange[]{ PageRange.ALL_PAGES});

        } catch (Exception e) {
            Log.e("PDF_OPEN_VIEW", "Print write failed", e);
            // Any exception, such as a missing file, becomes a write failure carrying its message.
            callback.onWriteFailed(e.getMessage());
        } finally {
            // just a lil' cleanup

            if( input != null) try {
                input.close();
            } catch (Exception e1) {
            }

            if( output != null) try {
                output.close();
            } catch (Exception e2) {
            }
        }
    }

    @Override
    public void onLayout(
            PrintAttributes oldAttributes, PrintAttributes newAttributes,
            CancellationSignal cancellationSignal, LayoutResultCallback callback,
            Bundle metadata
    ) {
        if (cancellationSignal.isCanceled()) {
            callback.onLayoutCancelled();
            return;
        }

        PrintDocumentInfo info = new PrintDocumentInfo.Builder( file.getName())
                .setContentType(PrintDocumentInfo.CONTENT_TYPE_DOCUMENT)
                .setPageCount(PrintDocumentInfo.PAGE_COUNT_UNKNOWN).build();

        // True when the attributes changed, which tells the framework to call onWrite again.
        // Identical attributes let it reuse the earlier output.
        callback.onLayoutFinished(info, !newAttributes.equals(oldAttributes));
    }
}
