package zw.co.gotronicsafrica.bursys;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.pdf.PdfRenderer;
import android.os.ParcelFileDescriptor;

import com.shockwave.pdfium.PdfDocument;
import com.shockwave.pdfium.PdfiumCore;

import java.io.IOException;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;

/**
 * The platform's PDF renderer (android.graphics.pdf.PdfRenderer) runs native code that Robolectric doesn't have: this
 * shadow opens the document with the project's pdfium stand-in instead, so page counts, sizes and page pictures come
 * from the same served PDF library the PDF view uses. Tests that open screens using PdfRenderer name it in @Config.
 */
@Implements(PdfRenderer.class)
public class PdfRendererShadow {
    PdfiumCore core;
    PdfDocument document;

    @Implementation
    protected void __constructor__(ParcelFileDescriptor input) throws IOException {
        core = new PdfiumCore(null);
        document = core.newDocument(input);
    }

    @Implementation
    protected int getPageCount() {
        return core.getPageCount(document);
    }

    @Implementation
    protected PdfRenderer.Page openPage(int index) {
        PdfRenderer.Page page = org.robolectric.shadow.api.Shadow.newInstanceOf(PdfRenderer.Page.class);
        PageShadow shadow = org.robolectric.shadow.api.Shadow.extract(page);
        shadow.owner = this;
        shadow.index = index;
        core.openPage(document, index);
        return page;
    }

    @Implementation
    protected void close() {
        core.closeDocument(document);
    }

    /** A page of the shadowed renderer: its size in points and its picture drawn by the pdfium stand-in. */
    @Implements(PdfRenderer.Page.class)
    public static class PageShadow {
        @RealObject
        PdfRenderer.Page real;
        PdfRendererShadow owner;
        int index;

        @Implementation
        protected int getIndex() {
            return index;
        }

        @Implementation
        protected int getWidth() {
            return owner.core.getPageWidthPoint(owner.document, index);
        }

        @Implementation
        protected int getHeight() {
            return owner.core.getPageHeightPoint(owner.document, index);
        }

        @Implementation
        protected void render(Bitmap destination, Rect destClip, Matrix transform, int renderMode) {
            owner.core.renderPageBitmap(owner.document, destination, index, 0, 0, destination.getWidth(), destination.getHeight());
        }

        @Implementation
        protected void close() {
        }
    }
}
