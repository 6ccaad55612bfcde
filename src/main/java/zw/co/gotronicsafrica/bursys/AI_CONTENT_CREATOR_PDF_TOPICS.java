package zw.co.gotronicsafrica.bursys;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.os.Bundle;
import android.os.Handler;
import android.widget.Toast;

import com.android.volley.Response;
import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener;

import app.ui.DismissClickListener16;
import app.ui.QuizCreationCallback;
import app.ui.TopicsErrorListener;
import app.ui.TopicsPdfFitWidthListener;

import zw.co.gotronicsafrica.studsys66666.R;

/**
 * Writes lesson notes for the topics AI_CONTENT_CREATOR_PDF2 listed, one topic per visit: it takes
 * the first "topic" work row of the subject not yet recorded in auto2, adds its subtopics to the
 * listed PDF's text and sends the request at once. The subject is read under SUBJECT, where
 * AI_CONTENT_CREATOR_PDF2 and QuizCreationCallback put it (PDF_FINAL_GEN names the topic under
 * LEARNING). QuizCreationCallback saves the notes, records the topic in
 * auto2 and opens NOTES_GEN; once PDF_FINAL_GEN has saved the notes as a PDF it comes back here for
 * the next topic. With none left, the teacher list opens.
 */
public class AI_CONTENT_CREATOR_PDF_TOPICS extends AI_CONTENT_CREATOR_PDF {

    @Override
    public int layoutId() {
        return R.layout.ai_content_creator_pdf_topics;
    }

    @Override
    public OnLoadCompleteListener loadListener() {
        return new TopicsPdfFitWidthListener(this);
    }

    @Override
    public Class<?> nextScreen() {
        return NOTES_GEN.class;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SharedPreferences prefs = getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE);
        subjectField.setText(prefs.getString("SUBJECT", ""));
        // The notes are the listed PDF's text, not DAT, where PDF_FINAL_GEN leaves the last topic's notes.
        notesField.setText(subjectField.getText() + " for " + prefs.getString("GRADE", "") + "\n\n" + readPdfText(pdfFile));
        database.execSQL("CREATE TABLE IF NOT EXISTS auto2(number VARCHAR);");

        String topic = nextTopic(subjectField.getText().toString().replace("'", ""));
        if (topic == null) {
            Toast.makeText(this, "ALL TOPICS HAVE NOTES", Toast.LENGTH_LONG).show();
            startActivity(new Intent(this, MY_LIST2_TEACHERS.class));
            finish();
            return;
        }
        topicField.setText(topic);
        Cursor subtopics = database.rawQuery("SELECT * FROM history where topic=?", new String[]{topic});
        if (subtopics.moveToFirst()) {
            notesField.append("\n\nSUBTOPICS:\n" + subtopics.getString(1));
        }
        subtopics.close();
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!isFinishing()) {
                    generate();
                }
            }
        }, 1000);
    }

    /**
     * The first "topic" work row of the subject whose name is not in auto2, or null. The subject
     * menu's "ADD LESSON ACTIVITY" row (MenuItemClickListener) is not a topic.
     */
    public String nextTopic(String subject) {
        Cursor cursor = database.rawQuery("SELECT * FROM work where exercise_number=? and database_code=? and name!=?", new String[]{"topic", subject, "ADD LESSON ACTIVITY"});
        try {
            while (cursor.moveToNext()) {
                String name = cursor.getString(0);
                if (DatabaseUtils.longForQuery(database, "SELECT COUNT(*) FROM auto2 where number=?", new String[]{name}) == 0) {
                    return name;
                }
            }
            return null;
        } finally {
            cursor.close();
        }
    }

    @Override
    public DialogInterface.OnClickListener dismissListener() {
        return new DismissClickListener16(this);
    }

    @Override
    public String progressMessage() {
        return "Creating notes for " + topicField.getText().toString() + ".....";
    }

    @Override
    public Response.Listener responseListener(ProgressDialog progress) {
        return new QuizCreationCallback(this, topicField, subjectField, progress, editField);
    }

    @Override
    public Response.ErrorListener errorListener(ProgressDialog progress) {
        return new TopicsErrorListener(this, progress);
    }
}
