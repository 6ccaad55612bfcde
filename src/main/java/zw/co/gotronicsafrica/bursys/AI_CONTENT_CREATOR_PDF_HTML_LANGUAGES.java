package zw.co.gotronicsafrica.bursys;

import android.content.SharedPreferences;

import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener;

import app.ui.PdfLoadCallback;
import app.ui.PdfSizeListener;

import zw.co.gotronicsafrica.studsys66666.R;

/**
 * INDIGENOUS LANGUAGES: the HTML DESIGN page written in the language being taught, the saved
 * MODULE (for example CHISHONA), with English only where the syllabus needs it.
 */
public class AI_CONTENT_CREATOR_PDF_HTML_LANGUAGES extends AI_CONTENT_CREATOR_PDF_HTML {

    @Override
    public int layoutId() {
        return R.layout.ai_content_creator_pdf_html_languages;
    }

    @Override
    public OnLoadCompleteListener loadListener() {
        return new PdfLoadCallback(this);
    }

    @Override
    public OnLoadCompleteListener reloadListener() {
        return new PdfSizeListener(this);
    }

    @Override
    public String languageRule(SharedPreferences prefs) {
        String language = prefs.getString("MODULE", "");
        if (language.isEmpty()) {
            language = subjectField.getText().toString();
        }
        return " This is an indigenous language lesson: write the whole page in " + language
                + ", with correct spelling and grammar of that language, and use English only for instructions the syllabus gives in English.";
    }
}
