// Stand-in for pdfbox-android's PDFBoxResourceLoader: the Android port of PDFBox must be handed a
// Context before it can find its fonts and glyph lists among the app's assets. The app reads and writes
// PDFs with Apache PDFBox (served), which finds them on the class path, so init only keeps the context.
package com.tom_roush.pdfbox.android;

import android.content.Context;

public class PDFBoxResourceLoader {

    private static Context context;

    public static void init(Context context) {
        if (PDFBoxResourceLoader.context == null) {
            PDFBoxResourceLoader.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        }
    }
}
