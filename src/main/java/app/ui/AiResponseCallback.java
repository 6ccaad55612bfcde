/*
 * Takes a JSON reply from a Volley request made for an AI_STUCTURED_QUESTIONS screen and reads the
 * text at choices[0].message.content. It appends that text to the activity's lastLabel, announces
 * completion by speech and a toast, and sets WHAT to SUBMIT in shared preferences. It then inserts
 * the text into two SQLite tables keyed by topic and paper code. Finally it dismisses the progress
 * dialog, starts a new instance of the same activity class and finishes the current one.
 */
package app.ui;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.speech.tts.TextToSpeech;
import android.widget.Toast;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.android.volley.Response;
import zw.co.gotronicsafrica.bursys.AI_STUCTURED_QUESTIONS;

/**
 * Callback invoked when an AI API response arrives.
 *
 * Handles parsing the AI response, updating UI, and persisting data to the
 * SQLite database.
 */
public class AiResponseCallback implements Response.Listener {

    /**
     * Activity whose lastLabel, existingCount, paperCode, tts and database fields are read or
     * changed here.
     */
    public final AI_STUCTURED_QUESTIONS activity;
    /**
     * Used only to read TOPIC_NAME; the WHAT flag is written through the activity's
     * MyApp_Settings00xbn preferences instead.
     */
    public final SharedPreferences       preferences;
    public final ProgressDialog          progressDialog;

    public AiResponseCallback(AI_STUCTURED_QUESTIONS activity,
                              SharedPreferences       preferences,
                              ProgressDialog          progressDialog) {
        this.activity      = activity;
        this.preferences   = preferences;
        this.progressDialog = progressDialog;
    }

    @Override
    public void onResponse(Object resultObject) {

        JSONObject obj = (JSONObject) resultObject;

        try {
            JSONArray  choices = obj.getJSONArray("choices");
            JSONObject message = choices.getJSONObject(0).getJSONObject("message");
            String     content = message.getString("content");

            // The reply is appended to what was already collected. A null lastLabel counts as empty.
            activity.lastLabel = (activity.lastLabel == null ? "" : activity.lastLabel) + content;

            String allTheContent = activity.lastLabel;

            StringBuilder sb2 = new StringBuilder();
            sb2.append("EXERCISE ").append(activity.existingCount).append(" completed!");
            String TEXTTOSPEECH = sb2.toString();
            // QUEUE_FLUSH drops any speech still queued; with existingCount 3 it speaks "EXERCISE
            // 3 completed!".
            activity.tts.speak(TEXTTOSPEECH, TextToSpeech.QUEUE_FLUSH, null);

            Toast.makeText(activity, "Successfully completed!", Toast.LENGTH_LONG).show();

            // Backticks and asterisks are removed only from the copy stored in the database, e.g.
            // "**Q1**" becomes "Q1", while lastLabel keeps them.
            String renderedAllTheContent = allTheContent.replace("`", "").replace("*", "");

            // Mark the exercise as submitted
            SharedPreferences.Editor editor = activity
                    .getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE).edit();
            editor.putString("WHAT", "SUBMIT");
            editor.commit();

            // ── Persist to database ──────────────────────────────────────────
            String TOPIC_NAME = preferences.getString("TOPIC_NAME", "");

            StringBuilder sb = new StringBuilder();
            // Apostrophes become ’ so they cannot close the SQL string literal early; topic
            // "Algebra's Rules" with paperCode 7 gives the key "Algebra’s Rules  PAPER 2: 7". The
            // last value is left open and "');" is passed separately to close the statement.
            sb.append("INSERT INTO work VALUES('").append(TOPIC_NAME.replace("'", "’"))
              .append("  PAPER 2: ").append(activity.paperCode)
              .append("','quee','paper2','quee','")
              .append(TOPIC_NAME.replace("'", "’"));
            SqlExecutor2.appendAndExecute(sb, "');", activity.database);

            StringBuilder sb3 = new StringBuilder();
            // Uses the same topic-and-paper key as the work row, with the stripped, quote-replaced
            // content between the two topic values.
            sb3.append("INSERT INTO structured_questions2 VALUES('")
               .append(TOPIC_NAME.replace("'", "’"))
               .append("  PAPER 2: ").append(activity.paperCode)
               .append("','").append(renderedAllTheContent.replace("'", "’"))
               .append("','").append(TOPIC_NAME.replace("'", "’"));
            SqlExecutor2.appendAndExecute(sb3, "');", activity.database);

            progressDialog.dismiss();

            // Finishing after the launch replaces this screen with a fresh instance that starts
            // from the submitted state.
            Intent intent = new Intent(activity, AI_STUCTURED_QUESTIONS.class);
            activity.startActivity(intent);
            activity.finish();

        } catch (JSONException e) {
            // A reply without choices[0].message.content closes the dialog and shows the error.
            progressDialog.dismiss();
            Toast.makeText(activity, e.toString(), Toast.LENGTH_LONG).show();
        }
    }
}
