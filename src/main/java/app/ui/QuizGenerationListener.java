package app.ui;

import android.app.ProgressDialog;
import android.content.Intent;
import android.speech.tts.TextToSpeech;
import android.widget.EditText;
import android.widget.Toast;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.Locale;

import zw.co.gotronicsafrica.bursys.AI_CONTENT_CREATOR_AUTO_PDF_HOMOPHONES;

/**
 * Success callback of the homophones request. The reply's text (choices[0].message.content) is a
 * JSON array of questions; it is shown wrapped as {"me": ...} and each question becomes one row
 * of quizzz under the topic's name. On a reply that does not parse, the work row logged for this
 * topic is removed. Either way the screen reloads.
 */
public class QuizGenerationListener implements com.android.volley.Response.Listener {
    public final AI_CONTENT_CREATOR_AUTO_PDF_HOMOPHONES activity;
    public final EditText subject;
    public final EditText output;
    public final EditText topic;
    public final ProgressDialog progressDialog;

    public QuizGenerationListener(AI_CONTENT_CREATOR_AUTO_PDF_HOMOPHONES activity, EditText subject, EditText output,
            EditText topic, ProgressDialog progressDialog) {
        this.activity = activity;
        this.subject = subject;
        this.output = output;
        this.topic = topic;
        this.progressDialog = progressDialog;
    }

    @Override
    public void onResponse(Object response) {
        String contents;
        try {
            contents = ((JSONObject) response).getJSONArray("choices").getJSONObject(0)
                    .getJSONObject("message").getString("content");
        } catch (JSONException e) {
            progressDialog.dismiss();
            Toast.makeText(activity, e.toString(), Toast.LENGTH_LONG).show();
            return;
        }
        if (activity.tts != null) {
            activity.tts.speak("Assignment " + (activity.workCount + 1) + " completed!", TextToSpeech.QUEUE_FLUSH, null);
        }
        Toast.makeText(activity, "Successfully completed!", Toast.LENGTH_LONG).show();
        // A fenced reply (```json [...]```) becomes the bare array.
        String cleaned = contents.replace("`", "");
        if (cleaned.trim().startsWith("json")) cleaned = cleaned.trim().substring(4);
        String wrapped = "{\n\n\"me\": " + cleaned + "}";
        output.setText(wrapped);
        String name = topic.getText().toString().toUpperCase(Locale.UK).replace("'", "’");
        try {
            JSONArray questions = new JSONObject(wrapped).getJSONArray("me");
            activity.database.beginTransaction();
            try {
                for (int i = 0; i < questions.length(); i++) {
                    JSONObject q = questions.getJSONObject(i);
                    activity.database.execSQL("INSERT INTO quizzz VALUES(?,?,?,?,?,?,?,?);", new Object[]{
                            name,
                            q.getString("question").replace("'", "’"),
                            q.getString("option1").replace("'", "’"), q.getString("option2").replace("'", "’"),
                            q.getString("option3").replace("'", "’"), q.getString("option4").replace("'", "’"),
                            q.getString("correctAnswer").replace("'", "’"), q.getString("notes").replace("'", "’")});
                }
                activity.database.setTransactionSuccessful();
            } finally {
                activity.database.endTransaction();
            }
        } catch (Exception e) {
            e.printStackTrace();
            activity.database.execSQL("delete from work where name=?;", new Object[]{topic.getText().toString()});
            Toast.makeText(activity, e.toString(), Toast.LENGTH_LONG).show();
        }
        progressDialog.dismiss();
        activity.startActivity(new Intent(activity, AI_CONTENT_CREATOR_AUTO_PDF_HOMOPHONES.class));
        activity.finish();
    }
}
