/*
 * Once the PDF finishes loading, zooms the host's viewer so that a page fills the view's width,
 * reloads the pages at that zoom, then passes the page count on to the host.
 */
package app.ui;

import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener;
import zw.co.gotronicsafrica.bursys.PDF_FINAL;

public class FitWidthListener implements OnLoadCompleteListener {

    public final PDF_FINAL host;

    public FitWidthListener(PDF_FINAL host) {
        this.host = host;
    }

    @Override
    public void loadComplete(int nmPage) {
        float pageOptimalWidth = host.pdfView.getOptimalPageWidth();
        float viewWidth = host.pdfView.getWidth();
        // For example, a 1080-pixel view with an optimal page width of 540 gives a zoom of 2.0.
        host.pdfView.zoomTo(viewWidth / pageOptimalWidth);
        host.pdfView.loadPages();
        host.loadComplete(nmPage);
    }
}
