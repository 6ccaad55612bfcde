/*
 * Once the PDF view finishes loading a document, it zooms so the page width matches the view's
 * width and then reloads the pages.
 */
package app.ui;

import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener;
import zw.co.gotronicsafrica.bursys.AI_CONTENT_CREATOR_PDF_HTML_LANGUAGES;

public class PdfLoadCallback implements OnLoadCompleteListener {
    public final AI_CONTENT_CREATOR_PDF_HTML_LANGUAGES activity;

    public PdfLoadCallback(AI_CONTENT_CREATOR_PDF_HTML_LANGUAGES activity) {
        this.activity = activity;
    }

    @Override
    public void loadComplete(int pages) {
        // Zoom so that the page fills the view's width
        float ratio10 = activity.pdfView.getWidth() / activity.pdfView.getOptimalPageWidth();
        activity.pdfView.zoomTo(ratio10);
        // Pages are loaded after zooming so they are rendered at the new scale.
        activity.pdfView.loadPages();
    }
}
