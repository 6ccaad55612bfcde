/*
 * Load callback for the PDF view of AI_CONTENT_CREATOR_PDF_EDIT that rescales the document so a
 * page fills the view's width.
 */
package app.ui;

import com.github.barteksc.pdfviewer.PDFView;

import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener;
import zw.co.gotronicsafrica.bursys.AI_CONTENT_CREATOR_PDF_EDIT;

public class PdfLoadListener implements OnLoadCompleteListener {
    public final AI_CONTENT_CREATOR_PDF_EDIT activity;

    public PdfLoadListener(AI_CONTENT_CREATOR_PDF_EDIT activity) {
        this.activity = activity;
    }

    @Override
    public void loadComplete(int pageCount) {
        // By default the PDf is rendered in the ratio it was designed. If you
        // want to render it according to screen size, then:

        // Get optimal page width
        float rr = activity.pdfView.getOptimalPageWidth();

        // Get actual view width
        float rr2 = activity.pdfView.getWidth();

        // Scale factor so the page fills the view width
        PDFView pdfView = activity.pdfView;
        // For example, a 1080 px view over a 540 optimal page width gives 2.0. A zero optimal
        // width gives an infinite factor.
        pdfView.zoomTo(rr2 / rr);

        // Apply the new scale
        pdfView.loadPages();
    }
}
