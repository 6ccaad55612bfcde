/*
 * Handles a successful reply for the verbs quiz screen. It reads the text at
 * choices[0].message.content, announces completion by speech and a toast, strips backticks, and
 * wraps the text as the "me" array of a JSON object. It then inserts one quizzz row per question.
 * Whether parsing succeeds or fails, it restarts AI_CONTENT_CREATOR_AUTO_PDF_VERBS and finishes
 * the current instance. On failure it also deletes the work row named after nameInput.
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

import com.android.volley.Response;

import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import zw.co.gotronicsafrica.bursys.AI_CONTENT_CREATOR_AUTO_PDF_VERBS;

public class QuizResponseListener implements Response.Listener {
    public final EditText subjectInput;
    public final AI_CONTENT_CREATOR_AUTO_PDF_VERBS activity;
    public final EditText nameInput;
    public final EditText answerView;
    public final ProgressDialog progressDialog;

    public QuizResponseListener(AI_CONTENT_CREATOR_AUTO_PDF_VERBS activity, EditText subjectInput, EditText answerView, EditText nameInput, ProgressDialog progressDialog) {
        this.activity = activity;
        this.subjectInput = subjectInput;
        this.answerView = answerView;
        this.nameInput = nameInput;
        this.progressDialog = progressDialog;
    }

    @Override
    public void onResponse(Object obj) {
        JSONObject response = (JSONObject) obj;
        String content;
        // A reply without this path dismisses the progress dialog and shows the error in a toast,
        // leaving the activity's fields untouched.
        try {
            content = response.getJSONArray("choices").getJSONObject(0).getJSONObject("message").getString("content");
        } catch (JSONException e) {
            progressDialog.dismiss();
            Toast.makeText(activity, e.toString(), Toast.LENGTH_LONG).show();
            return;
        }

        // While lastInput is still null, the reply is used on its own.
        activity.lastInput = TextJoiner.join(new StringBuilder(), activity.lastInput == null ? "" : activity.lastInput, content);

        // The text used below is the value just stored back in lastInput, not the raw reply.
        String cleaned = activity.lastInput;
        // The spoken number is one more than workCount, so a workCount of 2 is announced as
        // assignment 3.
        String number = String.valueOf(activity.workCount + 1);
        StringBuilder builder = new StringBuilder();
        String message = TextJoiner.joinFields(subjectInput, builder, " Assignment ", number, " completed!");
        TextToSpeech textToSpeech = activity.tts;
        // QUEUE_FLUSH drops any speech still queued, so this announcement plays at once.
        textToSpeech.speak(message, TextToSpeech.QUEUE_FLUSH, null);
        Toast.makeText(activity, "Successfully completed!", Toast.LENGTH_LONG).show();
        String json = cleaned.replace("`", "");
        // For example, a reply fenced as ```json then [ ... ] then ``` reads as json followed by
        // the array once the backticks are gone. Trimming it and cutting the first four characters
        // leaves only the array text.
        if (json.trim().startsWith("json")) json = json.trim().substring(4);

        answerView.setText("{\n\n\"me\": " + json + "}");

        SharedPreferences.Editor editBF = activity.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE).edit();
        // WHAT is set to SUBMIT and written synchronously with commit before the database work
        // starts.
        editBF.putString("WHAT", "SUBMIT");
        editBF.commit();

        try {
            cleaned.replace("`", "");

            int i = 0;
            String wrapped = "{\n\n\"me\": " + json + "}";
            // If "me" is not an array, or an item lacks any of the seven keys read below, a
            // JSONException goes to the catch block. Rows already inserted for earlier items stay
            // in the table.
            JSONArray items = new JSONObject(wrapped).getJSONArray("me");
            while (i < items.length()) {
                JSONObject item = items.getJSONObject(i);
                String question = item.getString("question");
                String option1 = item.getString("option1");
                String option2 = item.getString("option2");
                String option3 = item.getString("option3");
                String option4 = item.getString("option4");
                String correctAnswer = item.getString("correctAnswer");
                String notes = item.getString("notes");

                SQLiteDatabase database = activity.database;
                StringBuilder insert = new StringBuilder();
                insert.append("INSERT INTO ");
                insert.append("quizzz");
                // The values go in by position: upper-cased name, question, four options, correct
                // answer and notes, eight in all.
                insert.append(" VALUES('");

                String name = nameInput.getText().toString();
                Locale locale = Locale.UK;
                // Locale.UK keeps the upper-casing the same whatever the device locale, so the
                // name comes out in the same form as in the delete below.
                String upperName = name.toUpperCase(locale);
                // Each straight apostrophe becomes ’ so that a value cannot end its quoted SQL
                // literal early.
                String safeName = upperName.replace("'", "’");
                insert.append(safeName);

                insert.append("','");

                insert.append(question.replace("'", "’"));
                String separator = "','";
                insert.append(separator);

                insert.append(option1.replace("'", "’"));
                insert.append(separator);

                insert.append(option2.replace("'", "’"));
                insert.append(separator);

                insert.append(option3.replace("'", "’"));
                insert.append(separator);

                insert.append(option4.replace("'", "’"));
                insert.append(separator);

                insert.append(correctAnswer.replace("'", "’"));
                insert.append(separator);

                insert.append(notes.replace("'", "’"));
                String end = "');";
                insert.append(end);
                database.execSQL(insert.toString());

                i++;
                progressDialog.dismiss();
            }
            // Starting the same activity class again and finishing this one reloads the screen
            // with the new rows.
            Intent intent = new Intent(activity, AI_CONTENT_CREATOR_AUTO_PDF_VERBS.class);
            activity.startActivity(intent);
            activity.finish();
        } catch (Exception e) {
            e.printStackTrace();
            SQLiteDatabase database = activity.database;
            // The name goes through the same Locale.UK upper-casing and apostrophe replacement as
            // on insert, so the delete matches a name stored in that form.
            StringBuilder delete = new StringBuilder("delete from work where name='");
            UpperCaseReplacer.appendUpperCaseReplaced(nameInput.getText().toString(), Locale.UK, "'", "’", delete);
            SqlExecutor2.appendAndExecute(delete, "'", database);
            Toast.makeText(activity, e.toString(), Toast.LENGTH_LONG).show();
            Intent intent = new Intent(activity, AI_CONTENT_CREATOR_AUTO_PDF_VERBS.class);
            activity.startActivity(intent);
            activity.finish();
            progressDialog.dismiss();
        }
    }
}
