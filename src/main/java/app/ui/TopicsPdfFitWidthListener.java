/*
 * Once the PDF view reports the document loaded, this zooms so the optimal page width fills the
 * view width, then reloads the pages at that zoom.
 */
package app.ui;

import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener;
import zw.co.gotronicsafrica.bursys.AI_CONTENT_CREATOR_PDF_TOPICS;

public class TopicsPdfFitWidthListener implements OnLoadCompleteListener {
    public final AI_CONTENT_CREATOR_PDF_TOPICS activity;

    public TopicsPdfFitWidthListener(AI_CONTENT_CREATOR_PDF_TOPICS activity) {
        this.activity = activity;
    }

    @Override
    public void loadComplete(final int pages) {
        float pageWidth = activity.pdfView.getOptimalPageWidth();
        float viewWidth = activity.pdfView.getWidth();

        // Calculate the zoom level to fit the PDF width to the view width
        float desiredZoom = viewWidth / pageWidth;

        // Float division never throws, so a page width of 0 gives an infinite or NaN zoom.
        activity. pdfView.zoomTo(desiredZoom);

        activity. pdfView.loadPages();
    }
}
