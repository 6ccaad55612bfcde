package zw.co.gotronicsafrica.bursys;

import android.os.Bundle;
import android.widget.Button;

import app.ui2.ViewClickHandler;

import zw.co.gotronicsafrica.studsys66666.R;

/**
 * Shows the page AI_CONTENT_CREATOR_PDF_HTML_EDIT rewrote (stored under HTML). As WEBVIEW does, it
 * prints the page to PDF, opens and compresses the printed PDF (a large one goes to
 * WEBVIEW_EDIT_VERY_SMALL) and saves it as a pdf exercise; the print button is handled by
 * ViewClickHandler.
 */
public class WEBVIEW_EDIT extends WEBVIEW {

    public Button pdfButton;

    /** The inherited onCreate lays out this screen's own layout, which has the same view ids. */
    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(R.layout.webview_edit);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        pdfButton = button;
        pdfButton.setOnClickListener(new ViewClickHandler(this));
    }
}
