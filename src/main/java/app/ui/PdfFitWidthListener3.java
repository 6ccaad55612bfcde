/*
 * Once the PDF view reports the document loaded, this zooms so the optimal page width fills the
 * view width, then reloads the pages at that zoom.
 */
package app.ui;

import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener;
import zw.co.gotronicsafrica.bursys.AI_CONTENT_CREATOR_PDF;

public class PdfFitWidthListener3 implements OnLoadCompleteListener {
    public final AI_CONTENT_CREATOR_PDF activity;

    public PdfFitWidthListener3(AI_CONTENT_CREATOR_PDF activity) {
        this.activity = activity;
    }
    @Override
    public void loadComplete(final int pages) {
        float pageWidth = activity.pdfView.getOptimalPageWidth();
        float viewWidth = activity.pdfView.getWidth();

        // Calculate the zoom level to fit the PDF width to the view width
        float desiredZoom = viewWidth / pageWidth;

        // A 1080-wide view and a 540-wide page give a zoom of 2.0.
        activity. pdfView.zoomTo(desiredZoom);

        activity.pdfView.loadPages();
    }
}
