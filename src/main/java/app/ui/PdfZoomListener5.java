/*
 * Once the PDF viewer finishes loading, zooms it so that a page at its optimal width fills the
 * view's width, then loads the pages again at that zoom.
 */
package app.ui;

import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener;
import com.github.barteksc.pdfviewer.PDFView;

import zw.co.gotronicsafrica.bursys.MATHEMATICS_AI;

public class PdfZoomListener5 implements OnLoadCompleteListener {
    public final MATHEMATICS_AI activity;

    @Override
    public void loadComplete(int nbPages) {
        float pageWidth = activity.pdfView.getOptimalPageWidth();
        int screenWidth = activity.pdfView.getWidth();
        // For example, a view 1080 pixels wide and an optimal page width of 540 give a zoom of
        // 2.0; if the view has not been laid out yet, its width of 0 gives a zoom of 0.
        float optimalZoom = screenWidth / pageWidth;
        // zoom so that a page fills the view's width
        PDFView pdfView = activity.pdfView;
        pdfView.zoomTo(optimalZoom);
        // Loading the pages again renders them at the new zoom.
        pdfView.loadPages();

    }
    public PdfZoomListener5(MATHEMATICS_AI mathematicsAi) {
        activity = mathematicsAi;
    }
}
