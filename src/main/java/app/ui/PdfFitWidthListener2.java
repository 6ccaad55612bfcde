/*
 * Once a PDF finishes loading in the editor's view, zooms it so the page width matches the view
 * width and redraws at that zoom.
 */
package app.ui;

import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener;
import com.github.barteksc.pdfviewer.PDFView;

import zw.co.gotronicsafrica.bursys.AI_CONTENT_CREATOR_PDF_HTML_EDIT;

public class PdfFitWidthListener2 implements OnLoadCompleteListener {
    public final AI_CONTENT_CREATOR_PDF_HTML_EDIT editor;

    public PdfFitWidthListener2(AI_CONTENT_CREATOR_PDF_HTML_EDIT editor) {
        this.editor = editor;
    }

    @Override
    public void loadComplete(int i) {
        // Scale the page so that it fills the view's width
        float optimalPageWidth = this.editor.pdfView.getOptimalPageWidth();
        float width = (float) this.editor.pdfView.getWidth();
        PDFView pdfView = this.editor.pdfView;
        // A 1080 px wide view and an optimal page width of 720 give a zoom of 1.5. A view not yet
        // laid out has width 0, which gives a zoom of 0.
        float scale = width / optimalPageWidth;
        pdfView.zoomTo(scale);
        // The pages are reloaded so they render at the new zoom.
        pdfView.loadPages();
    }
}
