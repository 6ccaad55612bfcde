package zw.co.gotronicsafrica.bursys;

import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener;

import app.ui.PdfScaleListener3;
import app.ui.PdfScaleListener4;

import zw.co.gotronicsafrica.studsys66666.R;

/**
 * Opened by the edit screens when their topic has no content yet: lesson notes from a PDF, saved
 * under the topic and the topic plus "2" as the edit screens read them, then NOTES_GEN_EDIT opens
 * on them.
 */
public class EDIT_AI extends AI_CONTENT_CREATOR_PDF {

    @Override
    public int layoutId() {
        return R.layout.edit_ai;
    }

    @Override
    public OnLoadCompleteListener loadListener() {
        return new PdfScaleListener3(this);
    }

    @Override
    public OnLoadCompleteListener reloadListener() {
        return new PdfScaleListener4(this);
    }

    @Override
    public Class<?> nextScreen() {
        return NOTES_GEN_EDIT.class;
    }
}
