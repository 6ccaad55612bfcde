/*
 * Handles one JSON reply from an AI request and turns it into quiz rows. The reply text
 * `choices[0].message.content` is appended to the activity's `fileName`. Fence marks are stripped
 * from it, and the result is wrapped as `{"me": ...}`, shown in `resultInput` and parsed as an
 * array of question objects. Each object becomes a `quizzz` row, and one `history` row is added.
 * All of these rows go into a single transaction on the activity's `database`, and the activity is
 * then restarted. On any failure after extraction, the transaction is rolled back, the error is
 * toasted, `MY_LIST2_TEACHERS` is opened and the "DAT" preference is cleared. Settings are shared
 * through the "MyApp_Settings00xbn" preferences file.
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

import zw.co.gotronicsafrica.bursys.AI_CONTENT_CREATOR_AUTO_30;
import zw.co.gotronicsafrica.bursys.MY_LIST2_TEACHERS;

public class AiQuizResponseListener2 implements com.android.volley.Response.Listener {
         /**
          * The activity supplies `fileName`, `workCount`, `textToSpeech` and `database`, and the
          * database must already be open when a reply arrives.
          */
         public final AI_CONTENT_CREATOR_AUTO_30 activity;
         public final EditText resultInput;
         public final EditText topicInput;
         public final EditText moduleInput;
         public final ProgressDialog progressDialog;

         public AiQuizResponseListener2(AI_CONTENT_CREATOR_AUTO_30 activity,EditText resultInput, EditText topicInput, EditText moduleInput, ProgressDialog progressDialog){
             this.activity = activity;
             this.resultInput = resultInput;
             this.topicInput = topicInput;
             this.moduleInput = moduleInput;
             this.progressDialog = progressDialog;
         }
        @Override
         public void onResponse(Object t) {
            JSONObject response = (JSONObject) t;
            try {

                // Reads choices[0].message.content. A missing key throws JSONException, which is
                // handled at the end.
                String content = response.getJSONArray("choices")
                        .getJSONObject(0)
                        .getJSONObject("message")
                        .getString("content");

                // Replies accumulate in fileName. If it starts null, concatenation gives
                // "null[...]", and the next line strips that prefix.
                activity.fileName = activity.fileName + content;

                // `extractedContent` carries everything accumulated in `fileName` so far, not only
                // this reply. With `fileName` null and content `[{...}]`, it becomes `[{...}]`.
                String extractedContent = activity.fileName.startsWith("null") ? activity.fileName.substring(4) : activity.fileName;
                // `workCount` is only read here. QUEUE_FLUSH drops any speech still queued before
                // this announcement.
                String text = "Assignment " + String.valueOf(activity.workCount) + " completed!";
                activity.textToSpeech.speak(text, TextToSpeech.QUEUE_FLUSH, null);
                Toast.makeText(activity,"Successfully completed!",Toast.LENGTH_LONG).show();

                // Remove unwanted characters
                extractedContent = extractedContent.replace("`", "");
                // Removes a leading "json" fence label.
                if (extractedContent.trim().startsWith("json")) extractedContent = extractedContent.trim().substring(4);

                // For content `[{...}]` this shows `{\n\n"me": [{...}]}`. It is set before
                // parsing, so the text stays visible even when parsing fails below.
                resultInput.setText("{\n\n" + "\"me\": " + extractedContent + "}");

                // `commit` writes synchronously before any database work, so "WHAT" stays "SUBMIT"
                // even if the rows are later rolled back.
                activity.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE).edit().putString("WHAT", "SUBMIT").commit();

                try {
                    // Process extracted content
                    content = extractedContent.replace("`", "");

                    String s = extractedContent;
                    String ss = "{\n\n" + "\"me\": " + s + "}";

                    // If the content is not a JSON array under "me", this throws JSONException.
                    // The inner catch handles it, because that catch takes any Exception, and the
                    // outer catch never sees it.
                    JSONObject root = new JSONObject(ss);
                    JSONArray jsonArray = root.getJSONArray("me");
                    // The transaction starts only after the wrapper has parsed. A parse failure
                    // therefore never leaves a transaction open.
                    activity.database.beginTransaction();

                    for (int ii = 0; ii < jsonArray.length(); ++ii) {
                        JSONObject item = jsonArray.getJSONObject(ii);

                        // Every item needs all seven keys. A missing one jumps to the catch below,
                        // and rows already inserted for earlier items are rolled back.
                        String question = item.getString("question");
                            String option11 = item.getString("option1");
                            String option22 = item.getString("option2");
                            String option33 = item.getString("option3");
                            String option44 = item.getString("option4");
                            String answer = item.getString("correctAnswer");
                            String ll = item.getString("notes");

                            // The same five preference values are written and committed once per
                            // item. With zero items they are never written. SUBJECT and MODULE
                            // both take the module field.
                            SharedPreferences preferences = activity.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);
                            SharedPreferences.Editor edit = preferences.edit();
                            edit.putString("TOPIC_NAME", topicInput.getText().toString());
                            edit.putString("TEACHER", "Mr Doe");
                            edit.putString("SUBJECT", moduleInput.getText().toString());
                            edit.putString("MODULE", moduleInput.getText().toString());
                            edit.putString("EXE", "2");
                            edit.commit();

                            // One title is shared by every row, for example "fractions" becomes
                            // "FRACTIONS". Locale.UK keeps the casing independent of the device
                            // locale.
                            String ss_title = topicInput.getText().toString().toUpperCase(Locale.UK);

                            // The eight placeholders match the eight columns of `quizzz` created
                            // in WorkListAdapter. There, the eighth column is named picture, and
                            // here it receives the notes text.
                            String ss2 = "INSERT INTO quizzz VALUES(?,?,?,?,?,?,?,?);";

                            activity.database.execSQL(ss2, new Object[]{
                                    ss_title.replace("'", "’"),
                                    question.replace("'", "’"),
                                    option11.replace("'", "’"),
                                    option22.replace("'", "’"),
                                    option33.replace("'", "’"),
                                    option44.replace("'", "’"),
                                    answer.replace("'", "’"),
                                    ll.replace("'", "’")});

                            // Runs once per item. It is dismissed again after the loop.
                            progressDialog.dismiss();

                    }
                    // This also covers an empty array, where the loop body never ran.
                    progressDialog.dismiss();
                    // Insert data to DB and start activity
                    String ss3 = "{\n\n" + "\"me\": " + s + "}";
                    // The history row keeps the module name and the whole wrapped JSON. In that
                    // JSON, apostrophes become spaces, not the ’ used elsewhere.
                    String ss23 = "INSERT INTO history VALUES(?,?);";

                    activity.database.execSQL(ss23, new Object[]{
                            moduleInput.getText().toString().replace("'", "’"),
                            ss3.replace("'", " ")});
                    // Marking success before `endTransaction` commits the quiz rows and the
                    // history row together.
                    activity.database.setTransactionSuccessful();
                    activity.database.endTransaction();

                    // Opens a fresh instance of the same activity class and closes this one.
                    Intent intent = new Intent(activity, AI_CONTENT_CREATOR_AUTO_30.class);
                    activity.startActivity(intent);
                    activity.finish();

                } catch (Exception e) {
                    // Handle exceptions
                    if (activity.database.inTransaction()) activity.database.endTransaction();
                    e.printStackTrace();
                    Toast.makeText(activity, e.toString(), Toast.LENGTH_LONG).show();
                    // On failure the user is sent to `MY_LIST2_TEACHERS` instead of the creator
                    // screen.
                    Intent intent = new Intent(activity, MY_LIST2_TEACHERS.class);
                    activity.startActivity(intent);
                    activity.finish();
                    progressDialog.dismiss();

                    // "DAT" is reset to an empty string after a failed import.
                    SharedPreferences preferences = activity.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);
                    SharedPreferences.Editor edit = preferences.edit();
                    edit.putString("DAT", "");
                    edit.commit();
                }

            } catch (JSONException e) {
                // Only a malformed outer response reaches here, and the error is shown.
                progressDialog.dismiss();
                Toast.makeText(activity, e.toString(), Toast.LENGTH_LONG).show();
            }
        }
}
