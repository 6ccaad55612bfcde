package app.ui;

import zw.co.gotronicsafrica.bursys.AI_CONTENT_CREATOR_PDF_HTML;

public class PdfScaleListener implements n1.c_2 {
    public final AI_CONTENT_CREATOR_PDF_HTML pdfActivity;

    public PdfScaleListener(AI_CONTENT_CREATOR_PDF_HTML pdfActivity) {
        this.pdfActivity = pdfActivity;
    }

    /**
     * p0 receives view width over optimal page width before v() is called. Example: 1080 / 720 =
     * 1.5. A zero optimal width gives Infinity rather than an exception.
     */
    @Override
    public void e(int nbPages) {
        float optimalWidth = pdfActivity.pdfView.getOptimalPageWidth();
        float viewWidth = pdfActivity.pdfView.getWidth();
        pdfActivity.pdfView.p0 = viewWidth / optimalWidth;
        pdfActivity.pdfView.v();
    }
}
