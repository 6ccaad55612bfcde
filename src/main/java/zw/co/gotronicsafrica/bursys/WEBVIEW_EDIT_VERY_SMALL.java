package zw.co.gotronicsafrica.bursys;

import android.os.Bundle;
import android.widget.Button;

import app.ui.MultiActionClickListener2;

import zw.co.gotronicsafrica.studsys66666.R;

/**
 * Where WEBVIEW sends a printed PDF too large to keep as it is: the page is printed again and the
 * picked PDF's pictures are shrunk hard, as WEBVIEW_VERY_SMALL does, before it is saved as a pdf
 * exercise. The print button is handled by MultiActionClickListener2.
 */
public class WEBVIEW_EDIT_VERY_SMALL extends WEBVIEW_VERY_SMALL {

    /** The print button, which hides itself once printing starts. */
    public Button progressText;
    /** The button that opens the printed PDF. */
    public Button openPdfButton;

    /** The inherited onCreate lays out this screen's own layout, which has the same view ids. */
    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(R.layout.webview_edit_very_small);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        progressText = pdfButton;
        openPdfButton = openButton;
        progressText.setOnClickListener(new MultiActionClickListener2(this));
    }
}
