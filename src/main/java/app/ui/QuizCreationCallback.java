/*
 * Turns a chat-completion reply into stored notes and then opens the notes screen. onResponse
 * takes the first choice's text, announces completion by speech, strips code-fence marks, wraps
 * the rest as the value of a "me" key and parses it as an array of heading_notes/body_notes
 * objects. Each object becomes two rows in the quizzz table, and the topic goes once into auto2
 * before NOTES_GEN starts and this activity finishes. The EditText fields are read when the reply
 * arrives, and on a parse or storage failure the wrapped text goes into outputField instead.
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

import com.android.volley.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import zw.co.gotronicsafrica.bursys.AI_CONTENT_CREATOR_PDF_TOPICS;
import zw.co.gotronicsafrica.bursys.NOTES_GEN;

public class QuizCreationCallback implements Response.Listener {
    public final AI_CONTENT_CREATOR_PDF_TOPICS activity;
    /**
     * Read at response time, not when the request was sent; its text keys every row written for
     * this reply.
     */
    public final EditText topicField;
    public final EditText subjectField;
    public final ProgressDialog progress;
    public final EditText outputField;

    public QuizCreationCallback(AI_CONTENT_CREATOR_PDF_TOPICS activity, EditText topicField, EditText subjectField, ProgressDialog progress, EditText outputField) {
        this.activity = activity;
        this.topicField = topicField;
        this.subjectField = subjectField;
        this.progress = progress;
        this.outputField = outputField;
    }


    @Override
    public void onResponse(Object responseObject) {
        // A response that is not a JSONObject throws ClassCastException here, outside any try
        // block.
        JSONObject response = (JSONObject) responseObject;
        String reply = null;
        try {
            // Only the first choice's message content is used. A reply in a different shape closes
            // the dialog and shows the error.
            reply = response.getJSONArray("choices").getJSONObject(0).getJSONObject("message").getString("content");
        } catch (JSONException e) {
            progress.dismiss();
            Toast.makeText(activity, e.toString(), Toast.LENGTH_LONG).show();
            return;
        }
        // Only the latest reply is kept, so an earlier reply that failed to parse does not join it.
        activity.lastText = reply;
        final String text = activity.lastText;
        activity.textToSpeech.speak("Content creation completed!",   TextToSpeech.QUEUE_FLUSH,null);


        // Stripping every backtick and a leading "json" label turns a fenced reply such as
        // ```json [..] ``` into [..].
        String finalJson = text.replace("`", "");
        // The trimmed form is kept only when it starts with "json"; otherwise finalJson goes on
        // untrimmed, and JSONObject parsing skips the surrounding whitespace either way.
        String cleanText = finalJson.trim().startsWith("json") ? finalJson.trim().substring(4) : finalJson;
        String formattedText = text.replace("`", "");
        SharedPreferences sp = activity.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);
        SharedPreferences.Editor  editor = sp.edit();
        // Committed before parsing, so this value is stored even when the reply later fails.
        editor.putString("WHAT", "SUBMIT");
        editor.commit();
        try {
            formattedText = formattedText.replace("`", "");

            String jsons = cleanText;
            String nuffs = "\n\n\"me\": ";
            // For a cleaned reply [{"heading_notes":"A","body_notes":"B"}] this builds {"me":
            // [{...}]}, so the array can be read by key; a reply that is not an array makes
            // getJSONArray throw.
            String txt = /** @lang JSON */ "{" +
                    nuffs  +

                    jsons + "}";
            JSONObject obj = null;
            obj = new JSONObject(txt);
            JSONArray array = obj.getJSONArray("me");
            for (int i = 0; i < array.length(); i++) {
                JSONObject explrObject = array.getJSONObject(i);
                // A missing heading_notes or body_notes key throws and jumps to the catch, and
                // rows from earlier elements stay in the table.
                String na =  (explrObject.getString("heading_notes"));
                String bda =  (explrObject.getString("body_notes").replace("*",""));

                // These settings are rewritten for each element with the same values, since they
                // depend only on the input fields.
                SharedPreferences sp1 = activity.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor1 = sp1.edit();
                editor1.putString("TOPIC_NAME", topicField.getText().toString());
                editor1.putString("TEACHER", "Mr Sample");
                editor1.putString("SUBJECT", subjectField.getText().toString());
                editor1.putString("MODULE", subjectField.getText().toString());
                editor1.putString("EXE", "2");
                editor1.commit();

                // The eight values fill the table's columns in order; apostrophes become ’ before
                // UK upper-casing, so topic "cell's" is stored as "CELL’S".
                activity.database.execSQL(
                        "INSERT INTO quizzz VALUES(?,?,?,?,?,?,?,?);",
                        new Object[]{
                                topicField.getText().toString().replace("'","’").toUpperCase(
                                Locale.UK),
                                na.replace("'","’"), bda.replace("'","’"),
                                "",
                                "",
                                "0", "",
                                "download.jpg"});

                // A second copy of the same note under the topic key with "2" appended, e.g.
                // "CELL’S2".
                activity.database.execSQL(
                        "INSERT INTO quizzz VALUES(?,?,?,?,?,?,?,?);",
                        new Object[]{
                                topicField.getText().toString().replace("'","’").toUpperCase(
                                Locale.UK)+"2",
                                na.replace("'","’"), bda.replace("'","’"),
                                "",
                                "",
                                "0", "",
                                "download.jpg"});

                progress.dismiss();
            }


        // Runs once after the loop and stores the topic as typed, without the apostrophe change or
        // upper-casing.
        activity.database.execSQL(
                "INSERT INTO auto2 VALUES(?);",
                new Object[]{topicField.getText().toString()});

                Intent i = new Intent(activity, NOTES_GEN.class);
                activity.startActivity(i);
                activity.finish();

        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(activity, e.toString(), Toast.LENGTH_LONG).show();
            final String finalText = formattedText;
            // Shows the wrapped form built from the backtick-free text, which still carries any
            // leading "json" label.
            outputField.setText("{\n" + "\n" +
                    "\"me\":\n" + finalText);
            progress.dismiss();
        }
    }
}
