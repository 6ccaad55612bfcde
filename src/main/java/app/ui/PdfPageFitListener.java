/*
 * When a PDF finishes loading, zooms the viewer so a page fills the view's width and then reloads
 * pages at that zoom.
 */
package app.ui;

import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener;
import zw.co.gotronicsafrica.bursys.AI_CONTENT_CREATOR_PDF_NOIMAGES;

/**
 * Scales the PDF view to its width once loading completes.
 */
public class PdfPageFitListener implements OnLoadCompleteListener {
    public final AI_CONTENT_CREATOR_PDF_NOIMAGES activity;

    public PdfPageFitListener(AI_CONTENT_CREATOR_PDF_NOIMAGES activity) {
        this.activity = activity;
    }

    @Override
    public void loadComplete(int pageCount) {
        float pageWidth = activity.pdfView.getOptimalPageWidth();
        float viewWidth = activity.pdfView.getWidth();
        // The zoom is the ratio of view width to page width; a view of 1080 px with an optimal
        // page width of 540 gives 2.0.
        activity.pdfView.zoomTo(viewWidth / pageWidth);
        // Pages are reloaded so they are rendered at the new zoom level.
        activity.pdfView.loadPages();
    }
}
