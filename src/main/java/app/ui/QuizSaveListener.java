/*
 * Volley success callback that turns a chat-completion reply into quiz rows. It takes the first
 * choice's message content, appends it to the activity's statusText, and announces completion by
 * speech and toast. It then shows the text wrapped as {"me": ...} in the output field. That same
 * wrapped text is parsed as an array, and each entry is inserted into quizzz under the quiz name
 * in one transaction. On success and on failure alike, the activity restarts itself and the
 * progress dialog closes; on failure the work row for that name is also deleted.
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

import zw.co.gotronicsafrica.bursys.AI_CONTENT_CREATOR_AUTO_PDF_ADVERBS;

/**
 * Implements the raw Listener type, so the response arrives as Object and is cast to JSONObject
 * before the try block.
 */
public class QuizSaveListener implements com.android.volley.Response.Listener {
    public final AI_CONTENT_CREATOR_AUTO_PDF_ADVERBS activity;
    /**
     * output shows the wrapped text that is parsed below, and inputName supplies the quiz name
     * used for the inserted rows and for the delete on failure.
     */
    public final EditText input,output;
    public final EditText inputName;
    public final ProgressDialog progressDialog;

    public QuizSaveListener(AI_CONTENT_CREATOR_AUTO_PDF_ADVERBS activity, EditText input, EditText output, EditText inputName, ProgressDialog progressDialog) {
        this.activity = activity;
        this.input = input;
        this.output = output;
        this.inputName = inputName;
        this.progressDialog = progressDialog;
    }

    @Override
    public void onResponse(Object response){
        JSONObject responseJson = (JSONObject) response;
        String contents = null;
        try {
            JSONArray choices = responseJson.getJSONArray("choices");
            JSONObject messageObject = choices.getJSONObject(0).getJSONObject("message");
            contents = messageObject.getString("content");
        } catch (JSONException e) {
            // A reply without choices[0].message.content ends the callback here, before speech,
            // preferences or the database are touched: the dialog closes and the error is shown.
            progressDialog.dismiss();
            Toast.makeText(activity, e.toString(), Toast.LENGTH_LONG).show();
            return;
        }

        // While statusText is still null, the reply is used on its own.
        activity.statusText = (activity.statusText == null ? "" : activity.statusText) + contents;
        String statusText = activity.statusText;

        // The spoken number is workCount plus one, so a workCount of 2 gives " Assignment 3
        // completed!".
        String mycount = String.valueOf(activity.workCount + 1);
        String Chisent = "Successfully completed!";
        String speech = input.getText().toString();
        speech = " Assignment " + mycount + " completed!";
        activity.textToSpeech.speak(speech, TextToSpeech.QUEUE_FLUSH, null);
        Toast.makeText(activity, Chisent, Toast.LENGTH_LONG).show();
        // Removing backticks and a leading "json" label turns a fenced reply like ```json [...]```
        // into a bare array.
        String cleanedText = statusText.replace("`","");
        // Example: after backticks are removed, "json\n[{...}]" trims to a string starting with
        // "json". Cutting those four characters leaves "\n[{...}]", and the leading newline is
        // valid JSON whitespace before the array.
        if (cleanedText.trim().startsWith("json")) cleanedText = cleanedText.trim().substring(4);
        // The text shown here is the same string that is parsed below, so output shows exactly
        // what JSONObject receives.
        output.setText("{\n" + "\n" + "\"me\": " + cleanedText + "}");

        SharedPreferences.Editor editor = activity.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE).edit();
        // WHAT is committed before parsing, so it is stored whether or not the rows are saved.
        editor.putString("WHAT", "SUBMIT");
        editor.commit();

        try
        {
            statusText.replace("`","");

            String encodedData = "{\n" + "\n" + "\"me\": " + cleanedText + "}";

            // Wrapping the text under "me" lets a bare top-level array be read with JSONObject. A
            // reply that is an object or malformed JSON fails here and takes the catch path.
            JSONObject jsonResponse = new JSONObject(encodedData);
            JSONArray personArray = jsonResponse.getJSONArray("me");

            activity.database.beginTransaction();
            for (int counter = 0; counter < personArray.length(); counter++)
            {
                // Every entry needs all seven string keys. getString throws on a missing key,
                // which ends the loop and goes to the catch block.
                JSONObject personObject = personArray.getJSONObject(counter);
                String q = personObject.getString("question");
                String opt1 = personObject.getString("option1");
                String opt2 = personObject.getString("option2");
                String opt3 = personObject.getString("option3");
                String opt4 = personObject.getString("option4");
                String correct = personObject.getString("correctAnswer");
                String notes = personObject.getString("notes");

                // Values in column order: upper-cased (UK locale) name, question, four options,
                // correct answer, notes. Each has ' replaced by ’. A later failure rolls back rows
                // inserted before it.
                activity.database.execSQL("INSERT INTO quizzz VALUES(?,?,?,?,?,?,?,?);", new Object[]{
                        inputName.getText().toString().toUpperCase(Locale.UK).replace("'", "’"),
                        q.replace("'", "’"),
                        opt1.replace("'", "’"), opt2.replace("'", "’"), opt3.replace("'", "’"),
                        opt4.replace("'", "’"), correct.replace("'", "’"), notes.replace("'", "’")});
            }
            // setTransactionSuccessful followed by endTransaction commits all inserted rows
            // together.
            activity.database.setTransactionSuccessful();
            activity.database.endTransaction();
            progressDialog.dismiss();

            // The activity starts a new instance of itself and finishes the current one, which
            // reloads the screen.
            Intent chatgpt = new Intent(activity, AI_CONTENT_CREATOR_AUTO_PDF_ADVERBS.class);
            activity.startActivity(chatgpt);
            activity.finish();
        }
        catch (Exception e)
        {
            e.printStackTrace();
            // endTransaction is called only while a transaction is open, which covers a failure
            // before beginTransaction. Ending without setTransactionSuccessful discards every row
            // inserted so far.
            if (activity.database.inTransaction()) activity.database.endTransaction();
            // The name gets the same upper-casing and apostrophe replacement as in the inserts, so
            // the delete matches that same form of the name.
            activity.database.execSQL("delete from work where name=?;", new Object[]{inputName.getText().toString().toUpperCase(Locale.UK).replace("'", "’")});

            Toast.makeText(activity, e.toString(), Toast.LENGTH_LONG).show();
            Intent chatgpt = new Intent(activity, AI_CONTENT_CREATOR_AUTO_PDF_ADVERBS.class);
            activity.startActivity(chatgpt);
            activity.finish();
            progressDialog.dismiss();
        }
    }
}
