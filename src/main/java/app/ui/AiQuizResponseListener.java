/*
 * Handles a successful JSON reply whose text is at choices[0].message.content. The text is
 * appended to the activity's running responseText, and the completion is announced by speech and a
 * toast. The text is then stripped of backticks and a "json" label, wrapped as the value of "me",
 * and shown in the output field. Each array element becomes a row in the quizzz table. On any
 * parse or insert failure, the work row named after the quiz is deleted instead. Either way the
 * activity is restarted.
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

import zw.co.gotronicsafrica.bursys.AI_CONTENT_CREATOR_AUTO_PDF_ANTONYMS;

public class AiQuizResponseListener implements com.android.volley.Response.Listener {
    public final AI_CONTENT_CREATOR_AUTO_PDF_ANTONYMS activity;
    public final EditText titleField;
    public final EditText outputView;
    public final EditText nameField;
    public final ProgressDialog progressDialog;

    public AiQuizResponseListener(AI_CONTENT_CREATOR_AUTO_PDF_ANTONYMS activity, EditText title,
                                  EditText text, EditText name, ProgressDialog progress) {
        this.activity = activity;
        this.titleField = title;
        this.outputView = text;
        this.nameField = name;
        this.progressDialog = progress;
    }

    @Override
    public void onResponse(Object obj) {
        // The cast assumes a JSON object request delivered this reply.
        JSONObject response = (JSONObject) obj;
        String str;
        try {
            // A missing key closes the progress dialog and shows the error before anything is
            // spoken, shown or saved.
            str = response.getJSONArray("choices")
                    .getJSONObject(0)
                    .getJSONObject("message")
                    .getString("content");
        } catch (JSONException e) {
            progressDialog.dismiss();
            Toast.makeText(activity, e.toString(), Toast.LENGTH_LONG).show();
            return;
        }

        // The generated text accumulates across responses; while it is still null, the reply is
        // used on its own.
        activity.responseText = (activity.responseText == null ? "" : activity.responseText) + str;
        String cleanedFullResponse = activity.responseText;

        // The spoken number is one more than workCount: a workCount of 2 is announced as
        // "Assignment 3".
        final String currentCount = String.valueOf(activity.workCount + 1);

        StringBuilder stringBuilder = new StringBuilder();
        String titleText = titleField.getText().toString();

        activity.tts.speak(
                stringBuilder.append(titleText)
                        .append(" Assignment ")
                        .append(currentCount)
                        .append(" completed!").toString(),
                TextToSpeech.QUEUE_FLUSH,
                null
        );

        Toast.makeText(activity, "Successfully completed!", Toast.LENGTH_LONG).show();

        // Removes backticks and a leading "json" label, so "```json [ ... ] ```" becomes
        // "[ ... ] " and can be wrapped as a JSON value.
        String displayText = cleanedFullResponse.replace("`", "");
        // substring(4) drops exactly the four letters of "json" after trimming.
        if (displayText.trim().startsWith("json")) displayText = displayText.trim().substring(4);

        // The reply must be a JSON array for getJSONArray("me") to succeed below. An object or
        // plain text sends control to the catch block.
        String prettyJson = "{\n\n\"me\": " + displayText + "}";
        outputView.setText(prettyJson);

        SharedPreferences.Editor editor = activity.getSharedPreferences(
                "MyApp_Settings00xbn", Context.MODE_PRIVATE
        ).edit();
        // commit writes synchronously, so WHAT is stored before the activity is restarted.
        editor.putString("WHAT", "SUBMIT");
        editor.commit();

        try {
            cleanedFullResponse.replace("`", "");
            String formattedJson = "{\n\n\"me\": " + displayText + "}";

            JSONObject jsonObject = new JSONObject(formattedJson);
            JSONArray jsonArray = jsonObject.getJSONArray("me");

            // Every element needs all seven keys. A missing key throws mid-loop, and the rows
            // inserted for earlier elements stay in the table.
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject item = jsonArray.getJSONObject(i);

                String question = item.getString("question");
                String option1 = item.getString("option1");
                String option2 = item.getString("option2");
                String option3 = item.getString("option3");
                String option4 = item.getString("option4");
                String correctAnswer = item.getString("correctAnswer");
                String notes = item.getString("notes");

                // The values go in column order: title, question, four options, correct answer,
                // notes. Each apostrophe becomes a right single quote so it cannot end the SQL
                // string literal.
                StringBuilder insertSql = new StringBuilder("INSERT INTO quizzz VALUES('");
                // Upper-casing with Locale.UK gives the same title form the delete below uses.
                String quizTitle = nameField.getText().toString().toUpperCase(Locale.UK);
                insertSql.append(quizTitle.replace("'", "\u2019"))
                        .append("','")
                        .append(question.replace("'", "\u2019"))
                        .append("','")
                        .append(option1.replace("'", "\u2019"))
                        .append("','")
                        .append(option2.replace("'", "\u2019"))
                        .append("','")
                        .append(option3.replace("'", "\u2019"))
                        .append("','")
                        .append(option4.replace("'", "\u2019"))
                        .append("','")
                        .append(correctAnswer.replace("'", "\u2019"))
                        .append("','")
                        .append(notes.replace("'", "\u2019"))
                        .append("');");
                activity.database.execSQL(insertSql.toString());
                progressDialog.dismiss();
            }

            // Starting the same activity class and finishing this instance reloads the screen.
            Intent intent = new Intent(activity, AI_CONTENT_CREATOR_AUTO_PDF_ANTONYMS.class);
            activity.startActivity(intent);
            activity.finish();

        } catch (Exception e) {
            e.printStackTrace();

            // The name is built exactly as in the insert (upper-cased, apostrophes replaced), so
            // it matches the stored title.
            StringBuilder deleteSql = new StringBuilder("delete from work where name='");
            deleteSql.append(nameField.getText().toString().toUpperCase(Locale.UK)
                    .replace("'", "\u2019"));
            deleteSql.append("'");
            activity.database.execSQL(deleteSql.toString());
            Toast.makeText(activity, e.toString(), Toast.LENGTH_LONG).show();

            Intent intent = new Intent(activity, AI_CONTENT_CREATOR_AUTO_PDF_ANTONYMS.class);
            activity.startActivity(intent);
            activity.finish();

            progressDialog.dismiss();
        }
    }
}
