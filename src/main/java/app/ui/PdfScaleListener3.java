/*
 * Once the PDF has loaded, zooms editor.pdfView so the optimal page width fills the view's width,
 * then reloads pages at that zoom.
 */
package app.ui;

import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener;
import zw.co.gotronicsafrica.bursys.EDIT_AI;

public class PdfScaleListener3 implements OnLoadCompleteListener {

    public final EDIT_AI editor;

    public PdfScaleListener3(EDIT_AI editor) {
        this.editor = editor;
    }

    @Override
    public void loadComplete(int progress) {
        float width = editor.pdfView.getOptimalPageWidth();
        float Bwidth = editor.pdfView.getWidth();

        // Example: view 1080, page 720 gives zoom 1.5.
        editor.pdfView.zoomTo(Bwidth / width);

        editor.pdfView.loadPages();
    }
}
