/*
 * Turns the chat reply into quiz rows. It takes the text at choices[0].message.content, strips
 * fence marks, wraps the result as the "me" array of a JSON object and shows it in the question
 * field. It then inserts one quizzz row per element and opens MULTIPLE_OPEN, and the wrapped reply
 * is saved in history under the subject text, where onCreate later lists it in the notes. A
 * failure in the second stage shows the error, puts the stripped reply in the notes and dismisses
 * the dialog.
 */
package zw.co.gotronicsafrica.bursys;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.speech.tts.TextToSpeech;
import android.widget.Toast;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.android.volley.Response;

public class ResponseHandler implements Response.Listener {
    private final GenerateClickListener listener;
    private final ProgressDialog progressDialog;

    public ResponseHandler(GenerateClickListener listener, ProgressDialog progressDialog) {
        this.listener = listener;
        this.progressDialog = progressDialog;
    }

    @Override
    public void onResponse(Object response) {
        JSONObject json = (JSONObject) response;

        String content;
        try {
            content = json.getJSONArray("choices").getJSONObject(0).getJSONObject("message").getString("content");
        } catch (JSONException e) {
            // A reply without that path closes the dialog and shows the error, so none of the
            // later steps run.
            progressDialog.dismiss();
            Toast.makeText(listener.activity, e.toString(), Toast.LENGTH_LONG).show();
            return;
        }
        // Only the latest reply is kept, so an earlier reply that failed to parse does not join it.
        listener.activity.content = content;

        String a2 = listener.activity.content;
        // The announcement is spoken once the text is extracted, before it is known to parse.
        listener.activity.tts.speak("Content creation completed!", TextToSpeech.QUEUE_FLUSH, null);

        // Stripping backticks and then a leading "json" label unwraps a fenced block such as
        // ```json [ ... ] ``` to the bare array.
        String a1 = a2.replace("`", "");

        String a21 = a1.trim().startsWith("json") ? a1.trim().substring(4) : a1;

         // The reply must be a JSON array; [{...},{...}] becomes {"me": [{...},{...}]}, which the
         // loop below reads as two elements.
         String quiz = "{\n\n\"me\": " + a21 + "}";

        // The wrapped text is shown before parsing, so it is visible even if parsing fails.
        listener.questionField.setText(quiz);

        SharedPreferences prefs42 = listener.activity.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor42 = prefs42.edit();
        editor42.putString("WHAT", "SUBMIT");
        editor42.commit();

        try {

            a1 = a2.replace("`", "");


            final String quiz2 = "{\n\n\"me\": " + a21 + "}";


            JSONObject jsonObject2 = new JSONObject(quiz2);
            JSONArray data = jsonObject2.getJSONArray("me");

            for (int i=0;i < data.length(); i++) {
                // getString throws when any of the four keys is missing, which jumps to the catch;
                // rows already inserted for earlier elements stay.
                JSONObject task = data.getJSONObject(i);
                String question = task.getString("question");
                String option4 = task.getString("correctAnswer");
                String notesss = task.getString("notes");
                String related_picture = task.getString("related_picture");

                // The same values are rewritten for every element; SUBJECT and MODULE both take
                // the subject field's text.
                SharedPreferences prefs4 = listener.activity.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor4 = prefs4.edit();
                editor4.putString("TOPIC_NAME", listener.topicField.getText().toString());
                editor4.putString("TEACHER", "Mr Smith");
                editor4.putString("SUBJECT", listener.subjectField.getText().toString());
                editor4.putString("MODULE", listener.subjectField.getText().toString());
                editor4.putString("EXE", "2");
                editor4.commit();

                // The columns are filled as title, question, empty opt1 and opt2, the notes in
                // opt3, "0" in opt4, the answer in correct, and the picture name; apostrophes
                // become ’.
                listener.activity.database.execSQL("INSERT INTO quizzz VALUES(?,?,?,?,?,?,?,?);", new Object[]{
                        listener.topicField.getText().toString().replace("'", "’"), question.replace("'", "’"), "", "",
                        notesss.replace("'", "’"), "0", option4.replace("'", "’"), related_picture});

                // The quiz opens once, after the last question.
                if (i == data.length() - 1) {
                    // startActivity and finish only schedule the change, so the dismiss and the
                    // history insert after the loop still run.
                    Intent ni = new Intent(listener. activity, MULTIPLE_OPEN.class);


                    listener. activity.startActivity(ni);
                    listener. activity.finish();
                }


            }
            progressDialog.dismiss();
            // History keeps the whole wrapped quiz, with apostrophes turned into spaces. An empty
            // array inserts no quizzz row and opens no quiz, but still adds a history row.
            listener.activity.database.execSQL("INSERT INTO history VALUES(?,?);", new Object[]{
                    listener.subjectField.getText().toString().replace("'"," "), quiz2.replace("'"," ")});


        } catch(Exception e) {
            e.printStackTrace();
            Toast.makeText(listener.activity, e.toString(), Toast.LENGTH_LONG).show();
            // The notes field gets the unparsed reply after a "me" prefix, so the teacher can see
            // what failed.
            listener.notesField.setText("{\n\n\"me\":\n" + a1);
            progressDialog.dismiss();
        }
    }
}
