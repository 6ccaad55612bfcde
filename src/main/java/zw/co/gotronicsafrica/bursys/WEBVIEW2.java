package zw.co.gotronicsafrica.bursys;

import android.os.Bundle;

import app.ui.ActionClickListener2;

import zw.co.gotronicsafrica.studsys66666.R;

/**
 * Shows the HTML that CREATE_CONTENT stored under HTML. As WEBVIEW_VERY_SMALL does, it prints the
 * page to PDF, opens the printed PDF (its pictures shrunk hard) and saves it as a pdf exercise; the
 * print button is handled by ActionClickListener2.
 */
public class WEBVIEW2 extends WEBVIEW_VERY_SMALL {

    /** The inherited onCreate lays out this screen's own layout, which has the same view ids. */
    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(R.layout.webview2);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        pdfButton.setOnClickListener(new ActionClickListener2(this));
    }
}
