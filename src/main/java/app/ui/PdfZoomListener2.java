/*
 * When a PDF finishes loading, zooms the generator's PDFView to the ratio of view width to optimal
 * page width, reloads the pages at that zoom, then passes the page count to the generator's own
 * loadComplete.
 */
package app.ui;

import com.github.barteksc.pdfviewer.PDFView;

import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener;
import zw.co.gotronicsafrica.bursys.PDF_FINAL_GEN;

/**
 * Zooms the PDF so that a page fills the width of the view.
 */
public class PdfZoomListener2 implements OnLoadCompleteListener {
    private final PDF_FINAL_GEN generator;

    public PdfZoomListener2(PDF_FINAL_GEN generator) {
        this.generator = generator;
    }

    @Override
    public void loadComplete(int nbPages) {
        float pageWidth = generator.pdfView.getOptimalPageWidth();
        float pdfViewWidth = generator.pdfView.getWidth();
        PDFView view = generator.pdfView;
        // For example, a view 1080 pixels wide showing a page with an optimal width of 540 gives a
        // zoom of 2.0.
        view.zoomTo(pdfViewWidth / pageWidth);
        view.loadPages();
        generator.loadComplete(nbPages);
    }
}
