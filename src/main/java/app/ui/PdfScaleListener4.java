/*
 * After the PDF loads, zooms so a page fills the view width, then reloads the pages. A view 1080
 * wide with an optimal page width of 720 gives zoom 1.5.
 */
package app.ui;

import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener;
import zw.co.gotronicsafrica.bursys.EDIT_AI;

public class PdfScaleListener4 implements OnLoadCompleteListener {
    public final EDIT_AI activity;
    @Override public void loadComplete(int i) {
        float pc = activity.pdfView.getOptimalPageWidth();
        float sc = activity.pdfView.getWidth();
        activity.pdfView.zoomTo(sc / pc);
        activity.pdfView.loadPages();
    }
    public PdfScaleListener4(EDIT_AI activity) { this.activity = activity; }
}
