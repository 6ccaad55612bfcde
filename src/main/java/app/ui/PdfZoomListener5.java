package app.ui;

import com.github.barteksc.pdfviewer.PDFView;

import zw.co.gotronicsafrica.bursys.MATHEMATICS_AI;

public class PdfZoomListener5 implements n1.c_2 {
    public final MATHEMATICS_AI activity;

    @Override
    public void e(int nbPages) {
        float pageWidth = activity.pdfView.getOptimalPageWidth();
        int screenWidth = activity.pdfView.getWidth();
        float optimalZoom = screenWidth / pageWidth;
        // zoom so that a page fills the view's width
        PDFView pdfView = activity.pdfView;
        pdfView.p0 = optimalZoom;
        pdfView.v();

    }
    public PdfZoomListener5(MATHEMATICS_AI mathematicsAi) {
        activity = mathematicsAi;
    }
}
