/*
 * Sends the content request when the submit button is clicked. With an empty subject field it only
 * shows an alert. Otherwise it opens a blocking progress dialog, records the assignment in the
 * work table and lists the image assets. It then builds a chat-completion body asking for the
 * number of MathJax multiple-choice questions given in the total field, drawn from the topic and
 * notes, and adds it to the app's shared Volley queue. All state comes from the activity, fields
 * and strings given to the constructor; the reply and error listeners receive this object and the
 * dialog and read them back to finish the work.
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

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;

import java.io.IOException;
import java.util.Arrays;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import zw.co.gotronicsafrica.studsys66666.R;
import queue.QueueProvider;

public class SubmitClickListener implements View.OnClickListener {

    /**
     * Also read by the reply and error listeners for dialogs, the database and the reply fields.
     */
    public final AI_CONTENT_CREATOR_4_Equations activity;
    public final EditText subjectField;
    public final EditText topicField;
    public final EditText questionField;
    public final EditText notesField;
    public final EditText totalField;
    /**
     * Read once in onCreate, then sent in each request's Authorization header.
     */
    public final String apiKey;
    public final SharedPreferences sharedPreferences;
    /**
     * SUB preference value, stored in the work row's teacher column.
     */
    public final String subCategory;

    public SubmitClickListener(
            AI_CONTENT_CREATOR_4_Equations activity,
            EditText subjectField,
            EditText topicField,
            String subCategory,
            SharedPreferences sharedPreferences,
            EditText totalField,
            EditText notesField,
            EditText questionField,
            String apiKey
    ) {

        // Only stores references; no field is read until a click.
        this.activity = activity;
        this.subjectField = subjectField;
        this.topicField = topicField;
        this.subCategory = subCategory;
        this.sharedPreferences = sharedPreferences;
        this.totalField = totalField;
        this.notesField = notesField;
        this.questionField = questionField;
        this.apiKey = apiKey;
    }

    @Override
    public void onClick(View v) {

        // Only the subject is checked; an empty topic, notes or count still reaches the request.
        if (subjectField.getText().toString().equals("")) {

            AlertDialog.Builder builder =
                    new AlertDialog.Builder(activity);

            builder.setIcon(R.mipmap.ic_launcher);
            builder.setTitle("Alert message");
            builder.setCancelable(false);
            builder.setMessage("FILL IN ALL THE FIELDS");

            final AlertDialog alert = builder.create();

            alert.setButton(
                    DialogInterface.BUTTON_POSITIVE,
                    "TRY AGAIN",
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog,
                                            int which) {
                            dialog.dismiss();
                        }
                    }
            );

            // The alert closes only on its button, and no request is sent.
            alert.show();

        } else {

            // Not cancelable, so it stays on screen until the reply or error listener dismisses it.
            final ProgressDialog pd =
                    ProgressDialog.show(
                            activity,
                            "STUDSYS AI",
                            "Connecting.....",
                            false,
                            false
                    );

            pd.show();

            // By position the row holds the upper-cased topic, SUB, "mathview", "que" and the
            // subject in name, teacher, exercise_number, date and database_code; apostrophes are
            // dropped, so "Today's sums" becomes "TODAYS SUMS".
            activity.database.execSQL(
                    "INSERT INTO work VALUES(?,?,?,?,?)",
                    new Object[]{
                            topicField.getText().toString()
                                    .toUpperCase(Locale.UK)
                                    .replace("'", ""),
                            subCategory,
                            "mathview",
                            "que",
                            subjectField.getText().toString().replace("'", "")
                    }
            );

            sharedPreferences.getString("COUNTRY", "");

            AssetManager am = activity.getAssets();

            // Lists the images asset folder into the activity; on failure the earlier value stays.
            try {
                activity.imageNames = am.list("images");
            } catch (IOException e) {
                e.printStackTrace();
            }

            Arrays.toString(activity.imageNames);

            JSONObject requestBody = new JSONObject();

            try {

                // Model name sent with the single user message.
                requestBody.put("model", "deepseek-chat");

                JSONArray messagesArray = new JSONArray();

                JSONObject userMessage = new JSONObject();
                userMessage.put("role", "user");

                // The prompt is the seven-key template, the count from totalField, the topic and
                // notes, then formula samples; the reply listener reads exactly these katex_ keys.
                // Java's doubled backslashes reach the model as single ones, so it sees
                // $$\frac{a}{b}$$.
                userMessage.put(
                        "content",
                        "{\n\n\"katex_question\": \"\",\n\n\"katex_option1\": \"\",\n\n\"katex_option2\": \"\",\n\n\n" +
                                "\"katex_option3\": \"\",\n\n\n\"katex_option4\": \"\",\n\n\n" +
                                "\"katex_correctAnswer\": \"\",\n\n\"katex_notes\": \"\"\n\n\n} " +
                                "fill in this Json array string " + "create " +
                                totalField.getText().toString() +
                                " mathjax formatted questions  with multiple by 4 with only 4 mathjax katex from MathView Library " +
                                " with $$ options give me your correctAnswer in full make sure to copy the answer from correct option as it is please! don't repeat a question " +
                                "be creative and be a teacher get your questions from only these notes " +
                                "\n\n" +
                                topicField.getText().toString() +
                                "\n\n" +
                                notesField.getText().toString() +
                                " \n\nDon't add your own content get it from notes above.In MathJax (or LaTex) MathView kexanie Android Library " +
                                "The provided notes can help you create many different questions." +
                                "don't add comments just fill JSON format provided..in katex_notes add maths working,working methods,solutions and explanations." +
                                "use a Katex MathView mathjax template with $$ for example  " +
                                "$$\\frac{a}{b}$$" +
                                "   " +
                                "$$\\sqrt{a}$$" +
                                "     " +
                                "$$x = \\frac{-b \\pm \\sqrt{b^2 - 4ac}}{2a}$$" +
                                "   " +
                                "$$\\begin{cases} 2x + y = 5 \\\\ x - y = 1 \\end{cases}$$" +
                                "     " +
                                "$$x_i^2$$" +
                                "     " +
                                "$$\\log_{2} 8$$" +
                                "   " +
                                "$$25^\\circ C$$" +
                                "  "
                );

                messagesArray.put(userMessage);

                // messages holds just the one user turn; no system message is sent.
                requestBody.put("messages", messagesArray);

            } catch (JSONException e) {

                Toast.makeText(
                        activity,
                        e.toString(),
                        Toast.LENGTH_LONG
                ).show();

                // Rethrows unchecked, so no request is built or queued.
                throw new RuntimeException(e);
            }

            // Both listeners share pd so either can dismiss it, and get this object to reach its
            // activity, fields and key.
            ContentRequest jsonObjectRequest =
                    new ContentRequest(
                            this,
                            Request.Method.POST,
                            activity.apiUrl,
                            requestBody,
                            new ContentResponseListener(this, pd),
                            new ContentErrorListener(this, pd)
                    );

            // Volley waits 60 s, then retries once with the timeout grown by 60000 × 1.0 to 120 s,
            // so a silent server reaches the error listener after about 180 s.
            int socketTimeout = 60000;

            jsonObjectRequest.setRetryPolicy(
                    new DefaultRetryPolicy(
                            socketTimeout,
                            1,
                            1.0f
                    )
            );

            // Each click adds to the app's one request queue, made on its first use.
            QueueProvider.forContext(
                    activity.getApplicationContext()
            ).add(jsonObjectRequest);
        }
    }
}
