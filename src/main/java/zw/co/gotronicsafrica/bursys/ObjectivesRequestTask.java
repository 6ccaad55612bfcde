/*
 * Runnable that sends the notes typed on the content-creator screen as a chat-style request,
 * asking for a numbered list of fewer than nine learning objectives. It reaches that screen
 * through the handler's task, and every view and setting lookup runs against it. When the subject
 * field is empty it shows an alert and sends nothing. Otherwise it shows a progress dialog, builds
 * the JSON body, wraps it in a ContentCreatorRequest with the response and error callbacks, and
 * adds it to the shared Volley queue from QueueProvider.
 */
package zw.co.gotronicsafrica.bursys;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.AssetManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import app.ui.ContentCreatorRequest;
import app.ui.DismissListener4;
import app.ui.ObjectivesResponseListener;
import app.ui.PdfErrorCallback;

import java.io.IOException;
import java.util.Arrays;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import queue.QueueProvider;
import zw.co.gotronicsafrica.studsys66666.R;

public class ObjectivesRequestTask implements Runnable {

     public final AI_CONTENT_CREATOR_PDF_DELL.PdfTextTask.ResultHandler resultHandler;

     public ObjectivesRequestTask(AI_CONTENT_CREATOR_PDF_DELL.PdfTextTask.ResultHandler handler) {
         this.resultHandler = handler;
     }

    @Override
    public void run() {
        // Dialogs are built and shown from here, so run has to execute on the main thread while
        // this activity is alive.
        AI_CONTENT_CREATOR_PDF_DELL activity = this.resultHandler.task.activity;
        int count = AI_CONTENT_CREATOR_PDF_DELL.count;
		EditText question1 = (EditText)activity.findViewById(R.id.question1);
        final TextView textView = (TextView) activity.findViewById(R.id.button);
        EditText questions = (EditText) activity.findViewById(R.id.question_edit1);
        final EditText notes = (EditText) activity.findViewById(R.id.notess);
        EditText topic = (EditText) activity.findViewById(R.id.topic);
        final EditText Subject = (EditText) activity.findViewById(R.id.subject);
        final EditText total = (EditText) activity.findViewById(R.id.total);
        ImageView tv = (ImageView) activity.findViewById(R.id.tv);
        SharedPreferences sh = activity.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);
        // API holds the key passed as the final argument of the request below; when nothing is
        // stored, the literal default string is sent instead.
        String pro2 = sh.getString("API", "YOUR_OPENAI_API_KEY");
        String pro0 = sh.getString("LEARNING", "");
        String pro = sh.getString("SUBJECT", "");
        String grade = sh.getString("GRADE", "");
        String dd = sh.getString("DAT", "");

        // Only the subject field gates the request. When it is empty, an alert that closes only
        // through its button is shown and run returns before any dialog or request is made. The
        // notes field is not checked.
        if (Subject.getText().toString().equals("")) {
            AlertDialog a = new AlertDialog.Builder((Context)activity).create();
            a.setIcon(R.mipmap.ic_launcher);
            a.setTitle("Alert message");
            a.setCancelable(false);
            a.setMessage("FILL IN ALL THE FIELDS");
            a.setButton(AlertDialog.BUTTON_POSITIVE, "TRY AGAIN", new DismissListener4((Context) activity));
            a.show();
            return;
        }
        // The user cannot cancel it. It is handed to the reply and error callbacks together with the request.
        ProgressDialog progressDialog = ProgressDialog.show((Context)activity, "STUDSYS AI", "Learning Objectives.....", false, false);
        progressDialog.show();
        String country = sh.getString("COUNTRY", "");

        AssetManager am = activity.getAssets();
        try {
            // Fills the activity's shared array with the file names under the assets folder
            // images; on IOException the trace is printed and the array keeps its earlier value.
            activity.imageFiles = am.list("images");
        } catch (IOException e) {
            e.printStackTrace();
        }
        String conv= Arrays.toString(activity.imageFiles);
        JSONObject jsonBody0 = new JSONObject();
        // Put the model and messages into the JSON object
        try {
            // The body holds a model name plus a messages array with a single user message, whose
            // text embeds the notes field word for word between the fixed instructions.
            jsonBody0.put("model", "gpt-4.1");

            JSONArray messagesArray = new JSONArray();
            JSONObject message = new JSONObject();
            message.put("role", "user");
            message.put("content", "Give me learning objectives from these notes "+notes.getText().toString()+" in numbering format."+"just give me objectives dont comment anything."+"Your learning objectives should be less than 9");
            messagesArray.put(message);
            jsonBody0.put("messages", messagesArray);
        } catch (JSONException e) {
            Toast.makeText((Context)activity, e.toString(), Toast.LENGTH_LONG).show();
            // If the body cannot be built, the error is shown as a toast and rethrown unchecked,
            // so run ends before any request is queued.
            throw new RuntimeException(e);

        }
        // Create a new request to send the objectives request
        com.android.volley.Request predictionRequest = new ContentCreatorRequest((Context)activity, 1, activity.apiUrl,
                jsonBody0,new ObjectivesResponseListener(activity, progressDialog), new PdfErrorCallback(activity,progressDialog)
                , pro2) ;

        // Volley's DefaultRetryPolicy adds timeout times multiplier on each retry, so the first
        // attempt waits 60 s and the one allowed retry waits 120 s before the error callback runs.
        predictionRequest.setRetryPolicy(new com.android.volley.DefaultRetryPolicy(60000, 1, 1.0f));

        // Add the request to the request queue

        QueueProvider.forContext(activity.getApplicationContext()).add(predictionRequest);

    }

}
