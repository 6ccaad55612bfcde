/*
 * Load-complete callback for the MATHEMATICS_AI screen's PDF viewer. It divides the view width by
 * the optimal page width to get a zoom factor, then redraws the pages at that factor.
 */
package app.ui;

import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener;
import com.github.barteksc.pdfviewer.PDFView;

import zw.co.gotronicsafrica.bursys.MATHEMATICS_AI;

public class PdfFitWidthListener5 implements OnLoadCompleteListener {
    public final MATHEMATICS_AI screen;

    public PdfFitWidthListener5(MATHEMATICS_AI screen) {
        this.screen = screen;
    }

    @Override
    public void loadComplete(int i) {
        // Zoom so that a page fills the view's width
        float optimalPageWidth = this.screen.pdfView.getOptimalPageWidth();
        float width = this.screen.pdfView.getWidth();
        PDFView pdfView = this.screen.pdfView;
        // Example: a 1080 px wide view with an optimal page width of 720 gives a zoom of 1.5.
        pdfView.zoomTo(width / optimalPageWidth);
        // Pages are loaded after zoomTo so they are rendered at the new zoom.
        pdfView.loadPages();
    }
}
