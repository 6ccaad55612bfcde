package app.ui;

import zw.co.gotronicsafrica.bursys.PDF_FINAL;

public class ZoomFitListener implements n1.c_2 {
    public final PDF_FINAL host;

    public ZoomFitListener(PDF_FINAL host) {
        this.host = host;
    }

    // Scales the document so a page fills the view's width
    @Override
    public void e(int pageCount) {
        float optimalWidth = host.pdfView.getOptimalPageWidth();
        float screenWidth = host.pdfView.getWidth();
        // Float division: a 1080-wide view over a 540 optimal width gives 2.0, and an optimal
        // width of 0 gives infinity instead of an exception.
        host.pdfView.p0 = screenWidth / optimalWidth;
        host.pdfView.v();
    }
}
