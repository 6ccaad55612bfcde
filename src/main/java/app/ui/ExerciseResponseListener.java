/*
 * Handles an AI chat reply for the structured-questions screen. It appends the reply text to the
 * activity's running label and announces completion by speech and toast. It then stores the
 * cleaned text as a row in the structured_questions table. Finally it builds and sends the next
 * request from values in the shared preferences file, with AiResponseCallback and
 * StructuredQuestionsErrorListener handling its outcome, so each parsed reply starts another
 * round.
 */
package app.ui;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.AssetManager;
import android.speech.tts.TextToSpeech;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import java.io.IOException;
import java.util.Arrays;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import zw.co.gotronicsafrica.bursys.AI_STUCTURED_QUESTIONS;
import queue.QueueProvider;
import zw.co.gotronicsafrica.studsys66666.R;

public class ExerciseResponseListener implements com.android.volley.Response.Listener{
    public final AI_STUCTURED_QUESTIONS activity;
    public final SharedPreferences set;
    public final ProgressDialog progressDialog;

    public ExerciseResponseListener(AI_STUCTURED_QUESTIONS AI_STUCTURED_QUESTIONS, SharedPreferences set, ProgressDialog progressDialog) {
        this.activity=AI_STUCTURED_QUESTIONS;
        this.set=set;
        this.progressDialog=progressDialog;

    }



    @Override
    public void onResponse(Object response) {


        // Volley passes the body as Object; this listener expects a JSONObject, and any other type
        // throws here.
        JSONObject responese=(JSONObject) response;
        String tet=null;
        try {
            // Reads choices[0].message.content; a missing key or an empty choices array throws
            // JSONException.
            tet=responese.getJSONArray("choices")
                    .getJSONObject(0)
                    .getJSONObject("message")
                    .getString("content");

        } catch (JSONException e) {
            // A reply without that shape closes the dialog and nothing is saved.
            progressDialog.dismiss();
            return;
        }
        // While lastLabel is still null, the reply is used on its own.
        activity.lastLabel=(activity.lastLabel==null?"":activity.lastLabel)+tet;

        String label=activity.lastLabel;

        // The spoken count uses existingCount as it stands, while the new dialog shows
        // existingCount+1; with existingCount 2 it says "EXERCISE 2 completed!" and shows
        // "Creating EXERCISE.....3".
        String speechMessage="EXERCISE "+String.valueOf(activity.existingCount)+" completed!";
        activity.tts.speak(speechMessage, TextToSpeech.QUEUE_FLUSH, null);
        Toast.makeText(activity,"Successfully completed!",Toast.LENGTH_LONG).show();

        // Backticks and asterisks are stripped only from this local copy, so activity.lastLabel
        // keeps them.
        label=label.replace("`","");
        label=label.replace("*","");

        // commit() writes synchronously, so WHAT is stored as SUBMIT before the insert and the
        // next request.
        SharedPreferences.Editor editor = activity.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE).edit();
        editor.putString("WHAT","SUBMIT");
        editor.commit();

        String topic=set.getString("TOPIC_NAME","");

        // The SQL is built by concatenation; single quotes in the topic and label become a
        // typographic apostrophe so the quoted literals stay closed. No column list is given, so
        // the table must have exactly three columns in this order: topic with the PAPER 2 tag and
        // paperCode, the label, then the topic.
        activity.database.execSQL("INSERT INTO structured_questions VALUES('"+topic.replace("'","’")+"  PAPER 2: "+activity.paperCode+"','"+label.replace("'","’")+"','"+topic.replace("'","’")+"');");

        // The first dialog is closed before the next one is shown for the follow-up request.
        progressDialog.dismiss();

        EditText questionEditText =(EditText)activity.findViewById(R.id.question1);

        TextView button = (TextView) activity.findViewById(R.id.button);

        EditText questionEditText2 =(EditText)activity.findViewById(R.id.question_edit1);
        EditText notesEditText =(EditText)activity.findViewById(R.id.notess);

        EditText topicText=(EditText)activity.findViewById(R.id.topic);
        EditText subjectText=(EditText)activity.findViewById(R.id.subject);
        EditText totalText=(EditText)activity.findViewById(R.id.total);

        ImageView tv=(ImageView)activity.findViewById(R.id.tv);

        SharedPreferences s = activity.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);

        // Falls back to the placeholder text YOUR_API_KEY when no key is saved, and that value is
        // handed to the new request.
        String api=s.getString("API","YOUR_API_KEY");



        String module=s.getString("MODULE","");
        String learn=s.getString("LEARNING","");
        String subject=s.getString("SUBJECT","");
        String level=s.getString("GRADE","");

        String date=s.getString("DAT","");

        String code=s.getString("SUB","");

        // The last two arguments make the dialog determinate and not cancelable by the user; it is
        // passed to both callbacks so they can close it.
        ProgressDialog prog = ProgressDialog.show(activity, "STUDSYS AI", "Creating EXERCISE....."+(activity.existingCount+1), false, false);
        prog.show();

        String CORE_CURRICULUM=s.getString("COUNTRY","");
        String guide=s.getString("PROMPT","");

        AssetManager assetManager = activity.getAssets();
        try {
            // If listing the images asset folder fails, imageNames keeps its previous value and
            // the request still goes out.
            activity.imageNames = assetManager.list("images");
        } catch (IOException e) {

            e.printStackTrace();
        }
        Arrays.toString(activity.imageNames);

        // Create a JSON object with your request parameters

        JSONObject jsonRequest = new JSONObject();
        try {
            String topicText2=s.getString("TOPIC_NAME","");
            String subjectText2=s.getString("SUBJECT","");
            String sub=s.getString("QUESTIONS","");

            String pages=String.valueOf(activity.questionCount);

            jsonRequest.put("model", "deepseek/deepseek-v4-flash");

            JSONArray messagesArray = new JSONArray();

            JSONObject messageObject = new JSONObject();
            messageObject.put("role", "user");

            // The whole prompt is one user message, with the QUESTIONS, COUNTRY, GRADE and
            // TOPIC_NAME settings spliced in and DAT appended at the very end.
            messageObject.put("content", "Create basic html code with no css or styling just black text bold good spacing tables if applies   Only return structured suggested answers FROM  "+sub+". create textbooks structured suggested answers of (Assessment Exercises from the topic)  using " + CORE_CURRICULUM + " syllabus. LEVEL:"+level+"....SYLLABUS TOPIC: "+topicText2+".Do not explain who you are. Use local examples only when necessary..as people in our country use we our us for example In USA we...Never use Chinese language. Start with suggested answers. your title should be SUGGESTED ANSWERS in h1..dont comment dont comment please!"+date);
            messagesArray.put(messageObject);
            jsonRequest.put("messages", messagesArray);
        }catch(JSONException z){

            // A JSON build failure shows the error, finishes the activity and rethrows unchecked,
            // so no request is sent.
            Toast.makeText(activity,z.toString(),Toast.LENGTH_LONG).show();
            activity.finish();

            throw new RuntimeException(z);}

        // Create a POST request
        AuthJsonRequest6 xxx= new AuthJsonRequest6(activity, 1, activity.apiUrl, jsonRequest,new AiResponseCallback(activity,s,prog), new StructuredQuestionsErrorListener(activity,prog),api);

        // Uses a 60000 ms timeout and one retry; method 1 passed above is Volley's POST, and under
        // Volley's backoff a multiplier of 1 doubles the timeout for the retry.
        xxx.setRetryPolicy(new com.android.volley.DefaultRetryPolicy(60000,1,1f));

        // Add the request to the RequestQueue
        QueueProvider.forContext(activity).add(xxx);
    }}
