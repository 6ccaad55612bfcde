/*
 * Opens an output stream on the file, binds an iText PdfWriter for the given document to it, and
 * returns the stream for the caller to close. FileNotFoundException propagates when the file
 * cannot be opened.
 */
package app.ui;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;

import com.lowagie.text.Document;
import com.lowagie.text.pdf.PdfWriter;

public final class FileStreamWriter {
    public static FileOutputStream writeToFile(File file, Document pdfDocument) throws FileNotFoundException {
        FileOutputStream fos = new FileOutputStream(file);
        PdfWriter.getInstance(pdfDocument, fos);
        return fos;
    }
}
