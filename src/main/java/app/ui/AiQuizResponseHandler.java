/*
 * Handles a successful AI reply from a Volley request and turns it into stored quiz questions. It
 * reads the first choice's message content and appends it to the activity's pendingText. It then
 * announces completion by speech and toast, strips code fencing and sets a "WHAT"="SUBMIT"
 * preference. The text is parsed as an array of question objects, and each one becomes a row in
 * the quizzz table under the upper-cased subject. On success or on any failure the activity is
 * restarted, and a failure also deletes the subject's row from the work table.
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

import zw.co.gotronicsafrica.bursys.AI_CONTENT_CREATOR_AUTO_PDF;

public class AiQuizResponseHandler implements com.android.volley.Response.Listener {
    public final AI_CONTENT_CREATOR_AUTO_PDF activity;
    public final EditText quizNoteInput;
    public final EditText numberOfQuestionsInput;
    public final ProgressDialog progressDialog;
    public final EditText subjectInput;

    public AiQuizResponseHandler(AI_CONTENT_CREATOR_AUTO_PDF activity, EditText numberOfQuestionsInput, EditText quizNoteInput, EditText subjectInput, ProgressDialog progressDialog) {
        this.activity = activity;
        this.numberOfQuestionsInput = numberOfQuestionsInput;
        this.quizNoteInput = quizNoteInput;
        this.subjectInput = subjectInput;
        this.progressDialog = progressDialog;
    }

    @Override
    public void onResponse(Object response) {

        String content=null;
        JSONObject responseJSON;
        // Volley hands the reply over as an Object; a ClassCastException from this cast is not
        // caught by the JSONException handler below.
        responseJSON = (JSONObject) response;
        try {
            // Only the first choice is read. A missing key closes the dialog and shows the error,
            // so nothing below runs.
            JSONObject responseBody = responseJSON.getJSONArray("choices").getJSONObject(0).getJSONObject("message");
            content = responseBody.getString("content");
        } catch (JSONException e) {
            progressDialog.dismiss();
            Toast.makeText(activity, e.toString(), Toast.LENGTH_LONG).show();
            return;
        }

        // pendingText grows across responses. While it is still null, the reply is used on its
        // own.
        activity.pendingText= (activity.pendingText==null?"":activity.pendingText) +content;
        // Both names hold the whole accumulated pendingText, not just this reply's content.
        final String generatedString=activity.pendingText;
        final String where = generatedString;

        // The count is shown one-based, so a workCount of 0 is announced as "Assignment 1".
        String quizNumberString = String.valueOf(activity.workCount+1);
        // With "5" in the questions field the speech is "5 Assignment 1 completed!". QUEUE_FLUSH
        // drops any speech still queued, and this runs before parsing, so it is spoken even if
        // parsing later fails.
        activity.textToSpeech.speak(numberOfQuestionsInput.getText().toString()+" Assignment "+ quizNumberString+" completed!",TextToSpeech.QUEUE_FLUSH,null);
        Toast.makeText(activity, "Successfully completed!", Toast.LENGTH_LONG).show();
        String theWork=where;
        // Strips backticks and a leading "json" label, so ```json [..]``` becomes [..].
        theWork= theWork.replace("`","");
        // Trimming before the check lets leading newlines pass, and substring(4) then drops the
        // label, so "json\n[..]" becomes "\n[..]".
        if (theWork.trim().startsWith("json")) theWork= theWork.trim().substring(4);
        quizNoteInput.setText("{\n\n\"me\": "+theWork+"}");
        SharedPreferences.Editor sharedPreferences = activity.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE).edit();

        // commit() writes synchronously, and it runs before parsing, so the flag is stored
        // whatever the outcome.
        sharedPreferences.putString("WHAT", "SUBMIT");
        sharedPreferences.commit();

        String jsonQuizResponse=theWork;

        try{
            // the generated text is a bare array, so it is wrapped in an object to be parsed
            jsonQuizResponse="{\n\n\"me\": "+jsonQuizResponse+"}";
            JSONObject jsonObject= new JSONObject(jsonQuizResponse);
            JSONArray jsonArray=jsonObject.getJSONArray("me");
            // Every element needs all seven keys. A missing one throws JSONException into the
            // catch below, and rows inserted for earlier elements stay. An empty array inserts
            // nothing and still restarts the activity.
            for(int i=0;i<jsonArray.length();i++){
                JSONObject jsonObject2=jsonArray.getJSONObject(i);
                String question=jsonObject2.getString("question");
                String option1=jsonObject2.getString("option1");
                String option2=jsonObject2.getString("option2");
                String option3=jsonObject2.getString("option3");
                String option4=jsonObject2.getString("option4");
                String correct_answersFinal=String.valueOf(jsonObject2.getString("correctAnswer"));
                String notesFinal=String.valueOf(jsonObject2.getString("notes"));


                // Values go in the order subject, question, options 1 to 4, correct answer and
                // notes. Each straight apostrophe becomes ’ so it cannot close the SQL literal,
                // for example Newton's becomes Newton’s.
                String save_question="INSERT INTO quizzz VALUES('"+ subjectInput.getText().toString().toUpperCase(Locale.UK).replace("'","’")+"','"+question.replace("'","’") +"','"+
                        option1.replace("'","’")+"','"+option2.replace("'","’")+"','"+option3.replace("'","’")+"','"+option4.replace("'","’")+"','"+
                        correct_answersFinal.replace("'","’")+"','"+notesFinal.replace("'","’")+"');";
                activity.database.execSQL(save_question);
                progressDialog.dismiss();

            }

            // Starting a new instance of the same activity and finishing this one reloads the
            // screen after the questions are saved.
            Intent i = new Intent(activity,
                    AI_CONTENT_CREATOR_AUTO_PDF.class);

            activity.startActivity(i);
            activity.finish();




        }catch ( Exception e){

            e.printStackTrace();

            // The subject is upper-cased and apostrophe-replaced exactly as for the inserts, so
            // the match works on the same stored form. quizzz rows written before the failure are
            // left in place.
            String whatToDelete="delete from work where name='"+ subjectInput.getText().toString().toUpperCase(Locale.UK).replace("'","’")+"'";
            activity.database.execSQL(whatToDelete);

            Toast.makeText(activity, e.toString(), Toast.LENGTH_LONG).show();

            Intent i = new Intent(activity,
                    AI_CONTENT_CREATOR_AUTO_PDF.class);
            activity.startActivity(i);
            activity.finish();

            // The dialog is dismissed here even if the loop never reached its own dismiss call.
            progressDialog.dismiss();
        }

    }
}
