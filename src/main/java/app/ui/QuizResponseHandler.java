/*
 * Success callback for a quiz-generation request. It takes the text of the first choice's message
 * from the JSON reply, appends it to the activity's statusText, speaks and toasts a completion
 * notice, shows the cleaned text in resultView and sets WHAT to SUBMIT. It then parses the text as
 * a JSON array of questions and inserts each one into the quizzz table under the uppercased name.
 * In either outcome it restarts AI_CONTENT_CREATOR_AUTO_PDF_SYNONYMS and finishes the current
 * instance.
 */
package app.ui;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.speech.tts.TextToSpeech;
import android.widget.EditText;
import android.widget.Toast;

import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.android.volley.Response;
import zw.co.gotronicsafrica.bursys.AI_CONTENT_CREATOR_AUTO_PDF_SYNONYMS;

public class QuizResponseHandler implements Response.Listener {

    public final AI_CONTENT_CREATOR_AUTO_PDF_SYNONYMS activity;
    public final EditText subjectInput;
    public final EditText resultView;
    public final EditText nameInput;
    public final ProgressDialog progressDialog;

    public QuizResponseHandler(AI_CONTENT_CREATOR_AUTO_PDF_SYNONYMS activity, EditText subjectInput, EditText resultView, EditText nameInput, ProgressDialog progressDialog) {
        this.activity = activity;
        this.subjectInput = subjectInput;
        this.resultView = resultView;
        this.nameInput = nameInput;
        this.progressDialog = progressDialog;
    }

    @Override
    public void onResponse(Object response) {
        JSONObject completionResult2 = (JSONObject) response;
        String jsonArrayString = null;
        try {
            // The reply must have the shape {"choices":[{"message":{"content":...}}]}. A missing
            // key or an empty array closes the dialog, shows the error and skips everything below.
            JSONArray choicesArray = completionResult2.getJSONArray("choices");
            JSONObject choice = choicesArray.getJSONObject(0);
            JSONObject message = choice.getJSONObject("message");
            jsonArrayString = message.getString("content");
        } catch (JSONException e) {
            progressDialog.dismiss();
            Toast.makeText(activity, e.toString(), Toast.LENGTH_LONG).show();
            return;
        }
        // While statusText is still null, the reply is used on its own.
        activity.statusText =
                (activity.statusText == null ? "" : activity.statusText) + jsonArrayString;
        String cleaned = activity.statusText;
        // The assignment number is one past workCount; for example, a workCount of 2 is announced
        // as Assignment 3.
        String numberAsString32 = String.valueOf(activity.workCount + 1);
        // Define the joint string
        StringBuilder builder1 = new StringBuilder();
        String jointString = TextJoiner.joinFields(subjectInput, builder1, " Assignment ", numberAsString32, " completed!");
        activity.textToSpeech.speak(jointString, TextToSpeech.QUEUE_FLUSH, null);

        Toast.makeText(activity, "Successfully completed!", Toast.LENGTH_LONG).show();
        // Removing backticks and a leading "json" label strips a Markdown code fence around the
        // reply.
        String removed = cleaned.replace("`", "");
        String removed2 = removed.trim().startsWith("json") ? removed.trim().substring(4) : removed;
        resultView.setText("{\n\n\"me\": " + removed2 + "}");

        SharedPreferences settings0 = activity.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings0.edit();
        editor.putString("WHAT","SUBMIT");
        // commit writes synchronously, so WHAT is stored before the activity restarts below.
        editor.commit();

        try {
            String removed2p = cleaned.replace("`", "");
            removed2p = removed2;
            // Wrapping the text as the value of "me" lets a bare JSON array be parsed as an
            // object; for example, [{...},{...}] becomes {"me": [{...},{...}]}.
            removed2p = "{\n\n\"me\": " + removed2p + "}";
            JSONObject jsonResponse = new JSONObject(removed2p);
            JSONArray questionsArray = jsonResponse.getJSONArray("me");

            for (int i = 0; i < questionsArray.length(); i++) {
                JSONObject questionItem = questionsArray.getJSONObject(i);
                // Every field is required. getString throws on a missing one, which sends control
                // to the catch block after the earlier questions have already been inserted.
                String question = questionItem.getString("question");
                String option1 = questionItem.getString("option1");
                String option2 = questionItem.getString("option2");
                String option3 = questionItem.getString("option3");
                String option4 = questionItem.getString("option4");
                String correctAnswer = questionItem.getString("correctAnswer");
                String notes = questionItem.getString("notes");

                // Columns are bound by position: name, question, four options, answer, notes.
                // Straight apostrophes become ’ in each value.
                activity.database.execSQL(
                        "INSERT INTO quizzz VALUES(?,?,?,?,?,?,?,?);",
                        new Object[]{nameInput.getText().toString().toUpperCase(Locale.UK).replace("'","’"),
                                question.replace("'","’"), option1.replace("'","’"),
                                option2.replace("'","’"), option3.replace("'","’"),
                                option4.replace("'","’"), correctAnswer.replace("'","’"),
                                notes.replace("'","’")});
                progressDialog.dismiss();
            }
            Intent refresh = new Intent(activity, AI_CONTENT_CREATOR_AUTO_PDF_SYNONYMS.class);
            activity.startActivity(refresh);

            activity.finish();

        } catch (Exception e) {
            e.printStackTrace();
            // On any failure the work row with the same uppercased name is deleted, while quizzz
            // rows already written stay.
            activity.database.execSQL("delete from work where name=?",
                    new Object[]{nameInput.getText().toString().toUpperCase(Locale.UK).replace("'", "’")});
            Toast.makeText(activity, e.toString(), Toast.LENGTH_LONG).show();
            Intent refresh = new Intent(activity, AI_CONTENT_CREATOR_AUTO_PDF_SYNONYMS.class);
            activity.startActivity(refresh);

            activity.finish();

            progressDialog.dismiss();

        }
    }
}
