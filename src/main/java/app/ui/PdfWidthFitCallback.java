/*
 * Once the PDF loads, zooms the viewer so a page fills the view's width, then hands the page count
 * to the host.
 */
package app.ui;

import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener;
import zw.co.gotronicsafrica.bursys.PDF_FINAL_GEN;

public class PdfWidthFitCallback implements OnLoadCompleteListener {
    public final PDF_FINAL_GEN host;
    public PdfWidthFitCallback(PDF_FINAL_GEN host) { this.host = host; }
    @Override public void loadComplete(int pages) {
        float pageWidth = host.pdfView.getOptimalPageWidth();
        float viewWidth  = host.pdfView.getWidth();
        // For example, a 1080-pixel view and a 540-wide page give zoom 2.0.
        host.pdfView.zoomTo(viewWidth / pageWidth);
        host.pdfView.loadPages();
        host.loadComplete(pages);
    }
}
