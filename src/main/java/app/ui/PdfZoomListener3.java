/*
 * When the PDF finishes loading, zooms it so a page of optimal width fills the view, reloads the
 * pages at that zoom, and passes the page count on to the edit screen.
 */
package app.ui;

import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener;
import com.github.barteksc.pdfviewer.PDFView;

import zw.co.gotronicsafrica.bursys.PDF_FINAL_GEN_EDIT;

public class PdfZoomListener3 implements OnLoadCompleteListener {
    public final PDF_FINAL_GEN_EDIT editScreen;

    @Override
    public void loadComplete(int nbPages) {
        float pageWidth = editScreen.pdfView.getOptimalPageWidth();
        // Zoom is the view width divided by the optimal page width; for example, a 1080-pixel view
        // and a 540-pixel page give 2.0.
        float calculatedZoom = (float) editScreen.pdfView.getWidth() / pageWidth;
        PDFView view = editScreen.pdfView;
        view.zoomTo(calculatedZoom);
        view.loadPages();
        editScreen.loadComplete(nbPages);
    }

    public PdfZoomListener3(PDF_FINAL_GEN_EDIT editScreen) {
        this.editScreen = editScreen;
    }
}
