package app.ui;

import zw.co.gotronicsafrica.bursys.AI_CONTENT_CREATOR_PDF;

public class PdfFitWidthListener3 implements n1.c_2 {
    public final AI_CONTENT_CREATOR_PDF activity;

    public PdfFitWidthListener3(AI_CONTENT_CREATOR_PDF activity) {
        this.activity = activity;
    }
    @Override
    public void e(final int pages) {
        // The zoom is view width over page width. A 1080 px view and a 540 px page give 2.0, and a
        // zero page width gives Infinity.
        float pageWidth = activity.pdfView.getOptimalPageWidth();
        float viewWidth = activity.pdfView.getWidth();

        // Calculate the zoom level to fit the PDF width to the view width
        float desiredZoom = viewWidth / pageWidth;

        activity. pdfView.p0 = desiredZoom;

        activity.pdfView.v();
    }
}
