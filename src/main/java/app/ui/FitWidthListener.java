package app.ui;

import zw.co.gotronicsafrica.bursys.PDF_FINAL;

public class FitWidthListener implements n1.c_2 {

    public final PDF_FINAL host;

    public FitWidthListener(PDF_FINAL host) {
        this.host = host;
    }

    @Override
    public void e(int nmPage) {
        float pageOptimalWidth = host.pdfView.getOptimalPageWidth();
        float viewWidth = host.pdfView.getWidth();
        // Ratio of view width to page width. For example, 1080 / 720 gives 1.5.
        host.pdfView.p0 = viewWidth / pageOptimalWidth;
        host.pdfView.v();
    }
}
