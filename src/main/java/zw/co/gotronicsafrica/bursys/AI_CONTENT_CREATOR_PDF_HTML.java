package zw.co.gotronicsafrica.bursys;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.speech.tts.TextToSpeech;
import android.widget.Toast;

import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener;

import app.ui.PdfScaleListener;
import app.ui.PdfZoomOnLoadListener;

import zw.co.gotronicsafrica.studsys66666.R;

/**
 * HTML DESIGN: lesson notes from a PDF as a printable HTML page. The page is kept under HTML and
 * the topic under TOPIC, which WEBVIEW shows, prints to PDF and saves.
 */
public class AI_CONTENT_CREATOR_PDF_HTML extends AI_CONTENT_CREATOR_PDF {

    @Override
    public int layoutId() {
        return R.layout.ai_content_creator_pdf_html;
    }

    @Override
    public OnLoadCompleteListener loadListener() {
        return new PdfScaleListener(this);
    }

    @Override
    public OnLoadCompleteListener reloadListener() {
        return new PdfZoomOnLoadListener(this);
    }

    @Override
    public Class<?> nextScreen() {
        return WEBVIEW.class;
    }

    @Override
    public String progressMessage() {
        return "Designing the page.....";
    }

    @Override
    public String buildPrompt(SharedPreferences prefs) {
        return "Create basic html code with no css or styling, just black text, bold headings, good spacing and tables"
                + " where they apply. Only return lesson notes with " + totalField.getText().toString() + " sections on the topic "
                + topicField.getText().toString() + " in " + subjectField.getText().toString() + ", LEVEL: " + prefs.getString("GRADE", "")
                + ", following the " + prefs.getString("COUNTRY", "") + " syllabus. Put the topic in an h1 at the top."
                + languageRule(prefs) + " Build the notes from these notes and the PDF text:\n\n" + notesField.getText().toString()
                + "\n\nDon't comment, just return the html.";
    }

    /** The language the page is written in; English here. */
    public String languageRule(SharedPreferences prefs) {
        return " Write in English.";
    }

    /** Keeps the page under HTML and the topic under TOPIC, then opens the page. */
    @Override
    public void saveReply(String reply, ProgressDialog progress) {
        String html = htmlOf(reply);
        if (!html.contains("<")) {
            failed(reply, new IllegalStateException("The reply holds no html"), progress);
            return;
        }
        SharedPreferences.Editor editor = getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE).edit();
        editor.putString("HTML", html);
        editor.putString("TOPIC", topicTitle());
        editor.commit();
        progress.dismiss();
        textToSpeech.speak("Content creation completed!", TextToSpeech.QUEUE_FLUSH, null);
        Toast.makeText(this, "Successfully completed!", Toast.LENGTH_LONG).show();
        startActivity(new Intent(this, nextScreen()));
        finish();
    }
}
