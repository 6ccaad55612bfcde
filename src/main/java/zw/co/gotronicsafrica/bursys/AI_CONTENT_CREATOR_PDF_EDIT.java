package zw.co.gotronicsafrica.bursys;

import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.Bundle;

import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.ui.PdfLoadListener;
import app.ui.PdfZoomListener;

import zw.co.gotronicsafrica.studsys66666.R;

/**
 * EDIT (from the edit screens' design tools): the topic's saved notes are put in the notes field as
 * JSON, the teacher writes what to change in the instruction field (a picked PDF's text may be
 * added), and the rewritten notes replace the topic's rows; NOTES_GEN_EDIT then opens on them.
 */
public class AI_CONTENT_CREATOR_PDF_EDIT extends AI_CONTENT_CREATOR_PDF {

    @Override
    public int layoutId() {
        return R.layout.ai_content_creator_pdf_edit;
    }

    @Override
    public OnLoadCompleteListener loadListener() {
        return new PdfLoadListener(this);
    }

    @Override
    public OnLoadCompleteListener reloadListener() {
        return new PdfZoomListener(this);
    }

    @Override
    public Class<?> nextScreen() {
        return NOTES_GEN_EDIT.class;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        notesField.setText(savedNotes(topicTitle()).toString());
    }

    /** The topic's notes as the JSON array the prompt asks for: the "2" copy, which the edit screens change. */
    public JSONArray savedNotes(String topic) {
        JSONArray notes = new JSONArray();
        Cursor cursor = database.rawQuery("SELECT * FROM quizzz where title=?", new String[]{topic + "2"});
        try {
            while (cursor.moveToNext()) {
                JSONObject note = new JSONObject();
                note.put("heading_notes", cursor.getString(1));
                note.put("body_notes", cursor.getString(2));
                notes.put(note);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        } finally {
            cursor.close();
        }
        return notes;
    }

    @Override
    public String progressMessage() {
        return "Editing lesson notes.....";
    }

    @Override
    public String buildPrompt(SharedPreferences prefs) {
        return "Here are the lesson notes of the topic " + topicField.getText().toString() + " in "
                + subjectField.getText().toString() + " for " + prefs.getString("GRADE", "") + " as a JSON array:\n\n"
                + notesField.getText().toString() + "\n\nRewrite them as follows: " + questionField.getText().toString()
                + "\n\nReturn the whole JSON array in the same form, with heading_notes and body_notes for each section."
                + " Don't add comments, just return the JSON array.";
    }

    /** The rewritten notes replace the topic's rows; the n-th note keeps the n-th old row's picture. */
    @Override
    public void saveNotes(String topic, JSONArray notes) throws JSONException {
        List<String> pictures = new ArrayList<>();
        Cursor cursor = database.rawQuery("SELECT * FROM quizzz where title=?", new String[]{topic + "2"});
        while (cursor.moveToNext()) {
            pictures.add(cursor.getString(7));
        }
        cursor.close();
        // Every note's fields are read once before the old rows go, so a reply missing one leaves
        // the topic's notes as they were.
        for (int i = 0; i < notes.length(); i++) {
            notes.getJSONObject(i).getString("heading_notes");
            notes.getJSONObject(i).getString("body_notes");
        }
        database.execSQL("DELETE FROM quizzz where title=? or title=?", new Object[]{topic, topic + "2"});
        for (int i = 0; i < notes.length(); i++) {
            JSONObject note = notes.getJSONObject(i);
            saveNote(topic, note.getString("heading_notes").replace("'", "’"),
                    note.getString("body_notes").replace("*", "").replace("'", "’"),
                    i < pictures.size() ? pictures.get(i) : notePicture(note));
        }
    }
}
