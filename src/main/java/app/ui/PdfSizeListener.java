package app.ui;

import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener;
import com.github.barteksc.pdfviewer.PDFView;

import zw.co.gotronicsafrica.bursys.AI_CONTENT_CREATOR_PDF_HTML_LANGUAGES;

/**
 * Fits the page width to the view once the document has loaded.
 */
public class  PdfSizeListener implements OnLoadCompleteListener {
    public final AI_CONTENT_CREATOR_PDF_HTML_LANGUAGES activity;

    public PdfSizeListener(AI_CONTENT_CREATOR_PDF_HTML_LANGUAGES activity) {
        this.activity = activity;
    }

    @Override
    public void loadComplete(int nbPages) {
        // Ratio of view width to page width: a 1080 px view over a 540 px page gives 2.0. A page
        // width of 0 gives Infinity.
        float pdfPageWidth = activity.pdfView.getOptimalPageWidth();
        float viewWidth = activity.pdfView.getWidth();
        PDFView pdfView = activity.pdfView;

        // Calculate the optimal zoom level
        pdfView.zoomTo(viewWidth / pdfPageWidth);

        pdfView.loadPages();
    }
}
