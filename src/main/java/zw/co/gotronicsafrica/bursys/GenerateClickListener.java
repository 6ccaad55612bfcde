/*
 * Handles the generate button. When the subject field passes the check, it shows a progress
 * dialog, writes a row to the work table, and builds a one-message chat request from the question
 * count, subject, topic, notes, country and asset image names. It then queues the request through
 * Volley. ResponseHandler and ErrorHandler share that dialog and reach the activity, its views and
 * its database through this listener's package-private fields. An empty subject sends no request.
 */
package zw.co.gotronicsafrica.bursys;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.content.res.AssetManager;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import java.io.IOException;
import java.util.Arrays;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.android.volley.DefaultRetryPolicy;
import app.ui.DialogFactory;
import app.ui.TextFieldUtils;

import zw.co.gotronicsafrica.studsys66666.R;
import queue.QueueProvider;

public class GenerateClickListener implements View.OnClickListener {
    final AI_CONTENT_CREATOR_OPEN activity;
    final EditText subjectField;
    final EditText topicField;
    final String moduleName;
    final SharedPreferences preferences;
    final EditText totalField;
    final EditText notesField;
    final EditText questionField;
    final String apiKey;

    public GenerateClickListener(AI_CONTENT_CREATOR_OPEN activity, EditText subjectField, EditText topicField, String moduleName,
                                 SharedPreferences preferences, EditText totalField, EditText notesField,
                                 EditText questionField, String apiKey) {
        this.activity = activity;
        this.subjectField = subjectField;
        this.topicField = topicField;
        this.moduleName = moduleName;
        this.preferences = preferences;
        this.totalField = totalField;
        this.notesField = notesField;
        this.questionField = questionField;
        this.apiKey = apiKey;
    }

    /**
     * Only the subject field is checked; the topic, count and notes go into the prompt as they
     * are.
     */
    @Override
    public void onClick(View v) {
        if (TextFieldUtils.matchesText(subjectField, "")) {
            DialogFactory.create(new AlertDialog.Builder(activity), R.mipmap.ic_launcher, "Alert message", false,
                    "FILL IN ALL THE FIELDS")
                .setButton(AlertDialog.BUTTON_POSITIVE, "TRY AGAIN", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                    }
                });
        } else {
            // ProgressDialog.show already displays the dialog. ResponseHandler dismisses it after
            // a reply, ErrorHandler after a failure.
            ProgressDialog progressDialog = ProgressDialog.show(activity, "STUDSYS AI", "Connecting.....", false, false);
            progressDialog.show();

            // The work row is written before the request is sent, so it stays even if the request
            // fails; exercise_number and date get the fixed values "45" and "que".
            activity.database.execSQL("INSERT INTO work VALUES(?,?,?,?,?);", new Object[]{
                topicField.getText().toString().replace("'", ""), moduleName, "45", "que",
                subjectField.getText().toString().replace("'", "")});

            // COUNTRY names the place the prompt asks the local examples to come from.
            String mycountry = preferences.getString("COUNTRY", "");

            AssetManager assetManager = activity.getAssets();
            // If listing fails, imageNames keeps its earlier value; before any successful listing
            // that is null, which Arrays.toString prints as "null".
            try {
                activity.imageNames = assetManager.list("images");
            } catch (IOException e) {
                e.printStackTrace();
            }
            String picture = Arrays.toString(activity.imageNames);

            // The body has the form {"model": ..., "messages": [{"role": "user", "content":
            // ...}]}.
            JSONObject requestBody = new JSONObject();
            try {
                requestBody.put("model", "deepseek-chat");
                JSONArray messages = new JSONArray();
                JSONObject message0 = new JSONObject();
                message0.put("role", "user");
                // The template's four keys, question, related_picture, correctAnswer and notes,
                // are exactly the keys ResponseHandler reads, so renaming one here means changing
                // it there too.
                message0.put("content",
                    "{\n\n"
                        + "\"question\": \"\",\n\n\n"
                        + "\"related_picture\": \"\",\n\n"
                        + "\"correctAnswer\": \"\",\n\n"
                        + "\"notes\": \"\"\n\n\n"
                        + "} fill in this Json array string create " + totalField.getText().toString()
                        + " questions with open ended give me your suggested correctAnswers if there are other possible answers list and put in correctAnswer field in full but one word answer don't repeat a question be creative and "
                        + "be a teacher get your questions  from  " + subjectField.getText().toString() +"\n\n" + topicField.getText().toString() + "\n\n" + notesField.getText().toString() + " \n\n" +
                        "Give brief notes include local " + mycountry  +" examples e.g places names their culture but all related to the lesson so that students can have a deeper understanding and use we or us or our and as to represent the people of the country just like what local textbooks does."
                        + "If it applies For picture use this array " + picture + ".If you don't find the image related to the question then replace with this image download.png  The provided notes can "
                        + "help you create many different questions.don't add comments just fill JSON format provided.Only use pictures provided in the array please if it applies.Your answers should"
                        + " be one word answer to avoid application of multiple answers." );



                messages.put(message0);
                requestBody.put("messages", messages);
            } catch (JSONException e) {
                // A JSON build failure is shown and then rethrown unchecked, so no request is
                // queued.
                Toast.makeText(activity, e.toString(), Toast.LENGTH_LONG).show();

                throw new RuntimeException(e);
            }

            // Method 1 is Volley's POST.
            ContentRequest request = new ContentRequest(this,
                1, activity.apiUrl, requestBody, new ResponseHandler(this, progressDialog), new ErrorHandler(this, progressDialog));
            // The first timeout is 60000 ms with one retry. Volley adds timeout × multiplier on a
            // retry, so with 1.0 the retry waits 120000 ms, about three minutes in all before
            // ErrorHandler runs.
            request.setRetryPolicy(new DefaultRetryPolicy(60000, 1, 1.0F));
            // Volley delivers replies on the main thread, so both handlers can touch views
            // directly.
            QueueProvider.forContext(activity.getApplicationContext()).add(request);
        }
    }
}
