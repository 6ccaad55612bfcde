/*
 * Volley success listener for a chat completion request. It takes the first choice's message
 * content, appends it to the activity's lastText and announces completion by speech and a toast.
 * It then shows the text wrapped as {"me": ...} in resultField and sets WHAT to SUBMIT. Next it
 * parses that array and inserts one quizzz row per question under the upper-cased name from
 * nameField. Whether the inserts succeed or fail, it restarts AiQuestionActivity and finishes the
 * current one; on failure it first deletes that name's rows from work.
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

/**
 * Handles a chat completion response and inserts the returned questions into the database.
 */
public class SuccessListener implements com.android.volley.Response.Listener {
    public final AiQuestionActivity activity;
    public final EditText titleField;
    public final EditText resultField;
    public final EditText nameField;
    public final ProgressDialog progressDialog;

    public SuccessListener(AiQuestionActivity activity, EditText titleField,
                    EditText resultField, EditText nameField, ProgressDialog progressDialog) {
        this.activity = activity;
        this.titleField = titleField;
        this.resultField = resultField;
        this.nameField = nameField;
        this.progressDialog = progressDialog;
    }

    @Override
    public void onResponse(Object response) {
        // The cast requires the request to deliver a JSONObject, as a JsonObjectRequest does.
        JSONObject jsonObject = (JSONObject) response;
        String reply;
        try {
            // Only choices[0].message.content is read. A missing key or an empty choices array
            // throws JSONException.
            JSONArray jsonArray = jsonObject.getJSONArray("choices");
            JSONObject messages = jsonArray.getJSONObject(0);
            JSONObject content = messages.getJSONObject("message");
            reply = content.getString("content");
        } catch (JSONException e) {
            // A malformed response envelope closes the dialog and shows the error.
            progressDialog.dismiss();
            Toast.makeText(activity, e.toString(), Toast.LENGTH_LONG).show();
            return;
        }
        // While lastText is still null, the reply is used on its own.
        activity.lastText = (activity.lastText == null ? "" : activity.lastText) + reply;

        // lastText accumulates across responses, so the text parsed below holds every reply
        // appended so far, not just this one.
        final String aSpeak = activity.lastText;
        // workCount + 1 numbers the assignment. With workCount 2 and title Maths, the speech is
        // "Maths Assignment 3 completed!".
        String bs = titleField.getText().toString()
                + " Assignment "
                + String.valueOf(activity.workCount + 1)
                + " completed!";
        // QUEUE_FLUSH means this interrupts anything already being spoken.
        activity.tts.speak(bs, TextToSpeech.QUEUE_FLUSH, null);

        Toast.makeText(
                activity,
                "Successfully completed!",
                Toast.LENGTH_LONG
        ).show();

        // Removing backticks and a leading "json" label strips a fence such as ```json … ```,
        // leaving the bare array.
        String subString = aSpeak.replace("`", "");
        // For content ```json[...]```, removing backticks leaves json[...]. The text starts with
        // json, so substring(4) keeps [...].
        if (subString.trim().startsWith("json")) subString = subString.trim().substring(4);
        String res = "{\n\n\"me\": " + subString + "}";
        resultField.setText(res);

        SharedPreferences defaultSharedPref = activity.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);
        SharedPreferences.Editor EDD = defaultSharedPref.edit();
        EDD.putString("WHAT", "SUBMIT");
        // commit writes WHAT synchronously, before the inserts start.
        EDD.commit();

        try {
            aSpeak.replace("`", "");
            String YY = subString;
            String ZZZ = "{\n\n\"me\": " + YY + "}";

            // Parsing the wrapped text yields the array under "me". If the content is not a JSON
            // array, getJSONArray throws and the catch branch runs.
            JSONArray arrayJsonObject = new JSONObject(ZZZ).getJSONArray("me");
            for (int x = 0; x < arrayJsonObject.length(); x++) {
                JSONObject beJsonObject = arrayJsonObject.getJSONObject(x);
                // All seven keys are required. A missing key throws, which skips the remaining
                // objects, but rows already inserted for earlier objects stay in quizzz.
                String question = beJsonObject.getString("question");
                String option1 = beJsonObject.getString("option1");
                String option2 = beJsonObject.getString("option2");
                String option3 = beJsonObject.getString("option3");
                String option4 = beJsonObject.getString("option4");
                String correctAnswer = beJsonObject.getString("correctAnswer");
                String correctAnswer2 = beJsonObject.getString("notes");

                // With no column list, the eight values fill the quizzz columns by position.
                // Straight apostrophes in every value are replaced with ’.
                activity.database.execSQL("INSERT INTO quizzz VALUES(?,?,?,?,?,?,?,?);",
                        new Object[]{
                                nameField.getText().toString().toUpperCase(Locale.UK).replace("'", "’"),
                                question.replace("'", "’"),
                                option1.replace("'", "’"),
                                option2.replace("'", "’"),
                                option3.replace("'", "’"),
                                option4.replace("'", "’"),
                                correctAnswer.replace("'", "’"),
                                correctAnswer2.replace("'", "’")
                        }
                );
                // dismiss runs inside the loop, once per object. With an empty array it is not
                // reached on this path.
                progressDialog.dismiss();
            }
            // The activity starts a new instance of itself and finishes, so the next screen is a
            // fresh AiQuestionActivity.
            Intent showTeacher = new Intent(activity, AiQuestionActivity.class);
            activity.startActivity(showTeacher);
            activity.finish();
        } catch (Exception e) {
            e.printStackTrace();
            // The work rows are matched by the same upper-cased name, with ' replaced by ’ as in
            // the inserts.
            activity.database.execSQL("delete from work where name=?",
                    new Object[]{nameField.getText().toString().toUpperCase(Locale.UK).replace("'", "\u2019")});
            Toast.makeText(activity, e.toString(), Toast.LENGTH_LONG).show();

            Intent showTeacher = new Intent(activity, AiQuestionActivity.class);
            activity.startActivity(showTeacher);
            activity.finish();
            // Here the dialog is dismissed after the restart has been requested, whatever failed.
            progressDialog.dismiss();
        }
    }
}
