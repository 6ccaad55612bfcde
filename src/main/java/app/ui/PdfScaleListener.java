package app.ui;

import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener;
import zw.co.gotronicsafrica.bursys.AI_CONTENT_CREATOR_PDF_HTML;

public class PdfScaleListener implements OnLoadCompleteListener {
    public final AI_CONTENT_CREATOR_PDF_HTML pdfActivity;

    public PdfScaleListener(AI_CONTENT_CREATOR_PDF_HTML pdfActivity) {
        this.pdfActivity = pdfActivity;
    }

    /**
     * zoomTo receives view width over optimal page width before loadPages() is called. Example: 1080 / 720 =
     * 1.5. A zero optimal width gives Infinity rather than an exception.
     */
    @Override
    public void loadComplete(int nbPages) {
        float optimalWidth = pdfActivity.pdfView.getOptimalPageWidth();
        float viewWidth = pdfActivity.pdfView.getWidth();
        pdfActivity.pdfView.zoomTo(viewWidth / optimalWidth);
        pdfActivity.pdfView.loadPages();
    }
}
