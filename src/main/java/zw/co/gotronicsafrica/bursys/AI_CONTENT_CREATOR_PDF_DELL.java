package zw.co.gotronicsafrica.bursys;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;

import com.android.volley.Request;
import com.android.volley.Response;
import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener;

import java.io.File;
import java.util.Arrays;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.ui.ContentCreatorRequest;
import app.ui.DismissListener4;
import app.ui.PdfErrorCallback;
import app.ui.PdfZoomListener6;

import zw.co.gotronicsafrica.studsys66666.R;

/**
 * AI CONTENT CREATION (PICTURES): lesson notes from a PDF where each note names a related picture
 * from the app's images. The PDF's text is read by a PdfTextTask off the main thread. Once the
 * notes are saved, ObjectivesRequestTask asks for the learning objectives and NOTES_DELL opens.
 */
public class AI_CONTENT_CREATOR_PDF_DELL extends AI_CONTENT_CREATOR_PDF {

    /** How many notes the last reply saved. */
    public static int count;
    /** The names in assets/images, offered to the model as pictures. */
    public String[] imageFiles;
    /** The handler of the last PDF read, which the objectives request runs on behalf of. */
    public PdfTextTask.ResultHandler resultHandler;

    public AI_CONTENT_CREATOR_PDF_DELL() {
        apiUrl = "https://api.openai.com/v1/chat/completions";
        model = "gpt-4.1";
    }

    @Override
    public int layoutId() {
        return R.layout.ai_content_creator_pdf_dell;
    }

    @Override
    public OnLoadCompleteListener loadListener() {
        return new PdfZoomListener6(this);
    }

    @Override
    public Class<?> nextScreen() {
        return NOTES_DELL.class;
    }

    @Override
    public DialogInterface.OnClickListener dismissListener() {
        return new DismissListener4(this);
    }

    @Override
    public void readPdf() {
        new Thread(new PdfTextTask(this, pdfFile)).start();
    }

    @Override
    public String buildPrompt(SharedPreferences prefs) {
        try {
            imageFiles = getAssets().list("images");
        } catch (java.io.IOException e) {
            e.printStackTrace();
        }
        return "[\n{\n\"heading_notes\": \"\",\n\"body_notes\": \"\",\n\"related_picture\": \"\"\n}\n]"
                + " fill in this JSON array with " + totalField.getText().toString() + " sections of lesson notes for the topic "
                + topicField.getText().toString() + " in " + subjectField.getText().toString() + " for " + prefs.getString("GRADE", "")
                + ", following the " + prefs.getString("COUNTRY", "") + " syllabus. Build them from these notes and the PDF text:\n\n"
                + notesField.getText().toString()
                + "\n\nFor related_picture use a name from this array " + Arrays.toString(imageFiles)
                + " that fits the note, or download.jpg if none fits. Don't add comments, just return the JSON array.";
    }

    @Override
    public String notePicture(JSONObject note) {
        return note.optString("related_picture", "download.jpg");
    }

    @Override
    public Request newRequest(JSONObject body, Response.Listener listener, Response.ErrorListener errorListener, String apiKey) {
        return new ContentCreatorRequest(this, Request.Method.POST, apiUrl, body, listener, errorListener, apiKey);
    }

    @Override
    public Response.ErrorListener errorListener(ProgressDialog progress) {
        return new PdfErrorCallback(this, progress);
    }

    @Override
    public void saveNotes(String topic, JSONArray notes) throws JSONException {
        super.saveNotes(topic, notes);
        count = notes.length();
    }

    /** The notes are saved: keep the topic, then ask for the objectives, whose reply opens NOTES_DELL. */
    @Override
    public void afterSave(String topic, ProgressDialog progress) {
        SharedPreferences.Editor editor = getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE).edit();
        editor.putString("TOPIC_NAME", topic);
        editor.putString("WHAT", "SUBMIT");
        editor.commit();
        progress.dismiss();
        PdfTextTask.ResultHandler handler = resultHandler;
        if (handler == null) {
            handler = new PdfTextTask.ResultHandler(new PdfTextTask(this, pdfFile), "");
        }
        new ObjectivesRequestTask(handler).run();
    }

    /** Reads a PDF's text on a worker thread and hands it to a ResultHandler on the main thread. */
    public static class PdfTextTask implements Runnable {
        public final AI_CONTENT_CREATOR_PDF_DELL activity;
        public final File file;

        public PdfTextTask(AI_CONTENT_CREATOR_PDF_DELL activity, File file) {
            this.activity = activity;
            this.file = file;
        }

        @Override
        public void run() {
            activity.runOnUiThread(new ResultHandler(this, readPdfText(file)));
        }

        /** Adds the text to the notes and becomes the screen's current handler. */
        public static class ResultHandler implements Runnable {
            public final PdfTextTask task;
            public final String text;

            public ResultHandler(PdfTextTask task, String text) {
                this.task = task;
                this.text = text;
            }

            @Override
            public void run() {
                task.activity.resultHandler = this;
                task.activity.addPdfText(text);
            }
        }
    }
}
