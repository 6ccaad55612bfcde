/*
 * Runs a chat screen that sends a learner's question to a chat-completions web endpoint and shows
 * the reply in a list. Each question is wrapped with a system prompt built from stored settings.
 * On start it opens or creates a local SQLite file and makes sure its tables exist. It then lets
 * the user pick a subject from the subjects table, and a topic for it from the work table, through
 * two dialogs. Settings such as country, grade, title, hint, topic, history and the API key pass
 * between screens through one private SharedPreferences file. sendMessage adds a "Typing..."
 * placeholder and queues a POST, and showBotReply later swaps that placeholder for the answer.
 */
package com.example.easychatgpt;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.speech.tts.TextToSpeech;
import android.util.Base64;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ui2.ActionClickListener;
import app.ui2.CancelExitListener;
import app.ui2.ChatAdapter;
import app.ui2.ChatMessage;
import app.ui2.CursorColumnCollector;
import app.ui2.CursorRowList;
import app.ui2.MapPutHelper;
import app.ui2.MessageAddTask;
import app.ui2.ResponseCallbacks;
import app.ui2.ReportCallbacks;
import app.ui2.TopicChooserListener;
import queue.QueueProvider;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.Request;

import zw.co.gotronicsafrica.bursys.MY_LIST2_TEACHERS;
import zw.co.gotronicsafrica.studsys66666.R;

/**
 * The activity is its own TextToSpeech init listener, so onInit runs once the engine created in
 * onCreate is ready.
 */
public class MainActivity extends AppCompatActivity  implements TextToSpeech.OnInitListener {

    public static final int initialIndex = 0;
    public RecyclerView recyclerView;
    public EditText messageInput;
    public SQLiteDatabase db;
    public List<ChatMessage> messages;
    /**
     * Every chat request is POSTed to this address, and getHeaders adds the bearer key to each
     * request.
     */
    public String apiUrl = "https://openrouter.ai/api/v1/chat/completions";
    public ChatAdapter adapter;

    public ImageButton sendButton;
    public RelativeLayout myLayout2;


