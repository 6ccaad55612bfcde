package zw.co.gotronicsafrica.bursys;

import android.content.SharedPreferences;

import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener;

import app.ui.PdfFitWidthListener2;

import zw.co.gotronicsafrica.studsys66666.R;

/**
 * EDIT PDF CONTENT: the picked PDF's text is rewritten as an HTML page with the changes the teacher
 * writes in the instruction field, and WEBVIEW_EDIT shows, prints and saves it.
 */
public class AI_CONTENT_CREATOR_PDF_HTML_EDIT extends AI_CONTENT_CREATOR_PDF_HTML {

    @Override
    public int layoutId() {
        return R.layout.ai_content_creator_pdf_html_edit;
    }

    @Override
    public OnLoadCompleteListener loadListener() {
        return new PdfFitWidthListener2(this);
    }

    @Override
    public Class<?> nextScreen() {
        return WEBVIEW_EDIT.class;
    }

    @Override
    public String progressMessage() {
        return "Editing the content.....";
    }

    @Override
    public String buildPrompt(SharedPreferences prefs) {
        return "Create basic html code with no css or styling, just black text, bold headings, good spacing and tables"
                + " where they apply. Rewrite the content below as one page on " + topicField.getText().toString() + " in "
                + subjectField.getText().toString() + ", LEVEL: " + prefs.getString("GRADE", "") + ", keeping its facts and order,"
                + " with these changes: " + questionField.getText().toString() + ". Put the title in an h1 at the top.\n\n"
                + notesField.getText().toString() + "\n\nDon't comment, just return the html.";
    }
}
