/*
 * When the PDF view finishes loading, it zooms the view so a page fills the width, reloads pages
 * at that zoom, then passes the page count to the host.
 */
package app.ui;

import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener;
import zw.co.gotronicsafrica.bursys.PDF_FINAL;

public class ZoomFitListener implements OnLoadCompleteListener {
    public final PDF_FINAL host;

    public ZoomFitListener(PDF_FINAL host) {
        this.host = host;
    }

    // Scales the document so a page fills the view's width
    @Override
    public void loadComplete(int pageCount) {
        float optimalWidth = host.pdfView.getOptimalPageWidth();
        float screenWidth = host.pdfView.getWidth();
        // For example, a 1080-pixel-wide view and a 540-pixel optimal page width give a zoom of
        // 2.0.
        host.pdfView.zoomTo(screenWidth / optimalWidth);
        host.pdfView.loadPages();
        host.loadComplete(pageCount);
    }
}
