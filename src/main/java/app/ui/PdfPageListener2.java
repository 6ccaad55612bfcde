package app.ui;

import pdflisteners.LoadCompleteCallback;
import zw.co.gotronicsafrica.bursys.AI_CONTENT_CREATOR_PDF2;

/**
 * When a page is loaded, scales the PDF so the optimal page width fills the view width.
 */
public class PdfPageListener2 implements LoadCompleteCallback {

    public final AI_CONTENT_CREATOR_PDF2 activity;

    public PdfPageListener2(AI_CONTENT_CREATOR_PDF2 activity) {
        this.activity = activity;
    }

    @Override
    public void onPageChanged(int nbPages) {
        float pdfWidth = activity.pdfView.getOptimalPageWidth();
        float screenWidth = activity.pdfView.getWidth();
        // p0 is view width over page width. For example, 1080 / 540 gives 2.0. A page width of 0
        // gives Infinity.
        activity.pdfView.p0 = screenWidth / pdfWidth;
        activity.pdfView.v();
    }
}
