package app.ui;

import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener;
import zw.co.gotronicsafrica.bursys.AI_CONTENT_CREATOR_PDF2;

/**
 * When a page is loaded, scales the PDF so the optimal page width fills the view width.
 */
public class PdfPageListener2 implements OnLoadCompleteListener {

    public final AI_CONTENT_CREATOR_PDF2 activity;

    public PdfPageListener2(AI_CONTENT_CREATOR_PDF2 activity) {
        this.activity = activity;
    }

    @Override
    public void loadComplete(int nbPages) {
        float pdfWidth = activity.pdfView.getOptimalPageWidth();
        float screenWidth = activity.pdfView.getWidth();
        // The zoom is view width over page width. For example, 1080 / 540 gives 2.0. A page width of 0
        // gives Infinity.
        activity.pdfView.zoomTo(screenWidth / pdfWidth);
        activity.pdfView.loadPages();
    }
}
