package app.ui;

import zw.co.gotronicsafrica.bursys.EDIT_AI;

public class PdfScaleListener4 implements n1.c_2 {
    public final EDIT_AI activity;
    @Override public void e(int i) {
        float pc = activity.pdfView.getOptimalPageWidth();
        float sc = activity.pdfView.getWidth();
        // Width divided by optimal page width, e.g. 1080 / 540 gives 2. The argument i is ignored.
        activity.pdfView.p0 = sc / pc;
        activity.pdfView.v();
    }
    public PdfScaleListener4(EDIT_AI activity) { this.activity = activity; }
}
