// Stand-in for com.shockwave.pdfium.PdfDocument (PdfiumAndroid), which no registry serves: an open PDF
// held by PdfiumCore. Here it keeps the file's bytes, an OpenPDF reader (page count, page sizes, outline,
// info) and, once a page is drawn, a PDFBox document for rendering.
package com.shockwave.pdfium;

import java.util.ArrayList;
import java.util.List;

public class PdfDocument {

    final byte[] data;
    final String password;
    final com.lowagie.text.pdf.PdfReader reader;
    org.apache.pdfbox.pdmodel.PDDocument renderDocument;

    PdfDocument(byte[] data, String password, com.lowagie.text.pdf.PdfReader reader) {
        this.data = data;
        this.password = password;
        this.reader = reader;
    }

    /** The document's information dictionary. */
    public static class Meta {
        String title;

        public String getTitle() {
            return title;
        }
    }

    /** One outline entry: its title, its page (from 0) and the entries under it. */
    public static class Bookmark {
        final List<Bookmark> children = new ArrayList<>();
        String title;
        long pageIdx;

        public List<Bookmark> getChildren() {
            return children;
        }

        public boolean hasChildren() {
            return !children.isEmpty();
        }

        public String getTitle() {
            return title;
        }

        public long getPageIdx() {
            return pageIdx;
        }
    }
}
