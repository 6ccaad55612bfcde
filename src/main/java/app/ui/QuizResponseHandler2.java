/*
 * Handles a request reply whose text sits at choices[0].message.content for the infant image quiz
 * screen. The text is stripped of code fences, wrapped as an object under the key "me", and shown
 * in the output field. Each array item becomes a quizzz row, the topic and subject fields go to
 * the shared settings file, and after the last item GOOGLE_IMAGES_INSERT opens. After the loop the
 * whole wrapped text goes into history. A failure while parsing or inserting removes the topic's
 * work entry and reopens AI_CONTENT_CREATOR_1_INFANT_IMAGES.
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

import com.android.volley.Response;
import zw.co.gotronicsafrica.bursys.AI_CONTENT_CREATOR_1_INFANT_IMAGES;
import zw.co.gotronicsafrica.bursys.GOOGLE_IMAGES_INSERT;

/**
 * Volley listener built with the activity, its output, topic and subject fields, and the progress
 * dialog shown during the request. Every path that returns dismisses that dialog.
 */
public class QuizResponseHandler2 implements Response.Listener {
    public final AI_CONTENT_CREATOR_1_INFANT_IMAGES activity;
    public final EditText outputView;
    public final EditText topicInput;
    public final EditText subjectInput;
    public final ProgressDialog progressDialog;

    public QuizResponseHandler2(AI_CONTENT_CREATOR_1_INFANT_IMAGES activity, EditText outputView, EditText topicInput, EditText subjectInput, ProgressDialog progressDialog) {
        this.activity = activity;
        this.outputView = outputView;
        this.topicInput = topicInput;
        this.subjectInput = subjectInput;
        this.progressDialog = progressDialog;
    }

    @Override
    public void onResponse(Object response) {
        // The raw Listener delivers an Object, and the request must yield a JSONObject, because
        // this cast sits outside the try blocks.
        JSONObject responseData = (JSONObject) response;

        String text = null;
        try {
            // Only the first choice is read. A missing key closes the progress dialog and shows
            // the error.
            text = responseData.getJSONArray("choices").getJSONObject(0).getJSONObject("message").getString("content");
        } catch (JSONException e) {
            progressDialog.dismiss();
            Toast.makeText(activity, e.toString(), Toast.LENGTH_LONG).show();
            return;
        }

        // Only the latest reply is kept, so an earlier reply does not join it.
        activity.responseText = text;


        // Spoken before the reply is parsed, so the message plays even when parsing then fails.
        activity.tts.speak("Content creation completed!", TextToSpeech.QUEUE_FLUSH, null);
        // Stripping backticks and a leading "json" label leaves a bare array from a fenced block.
        text = text.replace("`", "");
        // Example: "```json\n[...]\n```" loses its backticks to become "json\n[...]\n", and
        // cutting the four-letter label leaves "\n[...]".
        if (text.trim().startsWith("json")) text = text.trim().substring(4);

        // Example: text "[{...}]" gives "{\n\n\"me\": [{...}]}", an object whose "me" key holds
        // the array. Text that is not a JSON value makes the parse below throw.
        String finalstr = "{\n\n" + "\"me\": " + text + "}";

        String result = finalstr;

        String prefix = "{\n\n\"me\": ";
        String suffix = "}";
        // Builds the same string as finalstr for display, so the field shows the wrapped text even
        // when parsing later fails.
        String filledTemplate = prefix + text + suffix;
        outputView.setText(filledTemplate);

        // WHAT is committed as SUBMIT before parsing, so it stays set on the failure path too.
        SharedPreferences.Editor editor = activity.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE).edit();
        editor.putString("WHAT", "SUBMIT");
        editor.commit();

        try {
            finalstr = finalstr.replace("`", "");


            // Parses result, the wrapped text captured before the backtick replace on finalstr.
            JSONObject object = new JSONObject(result);

            JSONArray arr = object.getJSONArray("me");


            // Each item needs all six keys; a missing one jumps to the catch. An empty array
            // inserts nothing and never navigates; the progress closes after the loop.
            for (int i = 0; i < arr.length(); i++) {
                JSONObject jo = arr.getJSONObject(i);


                String q = jo.getString("question").toString();

                String option1 = jo.getString("option1").toString();
                String option2 = jo.getString("option2").toString();



                String image = jo.getString("suggested_picture").toString();

                String answer = jo.getString("correctAnswer").toString();
                String explain = jo.getString("notes").toString();



                // Written once per item with the same field values, so the stored settings equal
                // those of the last iteration. EXE is always "2" and the teacher name is a fixed
                // string.
                SharedPreferences.Editor editor2 = activity.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE).edit();
                editor2.putString("TOPIC_NAME", topicInput.getText().toString());
                editor2.putString("TEACHER", "Ms Smith");
                editor2.putString("SUBJECT", subjectInput.getText().toString());
                editor2.putString("MODULE", subjectInput.getText().toString());
                editor2.putString("EXE", "2");
                editor2.commit();

                // Values bind in order: topic, question, option1, option2, notes, "0",
                // correctAnswer, suggested_picture. Apostrophes become ’ in all but the picture
                // value, and every value is passed as a bound parameter.
                String text5 = "INSERT INTO quizzz VALUES(?,?,?,?,?,?,?,?);";
                activity.database.execSQL(text5, new Object[]{topicInput.getText().toString().replace("'","’"), q.replace("'","’"), option1.replace("'","’"), option2.replace("'","’"), explain.replace("'","’"), "0", answer.replace("'","’"), image});

                // Runs after the last item; finish() only marks the screen to close.
                if (i == arr.length() - 1) {
                    Intent in = new Intent(activity, GOOGLE_IMAGES_INSERT.class);
                    activity.startActivity(in);
                    activity.finish();
                }

            }
            progressDialog.dismiss();


            // Pairs the subject with the whole wrapped text, turning apostrophes into spaces in
            // both. It runs after the navigation above, which only queues the new screen.
            String text3 = "INSERT INTO history VALUES(?,?);";
            activity.database.execSQL(text3, new Object[]{subjectInput.getText().toString().replace("'", " "), result.replace("'", " ")});



        } catch (Exception e) {
            // Catches JSON and SQL failures alike. quizzz rows already inserted for earlier items
            // are not removed here.
            e.printStackTrace();

            SQLiteDatabase database = activity.database;
            StringBuilder builder = new StringBuilder();
            // The key for the delete is the topic text passed through
            // UpperCaseReplacer.appendUpperCaseReplaced with the UK locale and the apostrophe to ’
            // swap.
            UpperCaseReplacer.appendUpperCaseReplaced(topicInput.getText().toString(), Locale.UK, "'", "’", builder);
            database.execSQL("delete from work where name=?", new Object[]{builder.toString()});
            Toast.makeText(activity, e.toString(), Toast.LENGTH_LONG).show();
            // Starts a new instance of the same screen class and finishes this one, with the error
            // text shown in the toast.
            Intent in = new Intent(activity, AI_CONTENT_CREATOR_1_INFANT_IMAGES.class);
            activity.startActivity(in);
            activity.finish();
            progressDialog.dismiss();

        }
    }
}
