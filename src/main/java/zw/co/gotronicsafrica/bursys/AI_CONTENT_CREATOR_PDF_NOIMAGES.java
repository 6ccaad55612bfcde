package zw.co.gotronicsafrica.bursys;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;

import com.android.volley.Response;
import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener;

import org.json.JSONObject;

import app.ui.DismissDialogListener6;
import app.ui.NoImagesPdfResultListener;
import app.ui.PdfPageFitListener;
import app.ui.PdfPageListener;

import zw.co.gotronicsafrica.studsys66666.R;

/**
 * AI CONTENT CREATION (NO IMAGES): lesson notes from a PDF in plain text, saved with no picture
 * and shown by NOTES_NOIMAGES.
 */
public class AI_CONTENT_CREATOR_PDF_NOIMAGES extends AI_CONTENT_CREATOR_PDF {

    @Override
    public int layoutId() {
        return R.layout.ai_content_creator_pdf_noimages;
    }

    @Override
    public OnLoadCompleteListener loadListener() {
        return new PdfPageListener(this);
    }

    @Override
    public OnLoadCompleteListener reloadListener() {
        return new PdfPageFitListener(this);
    }

    @Override
    public Class<?> nextScreen() {
        return NOTES_NOIMAGES.class;
    }

    @Override
    public DialogInterface.OnClickListener dismissListener() {
        return new DismissDialogListener6(this);
    }

    @Override
    public Response.ErrorListener errorListener(ProgressDialog progress) {
        return new NoImagesPdfResultListener(this, progress);
    }

    @Override
    public String buildPrompt(SharedPreferences prefs) {
        return super.buildPrompt(prefs) + " Write text only: no pictures, image links or tables.";
    }

    @Override
    public String notePicture(JSONObject note) {
        return "";
    }
}
