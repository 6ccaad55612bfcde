/*
 * Handles a successful chat reply: extracts the message text, announces completion by speech, and
 * shows the text wrapped as a JSON object in the question field. It then parses that text as an
 * array of question objects. Each object's seven katex_ fields become one quizzz row under the
 * upper-cased topic, and preferences are updated along the way. After the last row it opens the
 * teachers' list and finishes the activity, then stores the wrapped reply in history under the
 * subject. A parse failure shows the error and puts the wrapped text into the notes field.
 */
package zw.co.gotronicsafrica.bursys;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.speech.tts.TextToSpeech;
import android.widget.Toast;

import com.android.volley.Response;

import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ContentResponseListener implements Response.Listener<JSONObject> {

    /**
     * Opened by the submit listener; each of the three exit paths below dismisses it.
     */
    public final ProgressDialog progressDialog;
    public final SubmitClickListener clickListener;

    public ContentResponseListener(SubmitClickListener clickListener,
                            ProgressDialog progressDialog) {

        this.clickListener = clickListener;
        this.progressDialog = progressDialog;
    }

    @Override
    public void onResponse(JSONObject response) {

        String content;

        try {

            // Reads choices[0].message.content. A reply without that shape closes the dialog and
            // shows the error.
            content = response.getJSONArray("choices")
                    .getJSONObject(0)
                    .getJSONObject("message")
                    .getString("content");

        } catch (JSONException e) {
            progressDialog.dismiss();
            Toast.makeText(clickListener.activity, e.toString(), Toast.LENGTH_LONG).show();
            return;
        }

        // Only the latest reply is kept, so an earlier reply that failed to parse does not join it.
        clickListener.activity.responseText = content;

        String eg = clickListener.activity.responseText;

        clickListener.activity.textToSpeech.speak(
                "Content creation completed!",
                TextToSpeech.QUEUE_FLUSH,
                null
        );

        // Removes backticks and a leading "json" label to drop markdown fences such as
        // ```json … ```.
        String editedText = eg.replace("`", "");
        // With a reply of "```json\n[{…}]\n```", removing backticks gives "json\n[{…}]\n", which
        // trimmed starts with json, so the first four characters go and "\n[{…}]" remains; text
        // without the label keeps its untrimmed form.
        String newRes2 = editedText.trim().startsWith("json") ? editedText.trim().substring(4) : editedText;

        // Wrapping under "me" turns the expected top-level array into an object, so "[{…}]"
        // becomes {"me": [{…}]} for display and parsing.
        String finalRes2 = "{\n\n\"me\": " + newRes2 + "}";

        clickListener.questionField.setText(finalRes2);


        SharedPreferences sharedPreferences =
                clickListener.activity.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);

        SharedPreferences.Editor editor = sharedPreferences.edit();

        editor.putString("WHAT", "SUBMIT");
        editor.commit();

        try {

            String newRes = eg.replace("`", "");

            newRes = newRes2;

            String transformedJsonObject =
                    "{\n\n\"me\": " + newRes + "}";

            transformedJsonObject.replace("\\", "\\\\");

            // Text that is not an array of objects with all seven katex_ keys throws here or in
            // the loop and lands in the catch; rows inserted before the failing element stay.
            JSONObject jsonObject = new JSONObject(transformedJsonObject);


            JSONArray mcqs = jsonObject.getJSONArray("me");
            for (int i = 0; i < mcqs.length(); i++) {
                JSONObject mcq = mcqs.getJSONObject(i);


                String question = mcq.getString("katex_question");

                String option1 = mcq.getString("katex_option1");

                String option2 = mcq.getString("katex_option2");

                String option3 = mcq.getString("katex_option3");

                String option4 = mcq.getString("katex_option4");

                String correctAnswer = mcq.getString("katex_correctAnswer");

                String notes = mcq.getString("katex_notes");


                SharedPreferences sharedPreferences2 = clickListener.activity.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);

                // Written on every element with the same values each pass.
                SharedPreferences.Editor editor2 = sharedPreferences2.edit();

                editor2.putString("TOPIC_NAME", clickListener.topicField.getText().toString());
                editor2.putString("TEACHER", "Mr Sample");
                editor2.putString("SUBJECT", clickListener.subjectField.getText().toString());
                editor2.putString("MODULE", clickListener.subjectField.getText().toString());
                editor2.putString("EXE", "2");
                editor2.commit();


                // Binds by position, so katex_notes lands in the picture column; apostrophes
                // become a typographic quote.
                clickListener.activity.database.execSQL(
                        "INSERT INTO quizzz VALUES(?,?,?,?,?,?,?,?)",
                        new Object[]{
                                clickListener.topicField
                                        .getText()
                                        .toString()
                                        .toUpperCase(Locale.UK)
                                        .replace("'", "’"),
                                question.replace("'", "’"),
                                option1.replace("'", "’"),
                                option2.replace("'", "’"),
                                option3.replace("'", "’"),
                                option4.replace("'", "’"),
                                correctAnswer.replace("'", "’"),
                                notes.replace("'", "’")
                        }
                );

                // The teachers' list opens once, after the last question.
                if (i == mcqs.length() - 1) {
                    Intent intent =
                            new Intent(clickListener.activity, MY_LIST2_TEACHERS.class);

                    clickListener.activity.startActivity(intent);
                    // finish does not end this method, so the dismiss and history insert below
                    // still run.
                    clickListener.activity.finish();
                }

            }
            progressDialog.dismiss();

            // History is keyed by the subject field's text, which onCreate seeds with the topic,
            // so a later visit can find it; single quotes in the JSON become spaces.
            clickListener.activity.database.execSQL(
                    "INSERT INTO history VALUES(?,?)",
                    new Object[]{
                            clickListener.subjectField
                                    .getText()
                                    .toString()
                                    .replace("'", "’"),
                            transformedJsonObject.replace("'", " ")
                    }
            );

        } catch (Exception e) {

            e.printStackTrace();

            Toast.makeText(
                    clickListener.activity,
                    e.toString(),
                    Toast.LENGTH_LONG
            ).show();

            // Puts the wrapped reply into the notes field so it can be inspected or edited.
            clickListener.notesField.setText(
                    "{\n\n\"me\":\n" + editedText
            );

            progressDialog.dismiss();
        }
    }
}
