package app.ui;

import zw.co.gotronicsafrica.bursys.AI_CONTENT_CREATOR_PDF_NOIMAGES;

public class PdfPageListener implements n1.c_2 {
    public final AI_CONTENT_CREATOR_PDF_NOIMAGES owner;

    public PdfPageListener(AI_CONTENT_CREATOR_PDF_NOIMAGES ai_content_creator_pdf_noimages) {
        this.owner = ai_content_creator_pdf_noimages;
    }

    @Override
    public void e(int pages) {
        float optimal = owner.pdfView.getOptimalPageWidth();
        float pool = owner.pdfView.getWidth();

        // Scale pages to the view's width
        owner.pdfView.p0 = pool / optimal;
        owner.pdfView.v();
    }
}