    public String[] topicNames;
    public TextToSpeech textToSpeech;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_ai);

        // The engine is created before the views and database load so it can start initialising
        // early; onInit picks the language afterwards.
        textToSpeech = new TextToSpeech(this,this);
        messages = new ArrayList<>();
        recyclerView = findViewById(R.id.recycler_view);
        TextView prompt=findViewById(R.id.welcome_text);

        messageInput = findViewById(R.id.message_edit_text);
        sendButton = findViewById(R.id.send_btn);
        myLayout2 = findViewById(R.id.backix);

        //initialise the database file

        //open the database
        if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.Q){
            // From Android 10 on, the file sits in this app's own external files directory;
            // earlier versions use a folder at the root of shared external storage.
            File file1 =new File(getApplicationContext().getExternalFilesDir(null) + "/TEACHER STUDSYS+ Database/"+ "work2.db");
            db = SQLiteDatabase.openOrCreateDatabase(file1,null);
        }else {

            File file1 =new File(Environment.getExternalStorageDirectory() + "/TEACHER STUDSYS+ Database/"+ "work2.db");
            db = SQLiteDatabase.openOrCreateDatabase(file1,null);
        }
        // Keeps the database in rollback-journal mode, so its data stays in work2.db rather than
        // partly in a -wal side file.
        db.disableWriteAheadLogging();


        // Each CREATE uses IF NOT EXISTS, so running them on every launch leaves existing tables
        // and rows untouched.
        db.execSQL("CREATE TABLE IF NOT EXISTS scores(name VARCHAR,level VARCHAR,subject VARCHAR,topic VARCHAR,score INT,date VARCHAR);");


        db.execSQL("CREATE TABLE IF NOT EXISTS quizzz3 (title VARCHAR,question VARCHAR,opt1 VARCHAR,opt2 VARCHAR,opt3 VARCHAR,opt4 VARCHAR,correct VARCHAR,picture VARCHAR,answered VARCHAR,mark_image VARCHAR,name VARCHAR);");

        db.execSQL("CREATE TABLE IF NOT EXISTS subjects(name VARCHAR,level VARCHAR,subject VARCHAR,topic VARCHAR,score INT,date VARCHAR);");

        db.execSQL("CREATE TABLE IF NOT EXISTS topics(name VARCHAR,date VARCHAR);");

        db.execSQL("CREATE TABLE IF NOT EXISTS grade(teacher VARCHAR,grade VARCHAR);");

        db.execSQL("CREATE TABLE IF NOT EXISTS level(grade VARCHAR,teacher VARCHAR);");

        db.execSQL("CREATE TABLE IF NOT EXISTS theme(title VARCHAR,background VARCHAR,x VARCHAR);");

        db.execSQL("CREATE TABLE IF NOT EXISTS quizzz (title VARCHAR,question VARCHAR,opt1 VARCHAR,opt2 VARCHAR,opt3 VARCHAR,opt4 VARCHAR,correct VARCHAR,picture VARCHAR);");











        // The adapter is given the same messages list object that sendMessage and showBotReply
        // change.
        adapter = new ChatAdapter(messages,  this);
        recyclerView.setAdapter(adapter);
        LinearLayoutManager My_layout_manager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        // With stackFromEnd off, messages fill the list from the top down.
        My_layout_manager.setStackFromEnd(false);
        recyclerView.setLayoutManager(My_layout_manager);


        // Every read and write in this class goes to this one preferences file, so values stored
        // under the same file name by other screens show up here.
        SharedPreferences sharedPref = getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE);

        String country= sharedPref.getString("COUNTRY", "ZAMBIA");
        String grade=sharedPref.getString("DATA", "");
        String prompt_string= sharedPref.getString("TITLE", "");
        String prompt_string_hint= sharedPref.getString("HINT", "");

        // set the action bar title
        getSupportActionBar().setTitle(prompt_string);
        // The bar title and the input hint come from TITLE and HINT, and both are empty strings
        // when nothing was stored.
        messageInput.setHint(prompt_string_hint);

        SharedPreferences preferences_save = getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE);
        SharedPreferences.Editor editor_save = preferences_save.edit();
        // Clearing HISTORY on each launch means the first sendMessage of a session sends no
        // previous-conversation message.
        editor_save.putString("HISTORY", "");
        editor_save.apply();
























        // get the data
        Cursor result3=db.rawQuery("SELECT * FROM subjects where topic='"+"0"+"'  order by date desc",null );
        // Only subjects rows whose topic column is the text '0' are listed. Because date is
        // VARCHAR, descending order is text order, so "9" comes before "10". With no rows, only a
        // toast shows and no dialog opens.
        if (result3.getCount()==0){

            Toast.makeText(this,"No Subject found",Toast.LENGTH_LONG).show();
            result3.close();
        }else {

            // The loop ends only when the cursor is past its last row, so each helper call has to
            // move the cursor on; column 0 is the name field of a subjects row.
            ArrayList<String> list1 = CursorRowList.startRowList(result3);

            while (result3.isAfterLast() == false) {
                CursorColumnCollector.addColumnAndAdvance(result3, 0, list1);
            }

            // move the collected items into an array

            String[] subjects = list1.toArray(new String[list1.size()]);
            AlertDialog.Builder builder2 = new AlertDialog.Builder(this);

            builder2.setTitle("Select Subject");
            // add a list

            builder2.setSingleChoiceItems(subjects, 100, new DialogInterface.OnClickListener() {
                // Choosing a subject stores it as SUBJECT with commit, which writes before
                // returning; the value is then read back from the same file as subject.
                @Override
                public void onClick(DialogInterface dialog, int which) {

                    dialog.dismiss();


                    // request data here
                    SharedPreferences preferences22 = getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE);
                    SharedPreferences.Editor editor22 = preferences22.edit();
                    editor22.putString("SUBJECT", subjects[which]);
                    editor22.commit();
                    SharedPreferences sharedPref = getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE);

                    String country= sharedPref.getString("COUNTRY", "ZAMBIA");
                    String grade=sharedPref.getString("DATA", "");
                    String subject= sharedPref.getString("SUBJECT", "");



                    // Topics are the work rows whose database_code equals the chosen subject,
                    // which is bound as a query argument; column 0 of each row becomes a topic
                    // label.
                    Cursor result=db.rawQuery("SELECT * FROM work where database_code=?",new String[]{subject} );

                    if (result.getCount()==0){
                        Toast.makeText(MainActivity.this,"No Subject found",Toast.LENGTH_LONG).show();
                        result.close();
                    }else {
                        ArrayList<String> list = CursorRowList.startRowList(result);

                        while (result.isAfterLast() == false) {
                            CursorColumnCollector.addColumnAndAdvance(result, 0, list);
                        }

                        // move the collected items into an array
                        String[] topics = list.toArray(new String[list.size()]);
                        AlertDialog.Builder builder2 = new AlertDialog.Builder(MainActivity.this);

                        // The subject is placed inside the title text, so subject Physics gives
                        // "SELECT Physics TOPIC".
                        builder2.setTitle("SELECT "+subject+" TOPIC");
                        // add a list

                        builder2.setSingleChoiceItems(topics, 100, new TopicChooserListener( MainActivity.this,topics));

                        // Selection and cancel handling for the topic dialog are done by
                        // TopicChooserListener and CancelExitListener, each given this activity.
                        builder2.setNeutralButton("CANCEL", new CancelExitListener( MainActivity.this));

                        builder2.show();
                        result.close();
                    }



                }
            });


            // The CANCEL button closes the subject dialog and then ends the whole activity.
            builder2.setNeutralButton("CANCEL", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int id) {
                    dialog.cancel();
                    finish();

                }
            });

            builder2.show();
            result3.close();
        }


        sendButton.setOnClickListener(
                new ActionClickListener( this)
        );
        // The theme table decides the background; with no rows, the built-in back drawable is
        // used.
        Cursor result=db.rawQuery("SELECT * FROM theme",null );


        if (result.getCount()==0){

            myLayout2.setBackgroundResource(R.drawable.back);



        }else {


            // Column 1 (background) of each row is Base64 text decoded to image bytes. Every row
            // sets the background in turn, so the last row read is the one that shows.
            while (result.moveToNext()) {
                byte[] decodedString = Base64.decode(result.getString(1), Base64.DEFAULT);


                Bitmap bitmap = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);
                BitmapDrawable background = new BitmapDrawable(getResources(), bitmap);



                myLayout2.setBackground(background);
            }

        }
        result.close();

    }

    /**
     * Assumes the last item in messages is the "Typing..." placeholder that sendMessage added. The
     * removal runs on the calling thread, while the reply is added through runOnUiThread. With an
     * empty list, the remove call throws IndexOutOfBoundsException.
     */
    public final void showBotReply(String message) {
        // Remove the "Typing..." message and replace it
        messages.remove(messages.size() - 1);


        // add the reply on the UI thread
        runOnUiThread(new MessageAddTask(this,message,"Studsys"));


    }

    /**
     * Builds a body of a model name plus a messages array: a system prompt, an optional history
     * message, then the user text. It posts this through the shared queue with a 60000 ms timeout,
     * one retry and a backoff multiplier of 1. Replies go to ResponseCallbacks, which gets the
     * preferences and the question; errors go to ReportCallbacks.
     */
    public final void sendMessage(String userMessage) {



        // The placeholder is added before the request is built, so showBotReply can later remove
        // it as the last item.
        messages.add(new ChatMessage("Typing...", "Studsys"));


        String model = "deepseek/deepseek-v4-flash";

        SharedPreferences sharedPref = getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE);

        String country= sharedPref.getString("COUNTRY", "ZAMBIA");
        String paper= sharedPref.getString("DATA", "");
        // HISTORY is read at send time, so anything stored there since onCreate cleared it is sent
        // along with TOPIC.
        String History= sharedPref.getString("HISTORY", "");
        String topic= sharedPref.getString("TOPIC", "");
        String level= sharedPref.getString("GRADE", "");
        String function= sharedPref.getString("TITLE", "");
        JSONObject jsonBody = new JSONObject();
        try {
            jsonBody.put("model", model);


            // ---- Build messages array ----
            JSONArray messagesArray = new JSONArray();

            // System message (important rules)
            JSONObject systemMessage = new JSONObject();
            systemMessage.put("role", "system");
            // TITLE picks the prompt: "TUTOR" gets the short-lesson teacher wording, and any other
            // value gets the homework-help wording. Both versions add the country, the GRADE text
            // and the DATA text as they are.
            if (function.equals("TUTOR")){
                systemMessage.put(
                        "content",
                        "Act as STUDSYS AI created by Brightpath Learning. " +
                                "Teach using "+country+" syllabus. " +level +
                                "..Do not explain who you are. " +
                                "Use local examples only when necessary." +
                                "Act as a teacher be creative." +
                                "keep your lessons short and precise for the sake of better user interaction." +
                                "as people in our country use we our us for example In USA we...Never use Chinese language. " +
                                paper
                );
            }else{
                systemMessage.put(
                        "content",
                        "Act as STUDSYS AI created by Brightpath Learning. " +
                                "Teach and assist homework using "+country+" syllabus. " +level +
                                "..Do not explain who you are. " +
                                "Use local examples only when necessary.." +
                                "as people in our country use we our us for example In USA we...Never use Chinese language. " +
                                paper
                );
            }

            messagesArray.put(systemMessage);

            // Include history if available
            if (!History.isEmpty()) {
                // Earlier turns go as one extra user message. For example, HISTORY "Q1 A1" and
                // TOPIC "Cells" give "Previous conversation:\nQ1 A1\n\nCurrent topic: Cells".
                JSONObject historyMessage = new JSONObject();
                historyMessage.put("role", "user");
                historyMessage.put(
                        "content",
                        "Previous conversation:\n" + History +
                                "\n\nCurrent topic: " + topic
                );
                messagesArray.put(historyMessage);
            }

            // User question
            JSONObject userMessageObject = new JSONObject();
            // The current question is added last, after the system rules and history.
            userMessageObject.put("role", "user");
            userMessageObject.put("content", userMessage);

            messagesArray.put(userMessageObject);

            jsonBody.put("messages", messagesArray);

        } catch (JSONException e) {
            // A JSON build error is shown as a toast and then rethrown, which ends this call
            // before any request is queued.
            Toast.makeText(this,e.toString(),Toast.LENGTH_LONG).show();
            throw new RuntimeException(e);
        }








        // Build the request; the auth headers are added in getHeaders()
        Request request = new JsonObjectRequest(1, apiUrl, jsonBody, new ResponseCallbacks(this,sharedPref,userMessage), new ReportCallbacks(this)) {
            // Volley asks for headers when it performs the request, so the API key is read from
            // preferences at that point, not when the request is built. The helper is given the
            // "Bearer " prefix, the stored key and the Authorization header name.
            @Override
            public Map<String, String> getHeaders() {
                HashMap<String, String> headers = new HashMap<String, String>();
                String API_KEY= sharedPref.getString("API", "");
                MapPutHelper.putConcatenated("Bearer ", API_KEY, headers, "Authorization");
                headers.put("Content-Type", "application/json");
                return headers;
            }
        };

        // set the request's retry policy
        request.setRetryPolicy(new com.android.volley.DefaultRetryPolicy(60000, 1, 1));



        // Add the request to the queue
        QueueProvider.forContext(getApplicationContext()).add(request);
    }







    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.history_ai,menu);
        return true;
    }



    /**
     * Called once the TextToSpeech engine finishes starting; only a successful start leads to
     * setting the UK English language.
     */
    @Override
    public void onInit(int status) {
        if (status==TextToSpeech.SUCCESS){
            int language=textToSpeech.setLanguage(Locale.UK);
            // A missing or unsupported language is logged and speech is stopped, but the engine is
            // kept until onDestroy.
            if (language==TextToSpeech.LANG_MISSING_DATA||language==TextToSpeech.LANG_NOT_SUPPORTED){
                Log.e("TTS","This Language is not supported");
                textToSpeech.stop();


            }


        }else {
            Log.e("TTS","Initilization Failed!");
        }

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // The clear_history item opens MY_LIST2_TEACHERS and finishes this screen; any other item
        // returns false, leaving it unhandled here.
        if (id==R.id.clear_history){
            Intent test=new Intent(MainActivity.this, MY_LIST2_TEACHERS.class);
            startActivity(test);
            finish();
            return true;
        }




        return false;
    }

    /**
     * Stops any speech in progress when the screen leaves the foreground.
     */
    @Override
    public void onPause() {
        super.onPause();
        textToSpeech.stop();
    }

    /**
     * Releases the text-to-speech engine before the superclass teardown runs.
     */
    @Override
    protected void onDestroy() {
        textToSpeech.shutdown();
        super.onDestroy();
    }
}
