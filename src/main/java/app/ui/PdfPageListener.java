/*
 * Once the PDF has loaded, zooms the owner's viewer so a page fills the view's width, then loads
 * pages again.
 */
package app.ui;

import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener;
import zw.co.gotronicsafrica.bursys.AI_CONTENT_CREATOR_PDF_NOIMAGES;

public class PdfPageListener implements OnLoadCompleteListener {
    public final AI_CONTENT_CREATOR_PDF_NOIMAGES owner;

    public PdfPageListener(AI_CONTENT_CREATOR_PDF_NOIMAGES ai_content_creator_pdf_noimages) {
        this.owner = ai_content_creator_pdf_noimages;
    }

    @Override
    public void loadComplete(int pages) {
        // A view 1080 wide with an optimal page width of 540 gives a zoom of 2.0.
        float optimal = owner.pdfView.getOptimalPageWidth();
        float pool = owner.pdfView.getWidth();

        // Scale pages to the view's width
        owner.pdfView.zoomTo(pool / optimal);
        owner.pdfView.loadPages();
    }
}
