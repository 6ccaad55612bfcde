// Stand-in for com.shockwave.pdfium.PdfiumCore (PdfiumAndroid), which no registry serves. It opens a PDF
// with the served OpenPDF (page count, page sizes in points, outline, title) and draws a page with the
// served PDFBox renderer, copying the java.awt picture into the caller's android Bitmap pixel by pixel.
package com.shockwave.pdfium;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.ParcelFileDescriptor;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import com.lowagie.text.Rectangle;
import com.lowagie.text.pdf.PdfReader;
import com.lowagie.text.pdf.SimpleBookmark;
import org.apache.pdfbox.rendering.PDFRenderer;

public class PdfiumCore {

    static {
        if (System.getProperty("java.awt.headless") == null) {
            System.setProperty("java.awt.headless", "true");
        }
    }

    /** Sizes are given in points, so nothing of the context (screen density) is needed. */
    public PdfiumCore(Context ctx) {
    }

    /** Opens the PDF behind the descriptor; the descriptor stays open and owned by the caller. */
    public PdfDocument newDocument(ParcelFileDescriptor fd) throws IOException {
        return newDocument(new FileInputStream(fd.getFileDescriptor()).readAllBytes(), null);
    }

    public PdfDocument newDocument(byte[] data, String password) throws IOException {
        PdfReader reader = password == null ? new PdfReader(data) : new PdfReader(data, password.getBytes());
        return new PdfDocument(data, password, reader);
    }

    public int getPageCount(PdfDocument doc) {
        return doc.reader.getNumberOfPages();
    }

    /** Checks that the page exists and returns its number; pages count from 0. */
    public long openPage(PdfDocument doc, int pageIndex) {
        pageSize(doc, pageIndex);
        return pageIndex;
    }

    public int getPageWidthPoint(PdfDocument doc, int index) {
        return Math.round(pageSize(doc, index).getWidth());
    }

    public int getPageHeightPoint(PdfDocument doc, int index) {
        return Math.round(pageSize(doc, index).getHeight());
    }

    /**
     * Draws the page scaled to drawSizeX x drawSizeY, with its top left corner at (startX, startY) in the
     * bitmap; what falls outside the bitmap is left out.
     */
    public void renderPageBitmap(PdfDocument doc, Bitmap bitmap, int pageIndex,
                                 int startX, int startY, int drawSizeX, int drawSizeY) {
        if (drawSizeX <= 0 || drawSizeY <= 0) {
            return;
        }
        try {
            if (doc.renderDocument == null) {
                doc.renderDocument = doc.password == null
                        ? org.apache.pdfbox.pdmodel.PDDocument.load(doc.data)
                        : org.apache.pdfbox.pdmodel.PDDocument.load(doc.data, doc.password);
            }
            Rectangle size = pageSize(doc, pageIndex);
            BufferedImage image = new BufferedImage(drawSizeX, drawSizeY, BufferedImage.TYPE_INT_ARGB);
            Graphics2D g = image.createGraphics();
            g.setColor(Color.WHITE);
            g.fillRect(0, 0, drawSizeX, drawSizeY);
            // the renderer clears the page with the background colour first
            g.setBackground(Color.WHITE);
            new PDFRenderer(doc.renderDocument).renderPageToGraphics(pageIndex, g,
                    drawSizeX / size.getWidth(), drawSizeY / size.getHeight());
            g.dispose();
            int x0 = Math.max(0, startX), y0 = Math.max(0, startY);
            int x1 = Math.min(bitmap.getWidth(), startX + drawSizeX);
            int y1 = Math.min(bitmap.getHeight(), startY + drawSizeY);
            int[] pixels = image.getRGB(0, 0, drawSizeX, drawSizeY, null, 0, drawSizeX);
            for (int y = y0; y < y1; y++) {
                for (int x = x0; x < x1; x++) {
                    bitmap.setPixel(x, y, pixels[(y - startY) * drawSizeX + (x - startX)]);
                }
            }
        } catch (IOException e) {
            throw new IllegalStateException("Cannot render page " + pageIndex, e);
        }
    }

    public void closeDocument(PdfDocument doc) {
        doc.reader.close();
        if (doc.renderDocument != null) {
            try {
                doc.renderDocument.close();
            } catch (IOException ignored) {
                // the bytes stay in memory; nothing else to release
            }
            doc.renderDocument = null;
        }
    }

    public PdfDocument.Meta getDocumentMeta(PdfDocument doc) {
        PdfDocument.Meta meta = new PdfDocument.Meta();
        Map<String, String> info = doc.reader.getInfo();
        meta.title = info == null ? null : info.get("Title");
        return meta;
    }

    public List<PdfDocument.Bookmark> getTableOfContents(PdfDocument doc) {
        List<PdfDocument.Bookmark> out = new ArrayList<>();
        addBookmarks(SimpleBookmark.getBookmarkList(doc.reader), out);
        return out;
    }

    private static void addBookmarks(List<? extends Map<String, Object>> entries, List<PdfDocument.Bookmark> out) {
        if (entries == null) {
            return;
        }
        for (Map<String, Object> entry : entries) {
            PdfDocument.Bookmark b = new PdfDocument.Bookmark();
            b.title = (String) entry.get("Title");
            Object page = entry.get("Page");
            if (page != null) {
                String number = page.toString().trim().split("\\s+")[0];
                try {
                    b.pageIdx = Long.parseLong(number) - 1;
                } catch (NumberFormatException ignored) {
                    b.pageIdx = 0;
                }
            }
            @SuppressWarnings("unchecked")
            List<Map<String, Object>> kids = (List<Map<String, Object>>) entry.get("Kids");
            addBookmarks(kids, b.children);
            out.add(b);
        }
    }

    private static Rectangle pageSize(PdfDocument doc, int index) {
        if (index < 0 || index >= doc.reader.getNumberOfPages()) {
            throw new IndexOutOfBoundsException("Page " + index + " of " + doc.reader.getNumberOfPages());
        }
        return doc.reader.getPageSizeWithRotation(index + 1);
    }
}
