// Stand-in for com.github.barteksc.pdfviewer.PDFView (AndroidPdfViewer), which no registry serves. It opens
// the document through the PdfiumCore stand-in (OpenPDF for the page count and sizes, PDFBox for the
// picture), draws the current page plainly, fitted to the view's width times the zoom, turns pages on a
// swipe, and calls the load, page-change and error listeners the way the library does.
package com.github.barteksc.pdfviewer;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import com.github.barteksc.pdfviewer.listener.OnErrorListener;
import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener;
import com.github.barteksc.pdfviewer.listener.OnPageChangeListener;
import com.github.barteksc.pdfviewer.scroll.ScrollHandle;
import com.shockwave.pdfium.PdfDocument;
import com.shockwave.pdfium.PdfiumCore;

public class PDFView extends RelativeLayout {

    private static final int MAX_BITMAP_WIDTH = 2048;

    private final PdfiumCore pdfiumCore;
    private PdfDocument pdfDocument;
    private int pageCount;
    private int currentPage;
    private float zoom = 1f;
    private Bitmap pageBitmap;
    private Configurator config;
    private float downX, downY;

    public PDFView(Context context, AttributeSet set) {
        super(context, set);
        setWillNotDraw(false);
        pdfiumCore = new PdfiumCore(context);
    }

    /** Where the document's bytes come from. */
    interface DocumentSource {
        byte[] read(Context context) throws IOException;
    }

    public Configurator fromFile(final File file) {
        return new Configurator(new DocumentSource() {
            @Override
            public byte[] read(Context context) throws IOException {
                try (InputStream in = new FileInputStream(file)) {
                    return in.readAllBytes();
                }
            }
        });
    }

    public Configurator fromAsset(final String assetName) {
        return new Configurator(new DocumentSource() {
            @Override
            public byte[] read(Context context) throws IOException {
                try (InputStream in = context.getAssets().open(assetName)) {
                    return in.readAllBytes();
                }
            }
        });
    }

    public Configurator fromBytes(final byte[] bytes) {
        return new Configurator(new DocumentSource() {
            @Override
            public byte[] read(Context context) {
                return bytes;
            }
        });
    }

    /** Width of a page when it fits the view at zoom 1, in pixels. */
    public float getOptimalPageWidth() {
        if (pdfDocument == null || pageCount == 0) {
            return 0;
        }
        float pageWidth = pdfiumCore.getPageWidthPoint(pdfDocument, currentPage);
        float pageHeight = pdfiumCore.getPageHeightPoint(pdfDocument, currentPage);
        if (getWidth() == 0 || getHeight() == 0) {
            return pageWidth;
        }
        float ratio = pageWidth / pageHeight;
        float width = getWidth();
        if (width / ratio > getHeight()) {
            width = (float) Math.floor(getHeight() * ratio);
        }
        return width;
    }

    public float getZoom() {
        return zoom;
    }

    public void zoomTo(float zoom) {
        this.zoom = zoom;
    }

    /** Draws the current page again at the present zoom. */
    public void loadPages() {
        renderCurrentPage();
        invalidate();
    }

    public PdfDocument.Meta getDocumentMeta() {
        return pdfDocument == null ? null : pdfiumCore.getDocumentMeta(pdfDocument);
    }

    public List<PdfDocument.Bookmark> getTableOfContents() {
        return pdfDocument == null ? new ArrayList<PdfDocument.Bookmark>() : pdfiumCore.getTableOfContents(pdfDocument);
    }

    /** Closes the document and drops the page picture. */
    public void recycle() {
        if (config != null && config.scrollHandle != null) {
            config.scrollHandle.destroyLayout();
        }
        if (pdfDocument != null) {
            pdfiumCore.closeDocument(pdfDocument);
            pdfDocument = null;
        }
        pageBitmap = null;
        pageCount = 0;
        invalidate();
    }

    private void load(final Configurator configurator) {
        recycle();
        config = configurator;
        zoom = 1f;
        // The library opens the document off the caller's path and reports back later; posting does
        // the same, and lets the view be laid out before loadComplete asks for its width.
        post(new Runnable() {
            @Override
            public void run() {
                if (config != configurator) {
                    return;
                }
                try {
                    pdfDocument = pdfiumCore.newDocument(configurator.source.read(getContext()), configurator.password);
                    pageCount = pdfiumCore.getPageCount(pdfDocument);
                } catch (Exception e) {
                    pdfDocument = null;
                    pageCount = 0;
                    if (configurator.onErrorListener != null) {
                        configurator.onErrorListener.onError(e);
                    } else {
                        Log.e("PDFView", "load pdf error", e);
                    }
                    return;
                }
                if (configurator.scrollHandle != null) {
                    configurator.scrollHandle.setupLayout(PDFView.this);
                }
                if (configurator.onLoadCompleteListener != null) {
                    configurator.onLoadCompleteListener.loadComplete(pageCount);
                }
                showPage(configurator.defaultPage);
            }
        });
    }

