package app.ui;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;

import document.PdfDocument;
import writer.DocumentWriter;

public final class FileStreamWriter {
    /**
     * Creates or truncates the file. The returned stream stays open, and the caller must close it.
     */
    public static FileOutputStream writeToFile(File file, PdfDocument pdfDocument) throws FileNotFoundException {
        FileOutputStream fos = new FileOutputStream(file);
        DocumentWriter.attach(pdfDocument, fos);
        return fos;
    }
}
