package app.ui;

import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener;
import zw.co.gotronicsafrica.bursys.AI_CONTENT_CREATOR_PDF_EDIT;

/**
 * Listener that auto-fits PDF content horizontally to the available width.
 */
public class PdfZoomListener implements OnLoadCompleteListener {

    public final AI_CONTENT_CREATOR_PDF_EDIT peactivity;

    public PdfZoomListener(AI_CONTENT_CREATOR_PDF_EDIT peactivity) {
        this.peactivity = peactivity;
    }

    @Override
    public void loadComplete(int nbPages) {

        // The zoom is viewer width divided by optimal page width. A 1080 wide viewer and a 540
        // wide page give 2.0.
        float pdfOptimalWidth = this.peactivity.pdfView.getOptimalPageWidth();
        // Before layout the width is 0, which makes the zoom 0.
        float viewerWidth = this.peactivity.pdfView.getWidth();

        // Calculate the zoom level needed to fit the width
        // The zoom level should be the ratio of the screen/viewer width to the PDF's original width
        float demoZoom = viewerWidth / pdfOptimalWidth;

        // Apply the calculated zoom level to the PDFView
        this.peactivity.pdfView.zoomTo(demoZoom);
        // Trigger a redraw/recalculation
        this.peactivity.pdfView.loadPages();
    }
}
