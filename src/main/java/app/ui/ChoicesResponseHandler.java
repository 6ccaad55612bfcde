/*
 * Handles a successful network reply that carries a generated quiz. It takes the text of the first
 * choice, appends it to the activity's savedText, announces completion by speech and a toast, and
 * shows the text wrapped as a JSON object in resultInput. It then parses that wrapped text as an
 * array of question objects and inserts one row per object into table quizzz under the upper-cased
 * category. Whether parsing succeeds or fails, the activity starts a fresh copy of itself and
 * finishes; on failure the work row named after the category is deleted first.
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

import zw.co.gotronicsafrica.bursys.AI_CONTENT_CREATOR_AUTO_PDF_VERTICAL;

/**
 * Volley success listener that holds the activity, the title, result and category inputs, and the
 * progress dialog it works on.
 */
public class ChoicesResponseHandler implements com.android.volley.Response.Listener {
    public final AI_CONTENT_CREATOR_AUTO_PDF_VERTICAL activity;
    public final EditText titleInput;
    public final EditText resultInput;
    public final EditText categoryInput;
    public final ProgressDialog progressDialog;

    public ChoicesResponseHandler(AI_CONTENT_CREATOR_AUTO_PDF_VERTICAL activity, EditText titleInput, EditText resultInput, EditText categoryInput, ProgressDialog progressDialog) {
        this.activity = activity;
        this.titleInput = titleInput;
        this.resultInput = resultInput;
        this.categoryInput = categoryInput;
        this.progressDialog = progressDialog;
    }

    @Override
    public void onResponse(Object response) {
        JSONObject apiResponse = (JSONObject) response;
        String generatedContent = null;
        try {
            // Reads choices[0].message.content. A missing field closes the dialog, shows the error
            // and nothing below runs.
            JSONArray choices = apiResponse.getJSONArray("choices");
            JSONObject choice = choices.getJSONObject(0);
            JSONObject message = choice.getJSONObject("message");
            generatedContent = message.getString("content");
        } catch (JSONException e) {
            progressDialog.dismiss();
            Toast.makeText(activity, e.toString(), Toast.LENGTH_LONG).show();
            return;
        }
        // While savedText is still null, the reply is used on its own.
        activity.savedText =
                (activity.savedText == null ? "" : activity.savedText) + generatedContent;
        String text = activity.savedText;
        // The spoken number is workCount plus one, so a count of 2 is announced as assignment 3.
        String he = String.valueOf(activity.workCount + 1);
        String answer = TextJoiner.joinFields(titleInput, new StringBuilder(), " Assignment ", he, " completed!");
        activity.textToSpeech.speak(answer, TextToSpeech.QUEUE_FLUSH, null);
        Toast.makeText(activity, "Successfully completed!", Toast.LENGTH_LONG).show();
        // Backticks and a leading "json" label are stripped, so a fenced code block reduces to a
        // bare JSON array.
        String ggg = text.replace("`", "");
        String g2 = ggg.trim().startsWith("json") ? ggg.trim().substring(4) : ggg;
        // Wrapping under key "me" turns a bare array such as [{...},{...}] into {"me":
        // [{...},{...}]}, which JSONObject can parse and the loop below reads back as an array.
        String g3 = "{\n\n\"me\": " + g2 + "}";
        resultInput.setText(g3);
        // Records WHAT = SUBMIT in the shared settings file; commit writes it at once, before the
        // activity is restarted below.
        SharedPreferences.Editor editor = activity.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE).edit();
        editor.putString("WHAT", "SUBMIT");
        editor.commit();
        try {
            String g110 = text.replace("`", "");
            String gg10 = "{\n\n\"me\": " + g2 + "}";
            // Parses the same wrapped string that was just shown in resultInput, so the saved rows
            // match what the user sees.
            JSONObject menuObject10 = new JSONObject(gg10);
            JSONArray menuitemArray10 = menuObject10.getJSONArray("me");
            for (int i10 = 0; i10 < menuitemArray10.length(); i10++) {
                JSONObject jsonobject10 = menuitemArray10.getJSONObject(i10);
                // Each object needs all seven keys; getString throws on a missing one, which jumps
                // to the catch with any rows inserted so far left in the table.
                String question10 = jsonobject10.getString("question");
                String option110 = jsonobject10.getString("option1");
                String option210 = jsonobject10.getString("option2");
                String option310 = jsonobject10.getString("option3");
                String option410 = jsonobject10.getString("option4");
                String answer10 = jsonobject10.getString("correctAnswer");
                String notes10 = jsonobject10.getString("notes");
                // Columns go in the order category, question, four options, correct answer, notes.
                // Straight quotes become typographic ones and the category is upper-cased with the
                // UK locale, so "math's" is stored as "MATH’S".
                activity.database.execSQL("INSERT INTO quizzz VALUES(?,?,?,?,?,?,?,?);", new Object[]{categoryInput.getText().toString().toUpperCase(Locale.UK).replace("'", "’"), question10.replace("'", "’"), option110.replace("'", "’"), option210.replace("'", "’"), option310.replace("'", "’"), option410.replace("'", "’"), answer10.replace("'", "’"), notes10.replace("'", "’")});
                progressDialog.dismiss();
            }
            // Starting the same screen class and finishing this one gives a new instance that sees
            // the freshly inserted rows.
            Intent intent = new Intent(activity, AI_CONTENT_CREATOR_AUTO_PDF_VERTICAL.class);
            activity.startActivity(intent);
            activity.finish();
        } catch (Exception e) {
            e.printStackTrace();
            SQLiteDatabase database10 = activity.database;
            // The category is normalised exactly as in the inserts, so the work row removed is the
            // one matching the failed category.
            database10.execSQL("delete from work where name=?", new Object[]{categoryInput.getText().toString().toUpperCase(Locale.UK).replace("'", "’")});
            Toast.makeText(activity, e.toString(), Toast.LENGTH_LONG).show();
            Intent intent = new Intent(activity, AI_CONTENT_CREATOR_AUTO_PDF_VERTICAL.class);
            activity.startActivity(intent);
            activity.finish();
            progressDialog.dismiss();
        }
    }
}
