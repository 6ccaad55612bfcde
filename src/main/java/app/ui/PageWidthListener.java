/*
 * Runs once the PDF has loaded. It sets the zoom, reloads the pages at that zoom, then passes the
 * page count on to the activity's own loadComplete.
 */
package app.ui;

import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener;
import com.github.barteksc.pdfviewer.PDFView;

import zw.co.gotronicsafrica.bursys.PDF_FINAL_GEN_EDIT;

// Zooms the PDF so a page fills the view width
public class PageWidthListener implements OnLoadCompleteListener {
    public final PDF_FINAL_GEN_EDIT activity;
    public PageWidthListener(PDF_FINAL_GEN_EDIT a) { this.activity = a; }

    @Override
    public void loadComplete(int nbPages) {
        float pdfWidth = activity.pdfView.getOptimalPageWidth();
        float screenWidth = activity.pdfView.getWidth();
        PDFView pv = activity.pdfView;
        // Zoom is view width over page width. A 1080-pixel view with a 540-wide page gives a zoom
        // of 2.0.
        pv.zoomTo(screenWidth / pdfWidth);
        pv.loadPages();
        activity.loadComplete(nbPages);
    }
}
