package app.ui;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.speech.tts.TextToSpeech;
import android.widget.EditText;
import android.widget.Toast;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.Locale;

import zw.co.gotronicsafrica.bursys.AI_CONTENT_CREATOR_AUTO_PDF_PREPOSITIONS;

/**
 * Success callback of the prepositions request: the reply text at choices[0].message.content is
 * shown wrapped as {"me": ...}, and each question parsed from it becomes one row in quizzz under
 * the lesson name. If the reply can't be read as questions, the lesson's work row is removed.
 * Either way the screen reloads.
 */
public class AiCompletionListener implements com.android.volley.Response.Listener {
    public final AI_CONTENT_CREATOR_AUTO_PDF_PREPOSITIONS activity;
    public final EditText input, output;
    public final EditText inputName;
    public final ProgressDialog progressDialog;

    public AiCompletionListener(AI_CONTENT_CREATOR_AUTO_PDF_PREPOSITIONS activity, EditText input, EditText output,
            EditText inputName, ProgressDialog progressDialog) {
        this.activity = activity;
        this.input = input;
        this.output = output;
        this.inputName = inputName;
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
        // While pendingText is still null, the reply is used on its own.
        activity.pendingText = (activity.pendingText == null ? "" : activity.pendingText) + contents;
        String text = activity.pendingText;
        activity.tts.speak(" Assignment " + (activity.workCount + 1) + " completed!", TextToSpeech.QUEUE_FLUSH, null);
        Toast.makeText(activity, "Successfully completed!", Toast.LENGTH_LONG).show();
        // A fenced reply like ```json [...]``` becomes a bare array.
        String cleaned = text.replace("`", "");
        if (cleaned.trim().startsWith("json")) cleaned = cleaned.trim().substring(4);
        String wrapped = "{\n\n\"me\": " + cleaned + "}";
        output.setText(wrapped);
        SharedPreferences.Editor editor = activity.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE).edit();
        editor.putString("WHAT", "SUBMIT");
        editor.commit();
        String lesson = inputName.getText().toString().toUpperCase(Locale.UK).replace("'", "’");
        try {
            JSONArray questions = new JSONObject(wrapped).getJSONArray("me");
            for (int i = 0; i < questions.length(); i++) {
                JSONObject q = questions.getJSONObject(i);
                activity.database.execSQL("INSERT INTO quizzz VALUES(?,?,?,?,?,?,?,?);", new Object[]{
                        lesson,
                        q.getString("question").replace("'", "’"),
                        q.getString("option1").replace("'", "’"), q.getString("option2").replace("'", "’"),
                        q.getString("option3").replace("'", "’"), q.getString("option4").replace("'", "’"),
                        q.getString("correctAnswer").replace("'", "’"), q.getString("notes").replace("'", "’")});
            }
        } catch (Exception e) {
            e.printStackTrace();
            activity.database.execSQL("delete from work where name=?;", new Object[]{lesson});
            Toast.makeText(activity, e.toString(), Toast.LENGTH_LONG).show();
        }
        progressDialog.dismiss();
        activity.startActivity(new Intent(activity, AI_CONTENT_CREATOR_AUTO_PDF_PREPOSITIONS.class));
        activity.finish();
    }
}
