/*
 * Handles the load-complete callback for the PDF view held by AI_CONTENT_CREATOR_PDF_HTML.
 */
package app.ui;

import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener;
import com.github.barteksc.pdfviewer.PDFView;

import zw.co.gotronicsafrica.bursys.AI_CONTENT_CREATOR_PDF_HTML;

public class PdfZoomOnLoadListener implements OnLoadCompleteListener {
    public final AI_CONTENT_CREATOR_PDF_HTML activity;

    public PdfZoomOnLoadListener(AI_CONTENT_CREATOR_PDF_HTML activity) {
        this.activity = activity;
    }

    // Zooms the document so that a page fills the view's width.
    @Override
    public void loadComplete(int i) {
        float optimalPageWidth = this.activity.pdfView.getOptimalPageWidth();
        float width = this.activity.pdfView.getWidth();
        PDFView pdfView = this.activity.pdfView;
        // For a 1080-pixel-wide view and an optimal page width of 720, the zoom is 1.5. Calling
        // loadPages afterwards renders the pages at that zoom.
        pdfView.zoomTo(width / optimalPageWidth);
        pdfView.loadPages();
    }
}
