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
import zw.co.gotronicsafrica.bursys.AI_CONTENT_CREATOR_1_PICTURES3;
import zw.co.gotronicsafrica.bursys.GOOGLE_IMAGES_INSERT3;

/**
 * Handles a chat-completion response. It appends the reply to generatedContent, shows it, then
 * parses it as a JSON array of questions and inserts each one into quizzz.
 */
public class AiContentResponseCallback implements Response.Listener {
    public final AI_CONTENT_CREATOR_1_PICTURES3 activity;
    public final EditText textBox;
    public final EditText topicBox;
    public final EditText subjectBox;
    public final ProgressDialog progress;
    public final EditText resultBox;

    public AiContentResponseCallback(AI_CONTENT_CREATOR_1_PICTURES3 activity, EditText textBox, EditText topicBox,
                                     EditText subjectBox, ProgressDialog progress, EditText resultBox) {
        this.activity = activity;
        this.textBox = textBox;
        this.topicBox = topicBox;
        this.subjectBox = subjectBox;
        this.progress = progress;
        this.resultBox = resultBox;
    }

    @Override
    public void onResponse(Object response) {
        JSONObject json = (JSONObject) response;
        String content = null;
        try {
            // Reads choices[0].message.content. A missing field closes the progress dialog, shows
            // a toast and returns, so nothing after this point runs.
            content = json.getJSONArray("choices").getJSONObject(0).getJSONObject("message").getString("content");
        } catch (JSONException e) {
            e.printStackTrace();
            progress.dismiss();
            Toast.makeText(activity, e.toString(), Toast.LENGTH_LONG).show();
            return;
        }

        // While generatedContent is still null, the reply is used on its own.
        activity.generatedContent =
                (activity.generatedContent == null ? "" : activity.generatedContent) + content;

        String KKK = activity.generatedContent;

        String translationText7 = "Content creation completed!";
        activity.tts.speak(translationText7, TextToSpeech.QUEUE_FLUSH, null);
        // Removing backticks and a leading "json" label turns a fenced block such as
        // ```json [..] ``` into the bare "[..]".
        String KKK1 = KKK.replace("`", "");
        String KKK3 = KKK1.trim().startsWith("json") ? KKK1.trim().substring(4) : KKK1;
        //-------Show the generated content in the form----
        String KKK2 = "{\n\n" + "\"me\": " + KKK3 + "}";
        textBox.setText(KKK2);
        SharedPreferences.Editor editor2_0 = activity.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE).edit();
        // WHAT is set to SUBMIT before parsing, so it stays set even if parsing below fails.
        editor2_0.putString("WHAT", "SUBMIT");
        editor2_0.commit();

        String KKK22 = KKK1;
        try {
            KKK22 = KKK.replace("`", "");
            // The cleaned reply is wrapped as an object so a bare array can be read by key. For
            // example, "[{..}]" becomes {\n\n"me": [{..}]}.
            String jsonText = "{\n" +
                    "\n" +
                    "\"me\": ";
            jsonText = jsonText + KKK3 + "}";
            JSONObject jsonObject = new JSONObject(jsonText);

            JSONArray questionsArray = jsonObject.getJSONArray("me");
            activity.database.beginTransaction();
            for (int YY = 0; YY < questionsArray.length(); YY++) {
                // For each question, the topic and subject are stored in preferences. The row is
                // then inserted with apostrophes replaced by ’, and its eighth column gets
                // answer_picture unchanged.
                JSONObject qObj = questionsArray.getJSONObject(YY);
                // getString throws if any of these keys is missing, which jumps to the catch
                // below and rolls back the rows inserted before it.
                String question = qObj.getString("question");
                String option_picture1 = qObj.getString("option_picture1");
                String option_picture2 = qObj.getString("option_picture2");
                String option_picture3 = qObj.getString("option_picture3");
                String notes2 = qObj.getString("notes");
                String answer_picture = qObj.getString("answer_picture");
                SharedPreferences.Editor editor2 = activity.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE).edit();
                editor2.putString("TOPIC_NAME", topicBox.getText().toString());
                editor2.putString("TEACHER", "Mr Doe");
                editor2.putString("SUBJECT", subjectBox.getText().toString());
                editor2.putString("MODULE", subjectBox.getText().toString());
                editor2.putString("EXE", "43");
                editor2.commit();
                //INSERT INTO the database
                activity.database.execSQL("INSERT INTO quizzz VALUES(?,?,?,?,?,?,?,?);", new Object[]{topicBox.getText().toString().replace("'", "’"), question.replace("'", "’"), option_picture1.replace("'", "’"), option_picture2.replace("'", "’"), option_picture3.replace("'", "’"), notes2.replace("'", "’"), answer_picture.replace("'", "’"), answer_picture});
            }
            activity.database.setTransactionSuccessful();
            activity.database.endTransaction();
            progress.dismiss();
            if (questionsArray.length() > 0) {
                Intent intent2 = new Intent(activity, GOOGLE_IMAGES_INSERT3.class);
                activity.startActivity(intent2);
                activity.finish();
            }

        } catch (Exception e) {
            // On any failure, the exception text is shown in a toast. resultBox gets the reply
            // with backticks removed, and the progress dialog is closed.
            e.printStackTrace();
            if (activity.database.inTransaction()) activity.database.endTransaction();
            Toast.makeText(activity, e.toString(), Toast.LENGTH_LONG).show();
            resultBox.setText(KKK22);
            progress.dismiss();

        }

    }
}
