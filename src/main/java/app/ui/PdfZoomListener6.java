/*
 * Zooms the loaded PDF so its page fills the view's width, using the ratio of the view width to
 * the optimal page width.
 */
package app.ui;

import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener;
import zw.co.gotronicsafrica.bursys.AI_CONTENT_CREATOR_PDF_DELL;

public class PdfZoomListener6 implements OnLoadCompleteListener {
    public final AI_CONTENT_CREATOR_PDF_DELL pdfScreen;


    @Override
    public void loadComplete(int nbPages) {
        // Set zoom level
        float width = pdfScreen.pdfView.getOptimalPageWidth();
        float width2 = (float) pdfScreen.pdfView.getWidth();
        // A 1080-pixel view over a 540-pixel optimal page width gives zoom 2.
        pdfScreen.pdfView.zoomTo((width2 / width));
        pdfScreen.pdfView.loadPages();
    }



    public PdfZoomListener6(AI_CONTENT_CREATOR_PDF_DELL pdfScreen) {
        this.pdfScreen = pdfScreen;
    }
}
