/*
 * Handles each completion reply for the infant content screen. The message text is appended to the
 * activity's pendingInput, announced by text-to-speech, stripped of code fences, wrapped as {"me":
 * ...} and shown in resultView. Each element of that array becomes a quizzz row under the topic
 * typed in topicInput, and the whole wrapped text is then saved as one history row under the
 * subject. Success restarts the same screen; any parse or database failure opens the teacher list
 * and clears DAT.
 */
package app.ui;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.speech.tts.TextToSpeech;
import android.widget.EditText;
import android.widget.Toast;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.android.volley.Response;
import zw.co.gotronicsafrica.bursys.AI_CONTENT_CREATOR_AUTO_PDF_INFANT;
import zw.co.gotronicsafrica.bursys.MY_LIST2_TEACHERS;

public class QuizSaveCallback implements Response.Listener {
    /**
     * Screen whose pendingInput, counter, tts and db fields this callback reads or updates.
     */
    public final AI_CONTENT_CREATOR_AUTO_PDF_INFANT activity;
    /**
     * The subject text feeds the speech, SUBJECT, MODULE and history; the topic text keys every
     * quizzz row; resultView receives the wrapped JSON.
     */
    public final EditText subjectInput, resultView, topicInput;
    public final ProgressDialog progressDialog;

    public QuizSaveCallback(AI_CONTENT_CREATOR_AUTO_PDF_INFANT activity, EditText subjectInput,
                            EditText resultView, EditText topicInput, ProgressDialog progressDialog) {
        this.activity = activity;
        this.subjectInput = subjectInput;
        this.resultView = resultView;
        this.topicInput = topicInput;
        this.progressDialog = progressDialog;
    }
    @Override
    public void onResponse(Object response) {

        JSONObject jsonObject = (JSONObject) response;
        String content = null;
        try {
            // Only the first choice's message content is read. A missing key closes the dialog
            // and shows the error, so nothing below runs.
            content = jsonObject.getJSONArray("choices")
                    .getJSONObject(0).getJSONObject("message")
                    .getString("content");
        } catch (JSONException e) {
            progressDialog.dismiss();
            Toast.makeText(activity, e.toString(), Toast.LENGTH_LONG).show();
            return;
        }
        // Content keeps adding up across responses, so text from earlier calls is part of what
        // gets parsed below. While pendingInput is still null, the reply is used on its own.
        activity.pendingInput = (activity.pendingInput == null ? "" : activity.pendingInput) + content;

        String cleanJson = activity.pendingInput;
        String TIPS = subjectInput.getText().toString();
        StringBuilder stringBuilder = new StringBuilder();
        // The spoken number is one past counter, so a counter of 2 announces "Assignment 3".
        String A = String.valueOf(activity.counter + 1);
        String SPEAK = stringBuilder
                .append(TIPS)
                .append(" Assignment ")
                .append(A)
                .append(" completed!")
                .toString();
        // QUEUE_FLUSH drops any speech still queued before this announcement.
        activity.tts.speak(SPEAK, TextToSpeech.QUEUE_FLUSH, null);



        Toast.makeText(activity,"Successfully completed!", Toast.LENGTH_LONG).show();
        // Removes backticks and a leading "json" label, so a fenced ```json [...]``` reply becomes
        // the bare array.
        String json = cleanJson.replace("`", "");
        if (json.trim().startsWith("json")) json = json.trim().substring(4);

        // Shown as is; whether it is valid JSON is only checked in the try block below.
        String result = "{\n" +
                "\n" +

                "\"me\": " + json +

                "}";
        resultView.setText(result);
        SharedPreferences sharedPreferences2 = activity.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor2 = sharedPreferences2.edit();
        // WHAT is set before parsing, so it reads SUBMIT even when the reply cannot be parsed.
        editor2.putString("WHAT", "SUBMIT");
        editor2.commit();

        try {
            JSONObject cleanJobject = null;
            cleanJson = cleanJson.replace("`", "");
            String finalResult = "{\n" +
                    "\n" +
                    "\"me\": " + json +
                    "}";
            // Throws JSONException when the wrapped text is not valid JSON, sending control to the
            // catch block.
            cleanJobject = new JSONObject(finalResult);
            JSONArray array4 = cleanJobject.getJSONArray("me");
            // Each element must have question, option1, option2, correctAnswer and notes; a
            // missing key throws partway through, and rows already inserted stay.
            for (int a = 0; a < array4.length(); a++) {
                JSONObject objects = array4.getJSONObject(a);
                String question = objects.getString("question");
                String sub = objects.getString("option1");
                String op1 = objects.getString("option2");
                String ans = objects.getString("correctAnswer");
                String clue = objects.getString("notes");
                // The same settings are rewritten for every element, with identical values each
                // time.
                SharedPreferences sharedPreferences94 = activity.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor94 = sharedPreferences94.edit();
                editor94.putString("TOPIC_NAME", topicInput.getText().toString());
                editor94.putString("TEACHER", "Mr Doe");
                editor94.putString("SUBJECT", subjectInput.getText().toString());
                editor94.putString("MODULE", subjectInput.getText().toString());
                editor94.putString("EXE", "2");
                editor94.commit();
                // Column order is topic, question, option1, option2, notes, "0", correctAnswer,
                // image name; apostrophes become a typographic quote in every text value.
                activity.db.execSQL(

                        "INSERT INTO quizzz VALUES(?,?,?,?,?,?,?,?);",
                        new Object[]{topicInput.getText().toString().replace("'", "’"), question.replace("'", "’"),
                                sub.replace("'", "’"), op1.replace("'", "’"), clue.replace("'", "’"), "0",
                                ans.replace("'", "’"), "download.jpg"}


                );

                progressDialog.dismiss();
            }


            // One history row per reply holds the subject and the wrapped JSON, with apostrophes
            // turned into spaces.
            activity.db.execSQL(

                    "INSERT INTO history VALUES(?,?);",
                    new Object[]{subjectInput.getText().toString().replace("'", " "), finalResult.replace("'", " ")}


            );
            // Restarts this screen class and finishes the current instance.
            Intent intent = new Intent(activity, AI_CONTENT_CREATOR_AUTO_PDF_INFANT.class);
            activity.startActivity(intent);
            activity.finish();
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(activity, e.toString(), Toast.LENGTH_LONG).show();
            Intent intent = new Intent(activity, MY_LIST2_TEACHERS.class);
            activity.startActivity(intent);
            activity.finish();
            progressDialog.dismiss();
            // DAT is emptied only on the failure path.
            SharedPreferences sharedPreferences41 = activity.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor41 = sharedPreferences41.edit();
            editor41.putString("DAT", "");
            editor41.commit();
        }
    }
}
