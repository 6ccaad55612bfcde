package app.ui;

import zw.co.gotronicsafrica.bursys.PDF_FINAL_GEN;

public class PdfWidthFitCallback implements n1.c_2 {
    public final PDF_FINAL_GEN host;
    public PdfWidthFitCallback(PDF_FINAL_GEN host) { this.host = host; }
    @Override public void e(int pages) {
        float pageWidth = host.pdfView.getOptimalPageWidth();
        float viewWidth  = host.pdfView.getWidth();
        // This is view width over optimal page width, e.g. 1080 / 540 gives 2.0.
        host.pdfView.p0 = viewWidth / pageWidth;
        host.pdfView.v();
    }
}
