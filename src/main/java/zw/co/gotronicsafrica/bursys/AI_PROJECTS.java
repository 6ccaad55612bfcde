package zw.co.gotronicsafrica.bursys;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.DatabaseUtils;
import android.os.Bundle;
import android.os.Handler;
import android.speech.tts.TextToSpeech;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.Response;

import java.util.Random;

import org.json.JSONObject;

import app.ui.AuthorizedJsonRequest3;
import app.ui.ConnectionErrorListener13;

import zw.co.gotronicsafrica.studsys66666.R;

/**
 * Writes a project for the saved topic, as AI_STUCTURED_QUESTIONS writes paper 2 questions: while
 * the topic (TOPIC_NAME) has no projects row, the request goes out at once and the reply (plain
 * text, which PROJECTS shows as it is) is saved in projects, after which this screen opens again. A topic that has a project is
 * recorded in auto3 and PDF_AUTO_PROJECTS moves on to the next topic.
 */
public class AI_PROJECTS extends AI_CONTENT_CREATOR_PDF {

    public String projectCode;
    public int existingCount;

    public AI_PROJECTS() {
        apiUrl = "https://openrouter.ai/api/v1/chat/completions";
        model = "deepseek/deepseek-v4-flash";
    }

    @Override
    public int layoutId() {
        return R.layout.ai_projects;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        database.execSQL("CREATE TABLE IF NOT EXISTS projects(name VARCHAR,content VARCHAR,topic VARCHAR);");
        database.execSQL("CREATE TABLE IF NOT EXISTS auto3(number VARCHAR);");

        final String topic = getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE).getString("TOPIC_NAME", "");
        projectCode = String.valueOf(new Random().nextInt(1000000) + 1);
        topicField.setText(topic + "  PROJECT: " + projectCode);
        totalField.setText("1");

        existingCount = (int) DatabaseUtils.longForQuery(database, "SELECT COUNT(*) FROM projects where topic=?", new String[]{topic});
        if (existingCount < 1) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (!isFinishing()) {
                        generate();
                    }
                }
            }, 100);
        } else {
            SharedPreferences.Editor editor = getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE).edit();
            editor.putString("DAT", "");
            editor.commit();
            Toast.makeText(this, topic, Toast.LENGTH_SHORT).show();
            database.execSQL("INSERT INTO auto3 VALUES(?);", new Object[]{topic});
            startActivity(new Intent(this, PDF_AUTO_PROJECTS.class));
            finish();
        }
    }

    @Override
    public String progressMessage() {
        return "Creating PROJECT....." + (existingCount + 1);
    }

    @Override
    public String buildPrompt(SharedPreferences prefs) {
        return "Write plain text only, without tags or markdown, using lists instead of tables. Only return one"
                + " project (a continuous assessment project with its stages: problem identification, investigation, ideas,"
                + " development, presentation and evaluation, and the marks of each stage) for LEVEL: " + prefs.getString("GRADE", "")
                + ", SUBJECT: " + prefs.getString("SUBJECT", "") + ", SYLLABUS TOPIC: " + prefs.getString("TOPIC_NAME", "")
                + ", using the " + prefs.getString("COUNTRY", "") + " syllabus. Start with the project title."
                + " Use local examples only when necessary. Don't comment. " + notesField.getText().toString();
    }

    @Override
    public Request newRequest(JSONObject body, Response.Listener listener, Response.ErrorListener errorListener, String apiKey) {
        return new AuthorizedJsonRequest3(this, Request.Method.POST, apiUrl, body, listener, errorListener, apiKey);
    }

    @Override
    public Response.ErrorListener errorListener(ProgressDialog progress) {
        return new ConnectionErrorListener13(this, progress);
    }

    /** projects row: name = topic and code, content = the text, topic = TOPIC_NAME; then this screen again. */
    @Override
    public void saveReply(String reply, ProgressDialog progress) {
        String text = htmlOf(reply).replace("*", "");
        String topic = getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE).getString("TOPIC_NAME", "");
        database.execSQL("INSERT INTO projects VALUES(?,?,?);", new Object[]{topicField.getText().toString(), text, topic});
        progress.dismiss();
        textToSpeech.speak("PROJECT " + (existingCount + 1) + " completed!", TextToSpeech.QUEUE_FLUSH, null);
        Toast.makeText(this, "Successfully completed!", Toast.LENGTH_LONG).show();
        startActivity(new Intent(this, AI_PROJECTS.class));
        finish();
    }
}
