package zw.co.gotronicsafrica.bursys;

import android.app.ProgressDialog;
import android.content.SharedPreferences;

import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener;

import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.ui.PdfPageListener2;

import zw.co.gotronicsafrica.studsys66666.R;

/**
 * GENERATE TOPICS AND SUBTOPICS: asks for the topics of the picked PDF (a syllabus or a book) with
 * their subtopics. Each topic becomes a work row of type "topic" under the subject, with its
 * subtopics kept in history; AI_CONTENT_CREATOR_PDF_TOPICS then writes notes for them one by one.
 */
public class AI_CONTENT_CREATOR_PDF2 extends AI_CONTENT_CREATOR_PDF {

    @Override
    public int layoutId() {
        return R.layout.ai_content_creator_pdf2;
    }

    @Override
    public OnLoadCompleteListener loadListener() {
        return new PdfPageListener2(this);
    }

    @Override
    public Class<?> nextScreen() {
        return AI_CONTENT_CREATOR_PDF_TOPICS.class;
    }

    @Override
    public String progressMessage() {
        return "Creating topics.....";
    }

    @Override
    public String buildPrompt(SharedPreferences prefs) {
        return "[\n{\n\"topic\": \"\",\n\"subtopics\": \"\"\n}\n]"
                + " fill in this JSON array with the topics of " + subjectField.getText().toString() + " for "
                + prefs.getString("GRADE", "") + " found in the text below (at most " + totalField.getText().toString()
                + " topics), following the " + prefs.getString("COUNTRY", "") + " syllabus. Give each topic's subtopics as one"
                + " numbered list in subtopics.\n\n" + notesField.getText().toString()
                + "\n\nDon't add comments, just return the JSON array.";
    }

    /** Work rows: name = topic, teacher = TEACHER, exercise_number "topic", date, database_code = subject. */
    @Override
    public void saveNotes(String topic, JSONArray topics) throws JSONException {
        String teacher = getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE).getString("TEACHER", "");
        String subject = subjectField.getText().toString().replace("'", "");
        for (int i = 0; i < topics.length(); i++) {
            JSONObject item = topics.getJSONObject(i);
            String name = item.getString("topic").trim().replace("'", "’").toUpperCase(Locale.UK);
            database.execSQL("INSERT INTO work VALUES(?,?,?,?,?);", new Object[]{name, teacher, "topic", timestamp, subject});
            database.execSQL("INSERT INTO history VALUES(?,?);", new Object[]{name, item.optString("subtopics", "")});
        }
    }

    @Override
    public void afterSave(String topic, ProgressDialog progress) {
        SharedPreferences.Editor editor = getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE).edit();
        editor.putString("SUBJECT", subjectField.getText().toString());
        editor.commit();
        super.afterSave(topic, progress);
    }
}
