package zw.co.gotronicsafrica.bursys;

import android.content.SharedPreferences;

import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener;

import app.ui.PdfFitWidthListener5;
import app.ui.PdfZoomListener5;

import zw.co.gotronicsafrica.studsys66666.R;

/**
 * ADD MATHEMATICS ACTIVITY: mathematics notes from a PDF, each section a rule with worked
 * examples, saved as notes rows and shown by MATHEMATICS_GEN_EDIT.
 */
public class MATHEMATICS_AI extends AI_CONTENT_CREATOR_PDF {

    @Override
    public int layoutId() {
        return R.layout.mathematics_ai;
    }

    @Override
    public OnLoadCompleteListener loadListener() {
        return new PdfFitWidthListener5(this);
    }

    @Override
    public OnLoadCompleteListener reloadListener() {
        return new PdfZoomListener5(this);
    }

    @Override
    public Class<?> nextScreen() {
        return MATHEMATICS_GEN_EDIT.class;
    }

    @Override
    public String progressMessage() {
        return "Creating mathematics activity.....";
    }

    @Override
    public String buildPrompt(SharedPreferences prefs) {
        return super.buildPrompt(prefs) + " This is mathematics: in each body_notes state the rule or method, then give"
                + " worked examples step by step and two practice exercises with their answers. Write equations in plain text.";
    }
}