    private void showPage(int page) {
        if (pageCount == 0) {
            return;
        }
        currentPage = Math.max(0, Math.min(page, pageCount - 1));
        loadPages();
        if (config.scrollHandle != null) {
            config.scrollHandle.setPageNum(currentPage + 1);
        }
        if (config.onPageChangeListener != null) {
            config.onPageChangeListener.onPageChanged(currentPage, pageCount);
        }
    }

    private void renderCurrentPage() {
        if (pdfDocument == null || pageCount == 0) {
            pageBitmap = null;
            return;
        }
        float pageWidth = pdfiumCore.getPageWidthPoint(pdfDocument, currentPage);
        float pageHeight = pdfiumCore.getPageHeightPoint(pdfDocument, currentPage);
        float scale = (Float.isNaN(zoom) || Float.isInfinite(zoom) || zoom <= 0) ? 1f : zoom;
        int width = Math.round(getOptimalPageWidth() * scale);
        width = Math.max(1, Math.min(width, MAX_BITMAP_WIDTH));
        int height = Math.max(1, Math.round(width * pageHeight / pageWidth));
        pdfiumCore.openPage(pdfDocument, currentPage);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        pdfiumCore.renderPageBitmap(pdfDocument, bitmap, currentPage, 0, 0, width, height);
        pageBitmap = bitmap;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawColor(Color.LTGRAY);
        if (pageBitmap != null) {
            float left = Math.max(0, (getWidth() - pageBitmap.getWidth()) / 2f);
            canvas.drawBitmap(pageBitmap, left, 0, null);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (config == null || !config.enableSwipe || pageCount == 0) {
            return super.onTouchEvent(event);
        }
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            downX = event.getX();
            downY = event.getY();
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            float delta = config.swipeHorizontal ? downX - event.getX() : downY - event.getY();
            if (Math.abs(delta) > getResources().getDisplayMetrics().density * 48) {
                showPage(currentPage + (delta > 0 ? 1 : -1));
            }
        }
        return true;
    }

    /** Settings for one document, applied by load(). */
    public class Configurator {
        private final DocumentSource source;
        private int defaultPage = 0;
        private boolean enableSwipe = true;
        private boolean swipeHorizontal = false;
        private String password = null;
        private OnLoadCompleteListener onLoadCompleteListener;
        private OnPageChangeListener onPageChangeListener;
        private OnErrorListener onErrorListener;
        private ScrollHandle scrollHandle;

        private Configurator(DocumentSource source) {
            this.source = source;
        }

        public Configurator defaultPage(int defaultPage) {
            this.defaultPage = defaultPage;
            return this;
        }

        public Configurator enableSwipe(boolean enableSwipe) {
            this.enableSwipe = enableSwipe;
            return this;
        }

        public Configurator swipeHorizontal(boolean swipeHorizontal) {
            this.swipeHorizontal = swipeHorizontal;
            return this;
        }

        /** This plain renderer has no double-tap zoom either way. */
        public Configurator enableDoubletap(boolean enableDoubletap) {
            return this;
        }

        /** PDFBox draws annotations' appearances either way. */
        public Configurator enableAnnotationRendering(boolean annotationRendering) {
            return this;
        }

        public Configurator password(String password) {
            this.password = password;
            return this;
        }

        public Configurator onLoad(OnLoadCompleteListener onLoadCompleteListener) {
            this.onLoadCompleteListener = onLoadCompleteListener;
            return this;
        }

        public Configurator onPageChange(OnPageChangeListener onPageChangeListener) {
            this.onPageChangeListener = onPageChangeListener;
            return this;
        }

        public Configurator onError(OnErrorListener onErrorListener) {
            this.onErrorListener = onErrorListener;
            return this;
        }

        public Configurator scrollHandle(ScrollHandle scrollHandle) {
            this.scrollHandle = scrollHandle;
            return this;
        }

        public void load() {
            PDFView.this.load(this);
        }
    }
}
