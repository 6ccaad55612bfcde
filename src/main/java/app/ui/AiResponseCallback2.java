/*
 * Takes a JSON reply from a chat-completion style service and turns it into quiz rows. The reply
 * text is appended to activity.fileName, announced by speech and a toast, stripped of code fences,
 * wrapped as {"me": ...} and shown in resultView. The wrapped array is then parsed, and each
 * element is inserted into quizzz within one transaction before the same screen is started afresh.
 * Any failure after the text is read rolls back the inserts, deletes rows from work under the
 * entered name and restarts the screen the same way.
 */
package app.ui;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.speech.tts.TextToSpeech;
import android.widget.EditText;
import android.widget.Toast;

import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import zw.co.gotronicsafrica.bursys.AI_CONTENT_CREATOR_AUTO_PDF_CORRECT_SENTENCES;

public class AiResponseCallback2 implements com.android.volley.Response.Listener<JSONObject> {

    /**
     * Screen state shared with the caller: fileName, workCount, textToSpeech and the database in
     * data are read from it, and fileName is overwritten here.
     */
    public final AI_CONTENT_CREATOR_AUTO_PDF_CORRECT_SENTENCES activity;

    public final EditText topicInput;
    public final EditText resultView;
    public final EditText nameInput;
    public final ProgressDialog progressDialog;

    @Override
    public void onResponse(JSONObject response) {
        JSONObject aiResponse = response;
        String text;
        try {
            // The reply must have choices[0].message.content. If any level is missing, the dialog
            // closes, the error is shown and nothing is saved.
            text = aiResponse.getJSONArray("choices").getJSONObject(0)
                    .getJSONObject("message").getString("content");
        } catch (JSONException e) {
            progressDialog.dismiss();
            Toast.makeText(activity, e.toString(), Toast.LENGTH_LONG).show();
            return;
        }
        // fileName builds up across replies. While it is still null, the reply is used on its own.
        activity.fileName =
                (activity.fileName == null ? "" : activity.fileName) + text;
        String content = activity.fileName;
        StringBuilder sb = new StringBuilder();
        // The announced number is one past activity.workCount, so a count of 2 is spoken as
        // assignment 3.
        String message = TextJoiner.joinFields(topicInput, sb, " Assignment ", String.valueOf(activity.workCount + 1)," completed!");
        // QUEUE_FLUSH drops any speech still queued, so the new message plays at once.
        activity.textToSpeech.speak(message, TextToSpeech.QUEUE_FLUSH, null);
        Toast.makeText(activity, "Successfully completed!", Toast.LENGTH_LONG).show();
        // Backticks and a leading "json" label are removed so a fenced reply parses.
        String cleaned = content.replace("`", "");
        // For "```json\n[...]```", removing backticks gives "json\n[...]", and dropping the first
        // four characters of the trimmed text leaves "\n[...]".
        if (cleaned.trim().startsWith("json")) cleaned = cleaned.trim().substring(4);
        // The text must be a JSON array literal, since it becomes the value of "me" and is read
        // back with getJSONArray.
        String fileName2 = "{\n\n\"me\": " + cleaned + "}";
        resultView.setText(fileName2);
        // This is written with commit before the parse, so WHAT is SUBMIT even when the insert
        // step fails.
        SharedPreferences.Editor preferences = activity.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE).edit();
        preferences.putString("WHAT", "SUBMIT");
        preferences.commit();
        try {
            content.replace("`", "");
            StringBuilder sb2 = new StringBuilder();
            sb2.append("{\n\n\"me\": ");
            sb2.append(cleaned);
            sb2.append("}");
            String fileName3 = sb2.toString();
            // A parse error or a missing field in any element jumps to the catch block. Rows
            // inserted for earlier elements are rolled back.
            JSONArray jsonArray2 = new JSONObject(fileName3).getJSONArray("me");
            // The transaction starts only after the parse succeeds, which is why the catch block
            // checks inTransaction first.
            activity.data.beginTransaction();
            for (int i = 0; i < jsonArray2.length(); i++) {
                JSONObject jsonObject = jsonArray2.getJSONObject(i);
                String question = jsonObject.getString("question");
                String option1 = jsonObject.getString("option1");
                String option2 = jsonObject.getString("option2");
                String option3 = jsonObject.getString("option3");
                String option4 = jsonObject.getString("option4");
                String correctAnswer = jsonObject.getString("correctAnswer");
                String notes = jsonObject.getString("notes");

                SQLiteDatabase database2 = activity.data;
                // Apostrophes are swapped for a typographic one so that each quoted literal in the
                // statement stays whole.
                String name = nameInput.getText().toString().toUpperCase(Locale.UK).replace("'", "’");
                // Values go in column order: name, question, four options, correct answer, notes.
                // The table's columns must be in that order.
                database2.execSQL("INSERT INTO quizzz VALUES('" + name + "','" + question.replace("'", "’") + "','" + option1.replace("'", "’") + "','" + option2.replace("'", "’") + "','" + option3.replace("'", "’") + "','" + option4.replace("'", "’") + "','" + correctAnswer.replace("'", "’") + "','" + notes.replace("'", "’") + "');");

            }
            // Without this mark, endTransaction would roll back every row inserted above.
            activity.data.setTransactionSuccessful();
            activity.data.endTransaction();
            progressDialog.dismiss();
            activity.startActivity(new Intent(activity, AI_CONTENT_CREATOR_AUTO_PDF_CORRECT_SENTENCES.class));
            activity.finish();
        } catch (Exception e) {
            e.printStackTrace();
            SQLiteDatabase db = activity.data;
            // Ending the transaction without a success mark discards the inserts. When the parse
            // itself failed, no transaction was opened.
            if (db.inTransaction()) {
                db.endTransaction();
            }
            // The name is upper-cased with the UK locale and its apostrophes are replaced,
            // matching how it was stored. SqlExecutor2 is handed the closing quote.
            StringBuilder sb3 = new StringBuilder("delete from work where name='");
            UpperCaseReplacer.appendUpperCaseReplaced(nameInput.getText().toString(), Locale.UK, "'", "’", sb3);
            SqlExecutor2.appendAndExecute(sb3, "'", db);
            Toast.makeText(activity, e.toString(), Toast.LENGTH_LONG).show();
            activity.startActivity(new Intent(activity, AI_CONTENT_CREATOR_AUTO_PDF_CORRECT_SENTENCES.class));
            activity.finish();
            progressDialog.dismiss();
        }
    }

    public AiResponseCallback2(AI_CONTENT_CREATOR_AUTO_PDF_CORRECT_SENTENCES act, EditText topicInput, EditText resultView, EditText nameInput, ProgressDialog progressDialog) {
        this.activity = act;
        this.topicInput = topicInput;
        this.resultView = resultView;
        this.nameInput = nameInput;
        this.progressDialog = progressDialog;
    }
}
