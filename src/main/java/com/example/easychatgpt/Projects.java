/*
 * Runs a teacher-facing AI chat screen backed by a local SQLite file and a chat-completions HTTP
 * endpoint. onCreate opens or creates the database, builds the chat list, clears the stored
 * conversation history and asks the user to pick a subject and then a topic from database rows.
 * loadTopicDocument writes a stored Base64 PDF for the current topic to disk, extracts its text
 * into the shared preferences, and then greets the user after short delays. requestAiReply reads
 * those preferences to build the request messages and queues a POST whose reply goes to
 * ChatResponseCallback. All steps share one preferences file and the messages list, where a
 * "Typing..." placeholder is added and later replaced.
 */
package com.example.easychatgpt;

import com.android.volley.toolbox.JsonObjectRequest;

import android.annotation.SuppressLint;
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
import android.os.Handler;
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

import app.ui2.ChatAdapter;
import app.ui2.ChatMessage;
import app.ui2.ChatResponseCallback;
import app.ui2.CancelExitListener;
import app.ui2.NetworkErrorHandler;
import app.ui2.ReplyRunnable;
import app.ui2.TopicSelectListener;
import app.ui2.ViewClickHandler;

import com.lowagie.text.pdf.PdfReader;
import com.lowagie.text.pdf.parser.PdfTextExtractor;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;

import queue.QueueProvider;
import zw.co.gotronicsafrica.bursys.MY_LIST2_TEACHERS;
import zw.co.gotronicsafrica.bursys.PROJECTS;
import zw.co.gotronicsafrica.studsys66666.R;

/**
 * Holds the open database, the chat list and its adapter, and a text-to-speech engine that is
 * created in onCreate, stopped in onPause and shut down in onDestroy.
 */
public class Projects extends AppCompatActivity implements TextToSpeech.OnInitListener {
    public static final int defaultIndex = 0;
    /**
     * Opened once in onCreate and used by the dialogs, the options menu and loadTopicDocument; it
     * is never closed in this class.
     */
    public SQLiteDatabase database;
    public RecyclerView chatRecycler;
    public EditText messageInput;
    public ImageButton sendButton;
    public RelativeLayout backgroundLayout;
    public ChatAdapter chatAdapter;
    /**
     * Backs chatAdapter; replaceTypingWith assumes the last element is the current "Typing..."
     * placeholder.
     */
    public List<ChatMessage> messages;
    /**
     * Chat-completions endpoint that requestAiReply posts to.
     */
    public String apiUrl = "https://openrouter.ai/api/v1/chat/completions";
    /**
     * a2 is reused: the saved-projects dialog fills it with project names and reads it again on
     * each click, while loadTopicDocument overwrites it with question text, so it must not be
     * reassigned while that dialog is open. a9 holds the picture column from loadTopicDocument's
     * query.
     */
    public String[] a2, a9;
    public TextToSpeech textToSpeech;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Every later step depends on the layout and the database being ready, so the layout is
        // set and the engine created first.
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_main_ai);

// The engine initialises asynchronously and reports back through onInit on this activity.
textToSpeech=new TextToSpeech(this,this);
        messages = new ArrayList<>();

        chatRecycler = findViewById(R.id.recycler_view);
        TextView welcomeTextView = findViewById(R.id.welcome_text);
        messageInput = findViewById(R.id.message_edit_text);
        sendButton = findViewById(R.id.send_btn);
        backgroundLayout = (RelativeLayout) findViewById(R.id.backix);

        String path2;
        // From Android 10 on, the app-specific external files directory is used; on older versions
        // the shared external storage root is used. Both resolve to the same relative folder and
        // file name.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            final File dir = new File(getApplicationContext().getExternalFilesDir(null)
                    + "/TEACHER STUDSYS+ Database");
            path2=dir+"/work2.db";


        }
        else
            path2 = Environment.getExternalStorageDirectory() + "/TEACHER STUDSYS+ Database/work2.db";

        // The folder is not created here, so it must already exist or opening the file fails.
        database =SQLiteDatabase.openOrCreateDatabase(new File(path2),null);
        // Keeps the database in rollback-journal mode, so no write-ahead log files are kept next
        // to the database file.
        database.disableWriteAheadLogging();

        // Create the tables if they do not exist
        database.execSQL("CREATE TABLE IF NOT EXISTS scores(name VARCHAR,level VARCHAR,subject VARCHAR,topic VARCHAR,score INT,date VARCHAR);");
        // Extends the quizzz layout with answered, mark_image and name columns; nothing in this
        // class reads it.
        database.execSQL("CREATE TABLE IF NOT EXISTS quizzz3 (title VARCHAR,question VARCHAR,opt1 VARCHAR,opt2 VARCHAR,opt3 VARCHAR,opt4 VARCHAR,correct VARCHAR,picture VARCHAR,answered VARCHAR,mark_image VARCHAR,name VARCHAR);");

        // Same columns as scores; rows whose topic is '0' are listed as subjects in the first
        // dialog below.
        database.execSQL("CREATE TABLE IF NOT EXISTS subjects(name VARCHAR,level VARCHAR,subject VARCHAR,topic VARCHAR,score INT,date VARCHAR);");

        database.execSQL("CREATE TABLE IF NOT EXISTS topics(name VARCHAR,date VARCHAR);");

        database.execSQL("CREATE TABLE IF NOT EXISTS grade(teacher VARCHAR,grade VARCHAR);");
        database.execSQL("CREATE TABLE IF NOT EXISTS level(grade VARCHAR,teacher VARCHAR);");

        database.execSQL("CREATE TABLE IF NOT EXISTS theme(title VARCHAR,background VARCHAR,x VARCHAR);");
        // loadTopicDocument reads this table by title, and its picture column (index 7) holds the
        // Base64 text of a PDF.
        database.execSQL("CREATE TABLE IF NOT EXISTS quizzz (title VARCHAR,question VARCHAR,opt1 VARCHAR,opt2 VARCHAR,opt3 VARCHAR,opt4 VARCHAR,correct VARCHAR,picture VARCHAR);");


        // The options menu lists rows from here whose topic is 'MY SAVED PROJECTS', taking the
        // name column.
        database.execSQL("CREATE TABLE IF NOT EXISTS projects(name VARCHAR,content VARCHAR,topic VARCHAR);");
        database.execSQL("CREATE TABLE IF NOT EXISTS structured_questions(name VARCHAR,content VARCHAR,topic VARCHAR);");



// Initialize adapter with your messages
        chatAdapter = new ChatAdapter(messages, this);
        chatRecycler.setAdapter(chatAdapter);

        // Orientation 1 is vertical and the layout is not reversed.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, 1,false);

        // New rows are laid out from the top of the list instead of being anchored to the bottom.
        layoutManager.setStackFromEnd(false);


        chatRecycler.setLayoutManager(layoutManager);

 // Every method in this class reads and writes this one preferences file, under keys such as
 // TITLE, SUBJECT, TOPIC, DATA and HISTORY.
 SharedPreferences   settings = getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE);



        String COUNTRY = settings.getString("COUNTRY", "ZAMBIA");
        String DATA = settings.getString("DATA", "");



        String TITLE = settings.getString("TITLE", "");

        String HINT = settings.getString("HINT", "");

        // TITLE decides the flow later: only the value "PROJECTS" adds a system prompt in
        // requestAiReply and a project request in loadTopicDocument.
        getSupportActionBar().setTitle(TITLE);
        messageInput.setHint(HINT);


        // HISTORY is emptied each time the screen is created, so requestAiReply sends no "Previous
        // conversation" message until something stores history again.
        settings = getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putString("HISTORY", "");
        editor.apply();


        // Column 0 is the subject name, and date is compared as text, so the order is lexical.
        final Cursor empCursor= database.rawQuery("SELECT * FROM subjects where topic='0'  order by date desc",null);

        // With no subject rows, only a toast is shown and the screen stays open with no topic
        // chosen.
        if (empCursor.getCount()==0) {
            Toast.makeText(this, "No Subject found",Toast.LENGTH_LONG).show();
            empCursor.close();


        } else {

            final ArrayList<String> arr = new ArrayList<String>();
            empCursor.moveToFirst();

            while (!empCursor.isAfterLast())
            {

                arr.add(empCursor.getString(0));
                empCursor.moveToNext();



            }
            // The names are copied into an array so the cursor can be closed while the dialog is
            // still open.
            final String[] subjectNames=arr.toArray(new String[0]);
            AlertDialog.Builder builder=new AlertDialog.Builder(this);
            builder.setTitle("Select Subject");
            // Initial checked index for the dialog; with 100 or fewer subjects it matches no row,
            // so nothing starts selected.
            int checkedItem=100;


            builder.setSingleChoiceItems (subjectNames, checkedItem, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int whichButton) {
                    // Picking an entry closes the subject dialog at once, before the topic dialog
                    // is built.
                    dialog.dismiss();

                    SharedPreferences sett = getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE);
                    SharedPreferences.Editor ssete = sett.edit();
                ssete.putString("SUBJECT",subjectNames[whichButton]);
                ssete.putString("SUBJECT2",subjectNames[whichButton]);
                // commit writes synchronously, so the read of SUBJECT just below returns the name
                // that was picked.
                ssete.commit();

                    // Offer the topics of the chosen subject
                    SharedPreferences subjectSettings = getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE);
                    String COUNTRY = subjectSettings.getString("COUNTRY", "ZAMBIA");
                    String DATA = subjectSettings.getString("DATA", "");
                    String SUBJECT = subjectSettings.getString("SUBJECT", "");

                    // Topic names come from column 0 of the work table rows whose database_code
                    // equals the chosen subject name.
                    Cursor topicCursor = database.rawQuery("SELECT * FROM work where database_code=?", new String[]{SUBJECT});
                    // An empty result shows a toast and no topic dialog, leaving the subject
                    // already saved.
                    if (topicCursor.getCount()==0) {
                        Toast.makeText(Projects.this, "No Subject found",Toast.LENGTH_LONG).show();
                        topicCursor.close();
                    } else {
                        ArrayList<String> topics = new ArrayList<String>();
                        topicCursor.moveToFirst();
                        while (!topicCursor.isAfterLast())
                        {
                            topics.add(topicCursor.getString(0));
                            topicCursor.moveToNext();
                        }
                        String[] topicNames = topics.toArray(new String[0]);
                        AlertDialog.Builder topicBuilder = new AlertDialog.Builder(Projects.this);
                        // For example, picking "Maths" gives the title "SELECT Maths TOPIC".
                        topicBuilder.setTitle("SELECT " + SUBJECT + " TOPIC");
                        // The same index trick as above leaves no topic pre-selected; what a
                        // choice does is left to TopicSelectListener.
                        topicBuilder.setSingleChoiceItems(topicNames, 100, new TopicSelectListener(Projects.this, topicNames));
                        topicBuilder.setNeutralButton("CANCEL", new CancelExitListener(Projects.this));
                        topicBuilder.show();
                        topicCursor.close();
                    }




                }
            });
            // Cancelling the subject choice closes this screen instead of leaving it without a
            // subject.
            builder.setNeutralButton("CANCEL", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int whichButton) {
                    dialog.cancel();
                    finish();
                }
            });
            builder.show();

            // Runs right after show returns; the dialog only uses the copied array, not the
            // cursor.
            empCursor.close();








        }



        sendButton.setOnClickListener(new ViewClickHandler(this));


        // Column 1 of each theme row is a Base64-encoded image; with an empty table a bundled
        // drawable is used instead.
        final Cursor mCur= database.rawQuery("SELECT * FROM theme",null);
        if (mCur.getCount()==0){
            backgroundLayout.setBackgroundResource(R.drawable.back);
        }
        else {
            // Each row replaces the background set by the one before, so the last row returned is
            // the one that shows.
            while (mCur.moveToNext()) {
                byte[] decodedString = Base64.decode(mCur.getString(1), Base64.DEFAULT);
                Bitmap e22 = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);

                BitmapDrawable ob = new BitmapDrawable(getResources(), e22);
                backgroundLayout.setBackground(ob);


            }
        }
        mCur.close();
    }

    /**
     * Swaps the trailing "Typing..." entry for a real reply. The list must not be empty, because
     * remove(size - 1) throws when it is.
     */
    public final void replaceTypingWith(final String reply) {
        messages.remove(messages.size() - 1);
        // The list removal happens on the calling thread, while adding the reply is posted to the
        // UI thread through ReplyRunnable.
        runOnUiThread(new ReplyRunnable(this, reply, "Studsys"));
    }



    /**
     * Adds a placeholder, builds the JSON body from the preferences and the given prompt, and
     * queues the request; the reply is handled by ChatResponseCallback.
     */
    public final void requestAiReply(final String prompt) {
        // The response handling is expected to replace this placeholder, for example through
        // replaceTypingWith.
        messages.add(new ChatMessage("Typing...", "Studsys"));

        SharedPreferences apiSettings = getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE);

        String COUNTRY = apiSettings.getString("COUNTRY", "ZAMBIA");
        String DATA = apiSettings.getString("DATA", "");
        String HISTORY = apiSettings.getString("HISTORY", "");

        String TOPIC = apiSettings.getString("TOPIC", "");

        // The level in the system prompt comes from the GRADE key, and the subject from the
        // SUBJECT key.
        String level = apiSettings.getString("GRADE", "");
        String SUBJECT2 = apiSettings.getString("SUBJECT", "");
        String TITLE = apiSettings.getString("TITLE", "");
        JSONObject jsonBody = new JSONObject();

        try {
            // The model identifier is sent as a fixed string in the body.
            jsonBody.put("model", "deepseek/deepseek-v4-flash");

            JSONArray messagesArray = new JSONArray();

            JSONObject systemMessage = new JSONObject();
            systemMessage.put("role", "system");

// The system message is built and added only when TITLE is "PROJECTS"; for any other title the
// array starts with the history message or the user prompt.
if(TITLE.equals("PROJECTS")){
    // Joins the country, grade, subject and topic with DATA, which holds the PDF text that
    // loadTopicDocument stored, and then appends a complete example project to use as a template
    // for the reply.
    systemMessage.put("content", "Act as STUDSYS AI created by Brightpath Labs. Teach and assist with projects using " + COUNTRY + " syllabus. " + "LEVEL:" + level + "...SUBJECT:" + SUBJECT2 + "...SYLLABUS " + "TOPIC: " + TOPIC + ".Do not explain who you are.And dont mention the format i provided just assist.Use listview and numbering instead of tables Use local examples only when necessary..as people in our country use we our us for example In USA we...Never use Chinese language. " + DATA + "\n\n\nOUR EXAMPLE PROJECT: HBC PROJECT\n\n" +
            "NAME OF SCHOOL: ______________________________\\n\" +\n" +
            "                                \"NAME OF LEARNER: ______________________________\\n\" +\n" +
            "                                \"LEVEL: Grade 7\\n\" +\n" +
            "                                \"LEARNING AREA: English\\n\" +\n" +
            "                                \"PROJECT TITLE: Understanding Punctuation: How Proper Punctuation Improves My Writing\\n\" +\n" +
            "                                \"SYLLABUS TOPIC: Writing\\n\" +\n" +
            "\n" +
            "\n" +
            "\n" +
            "PROJECT OBJECTIVES\n" +
            "1. To explore the different types of punctuation marks and their uses.\n" +
            "2. To improve my writing clarity by using punctuation correctly.\n" +
            "3. To identify common punctuation errors in my writing and correct them.\n" +
            "4. To demonstrate how punctuation affects meaning in sentences.\n" +
            "5. To apply punctuation rules in short stories, essays, and daily writing exercises.\n\n" +
            "STAGE 1: PROBLEM IDENTIFICATION\n\n" +
            "1.1 Description of the problem, innovation, or identified gap\n" +
            "- Many students, including myself, make mistakes in punctuation, which can change the meaning of sentences.\n" +
            "- Incorrect punctuation leads to unclear communication, affecting academic performance and daily writing.\n" +
            "- In school, teachers often emphasize spelling and grammar, but punctuation is sometimes overlooked.\n\n" +
            "1.2 Brief statement of intent\n" +
            "- I intend to investigate punctuation usage in my writing and explore how correct punctuation improves clarity and understanding.\n\n" +
            "1.3 Design / Project specifications or parameters\n" +
            "- Identify and list all common punctuation marks.\n" +
            "- Observe my writing for punctuation mistakes.\n" +
            "- Correct errors and note improvements in clarity.\n" +
            "- Apply punctuation rules in daily writing exercises.\n" +
            "- Create a small poster summarizing punctuation rules.\n\n" +
            "STAGE 2: INVESTIGATIONS OF RELATED IDEAS\n\n" +
            "2.1 Evidence of a related idea\n" +
            "Idea 1: School grammar worksheets\n" +
            "- Used in classrooms to practice punctuation and sentence construction.\n" +
            "Idea 2: Online punctuation games\n" +
            "- Educational games designed to teach punctuation marks and their correct usage.\n" +
            "Idea 3: Story editing exercises\n" +
            "- Students review and correct sentences in stories for punctuation and grammar errors.\n\n" +
            "2.2 Analysis of ideas\n\n" +
            "Idea 1: School grammar worksheets\n" +
            "Merits:\n" +
            "- Easy to follow step-by-step exercises.\n" +
            "- Can be used in class or at home.\n" +
            "- Provides immediate feedback.\n" +
            "Demerits:\n" +
            "- May become repetitive and boring.\n" +
            "- Limited real-life context.\n" +
            "- Does not always explain why errors occur.\n\n" +
            "Idea 2: Online punctuation games\n" +
            "Merits:\n" +
            "- Interactive and engaging.\n" +
            "- Reinforces learning through repetition.\n" +
            "- Allows self-paced practice.\n" +
            "Demerits:\n" +
            "- Requires internet access.\n" +
            "- May be distracting if not focused.\n" +
            "- Sometimes limited in scope for advanced punctuation.\n\n" +
            "Idea 3: Story editing exercises\n" +
            "Merits:\n" +
            "- Practical application in real writing.\n" +
            "- Improves both reading and writing skills.\n" +
            "- Encourages critical thinking.\n" +
            "Demerits:\n" +
            "- Can be time-consuming.\n" +
            "- May require teacher guidance.\n" +
            "- Feedback may not be immediate.\n\n" +
            "2.3 Overall quality of presentation\n" +
            "- Story editing exercises are highly effective because they combine learning with practical writing applications.\n\n" +
            "STAGE 3: GENERATION OF IDEAS/POSSIBLE SOLUTIONS\n\n" +
            "3.1 Evidence of possible solution\n" +
            "Solution 1: Create a personal punctuation diary to track daily usage.\n" +
            "Solution 2: Make a punctuation chart poster for reference in class.\n" +
            "Solution 3: Conduct mini quizzes with friends to practice correct punctuation.\n\n" +
            "3.2 Merits/advantages of each solution\n\n" +
            "Solution 1 merits:\n" +
            "- Helps identify personal mistakes.\n" +
            "- Encourages daily practice.\n" +
            "- Shows measurable improvement over time.\n\n" +
            "Solution 2 merits:\n" +
            "- Provides quick reference for punctuation rules.\n" +
            "- Visual aid helps memory retention.\n" +
            "- Can be displayed in the classroom.\n\n" +
            "Solution 3 merits:\n" +
            "- Encourages teamwork and collaboration.\n" +
            "- Makes learning fun and interactive.\n" +
            "- Reinforces correct usage in a social setting.\n\n" +
            "3.3 Demerits/disadvantages of each solution\n\n" +
            "Solution 1 demerits:\n" +
            "- Requires consistent effort.\n" +
            "- May be time-consuming.\n" +
            "- Limited peer feedback.\n\n" +
            "Solution 2 demerits:\n" +
            "- Can be ignored if not placed visibly.\n" +
            "- Limited interactivity.\n" +
            "- May not address personal errors directly.\n\n" +
            "Solution 3 demerits:\n" +
            "- Dependent on friends’ participation.\n" +
            "- May become competitive and distracting.\n" +
            "- Requires guidance to correct mistakes.\n\n" +
            "3.4 Overall quality of presentation\n" +
            "- Combining a punctuation diary with visual aids and mini quizzes provides comprehensive learning opportunities.\n\n" +
            "STAGE 4: DEVELOPMENT/REFINEMENT OF CHOSEN IDEA\n\n" +
            "4.1 Indication of choice\n" +
            "- I chose to create a punctuation diary supplemented by a classroom punctuation chart and weekly mini quizzes.\n\n" +
            "4.2 Justification of choice\n" +
            "Reason 1:\n" +
            "- The diary allows daily self-assessment and tracking of mistakes.\n" +
            "Explanation:\n" +
            "- Writing daily helps me notice recurring errors and monitor progress over time.\n\n" +
            "Reason 2:\n" +
            "- The chart and quizzes provide reinforcement and interactive practice.\n" +
            "Explanation:\n" +
            "- Visual aids and social learning help retain rules and apply them correctly in various contexts.\n\n" +
            "4.3 Developments/refinements\n" +
            "- Add color coding to the punctuation chart to highlight each punctuation mark.\n" +
            "- Include example sentences in the diary to demonstrate correct usage.\n" +
            "- Schedule weekly mini quizzes with friends and classmates for interactive learning.\n\n" +
            "4.4 Overall presentation\n" +
            "- The final solution combines individual learning, visual aids, and collaborative practice to improve punctuation understanding and writing clarity.\n\n" +
            "STAGE 5: PRESENTATION OF THE FINAL SOLUTION\n\n" +
            "5.1 Artefact\n" +
            "- Punctuation diary with daily entries and corrections.\n" +
            "- Illustrated punctuation chart for classroom display.\n\n" +
            "5.2 Service\n" +
            "- Short presentations to classmates on punctuation rules and common mistakes.\n\n" +
            "5.3 Product\n" +
            "- Improved written assignments demonstrating proper punctuation use.\n\n" +
            "STAGE 6: EVALUATION AND RECOMMENDATIONS\n\n" +
            "6.1 Relevance to statement of intent\n" +
            "- The project helped me identify, correct, and apply punctuation rules, improving clarity in writing.\n\n" +
            "6.2 Challenges encountered\n" +
            "- Remembering all punctuation rules.\n" +
            "- Staying consistent with daily diary entries.\n" +
            "- Engaging friends for mini quizzes.\n" +
            "Solutions:\n" +
            "- Created simple reminders on sticky notes.\n" +
            "- Set a daily writing schedule.\n" +
            "- Organized scheduled quiz sessions.\n\n" +
            "6.3 Recommendations\n" +
            "1. Encourage classmates to maintain their own punctuation diaries.\n" +
            "2. Display punctuation charts in classrooms and libraries.\n" +
            "3. Use interactive online games for additional practice.\n" +
            "4. Organize regular writing competitions to reinforce punctuation.\n" +
            "5. Review punctuation exercises periodically to maintain skills.\n");


    // Placed inside the if block, so no empty system message is ever sent.
    messagesArray.put(systemMessage);
}

            // Skipped when HISTORY is empty, which is always the case right after onCreate has
            // cleared it.
            if (!HISTORY.isEmpty()) {
                JSONObject historyMessage = new JSONObject();
                historyMessage.put("role", "user");
                // For example, HISTORY "Q1...A1" and TOPIC "Fractions" give "Previous
                // conversation:\nQ1...A1\n\nCurrent topic: Fractions".
                historyMessage.put("content", "Previous conversation:\n" + HISTORY + "\n\nCurrent topic: " + TOPIC);
                messagesArray.put(historyMessage);
            }

            JSONObject userMessage = new JSONObject();
            userMessage.put("role", "user");
            userMessage.put("content", prompt);
            // The prompt is always the last message, after the optional system and history
            // messages.
            messagesArray.put(userMessage);

            jsonBody.put("messages", messagesArray);

        } catch (JSONException e) {
            // The error is shown and then rethrown, so no request is queued and the placeholder
            // added above stays in the list.
            Toast.makeText(this, e.toString(), Toast.LENGTH_LONG).show();
            throw new RuntimeException(e);
        }

        // POST request with the bearer key as header
        Request chatRequest = new JsonObjectRequest(1, apiUrl, jsonBody,
                new ChatResponseCallback(this, apiSettings, prompt), new NetworkErrorHandler(this)) {
            // The headers are built only when Volley asks for them, so the key in the API
            // preference is read at send time rather than when the request object is created.
            @Override
            public Map<String, String> getHeaders() {
                Map<String, String> headers = new HashMap<>();
                // An empty or missing API value still sends the header, as "Bearer " followed by
                // nothing.
                headers.put("Authorization", "Bearer " + apiSettings.getString("API", ""));
                headers.put("Content-Type", "application/json");
                return headers;
            }
        };

        // With a 60000 ms timeout, one retry and a multiplier of 1.0, Volley makes at most two
        // attempts: the first waits 60 s and the second 60000 + 60000 × 1.0 = 120 s before the
        // error handler runs.
        chatRequest.setRetryPolicy(new DefaultRetryPolicy(60000, 1, 1.0f));
        // The queue is fetched with the application context, not with this activity.
        QueueProvider.forContext(getApplicationContext()).add(chatRequest);
    }

    /**
     * The super call is skipped on purpose, so Back always opens the teachers list and closes this
     * screen instead of simply popping it.
     */
    @SuppressLint({"MissingSuperCall", "GestureBackNavigation"})
    @Override
    public void onBackPressed() {
        startActivity(new Intent(this, MY_LIST2_TEACHERS.class));
        finish();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {


        // Items from this menu are handled by the ids in onOptionsItemSelected.
        getMenuInflater().inflate(R.menu.history_ai, menu);


        return true;
    }


    @Override
    public void onInit(int status) {
        // Called once the engine created in onCreate has finished initialising.
        if (status == TextToSpeech.SUCCESS) {
            // Set language
            int result = textToSpeech.setLanguage(Locale.UK);
            if (result == TextToSpeech.LANG_MISSING_DATA ||
                    result == TextToSpeech.LANG_NOT_SUPPORTED) {
                Log.e("TTS", "This Language is not supported");
                // An unsupported language is only logged, and the engine is left alive for later
                // speak calls.
                textToSpeech.stop();
            }
        } else {
            Log.e("TTS", "Initilization Failed!");
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {


        // Returning true marks the item as handled; any other id falls through to false.
        switch (item.getItemId()) {
            case R.id.clear_history:

                    // This item only leaves for the teachers list and closes this screen; HISTORY
                    // is emptied when this activity is created again.
                    startActivity(new Intent(this, MY_LIST2_TEACHERS.class));
            finish();
            return true;

            case R.id.projects:

                // Column 0 of matching rows is the project name that the list shows.
                Cursor ssm = database.rawQuery("SELECT * FROM projects where topic='MY SAVED PROJECTS'" , null);
                if (ssm.getCount()==0) {


                    AlertDialog alertDialog = new AlertDialog.Builder(this).create();
                    alertDialog.setIcon(R.mipmap.ic_launcher);
                    alertDialog.setTitle("Alert");

                    // The alert can only be closed through its button, which has no action of its
                    // own besides closing the alert.
                    alertDialog.setCancelable(false);
                    alertDialog.setMessage("NO MY SAVED PROJECTS FOUND");
                    alertDialog.setButton(AlertDialog.BUTTON_NEUTRAL, "0K",new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {





                        }
                    });

                    alertDialog.show();

                } else {



                    final ArrayList<String> arrr9 = new ArrayList<String>();
                    ssm.moveToFirst();


                    while (!ssm.isAfterLast())
                    {

                        arrr9.add(ssm.getString(0));
                        ssm.moveToNext();



                    }
                    AlertDialog.Builder builder=new AlertDialog.Builder(Projects.this);

                    builder.setTitle("MY SAVED PROJECTS");
                    // The field is assigned here because the click listener below reads it later,
                    // when a row is tapped.
                    a2=arrr9.toArray(new String[0]);
                    int checkedItem=100;
                    // With cancelling turned off, only a row choice or CANCEL acts on the list.
                    builder.setCancelable(false);


                    builder.setSingleChoiceItems (a2, checkedItem, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int whichButton) {




                            // Get Settings
                            SharedPreferences settings = getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE);
                            SharedPreferences.Editor editor = settings.edit();
                            // The saved project's name is written to both NAME and SUBJECT, which
                            // also changes the SUBJECT that requestAiReply puts into later
                            // prompts.
                            editor.putString("NAME", a2[whichButton]);
                            editor.putString("SUBJECT", a2[whichButton]);
                            editor.commit();
                            Intent intent2 = new Intent(Projects.this, PROJECTS.class);
                            // The dialog is not dismissed before the next screen starts.
                            startActivity(intent2);



                        }
                    });


                    builder.setNeutralButton("CANCEL", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int whichButton) {
                            dialog.cancel();

                        }

                    });



                    builder.show();
                }
            // Closed on both branches, after the names have been copied into the arrays the
            // dialogs use.
            ssm.close();
            return true;

            default:
                return false;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops any speech in progress when the screen leaves the foreground; the engine is kept
        // for reuse.
        textToSpeech.stop();
    }

    @Override
    protected void onDestroy() {
        // Releases the engine before the activity is torn down; no later call in this class uses
        // it.
        textToSpeech.shutdown();
        super.onDestroy();
    }
    /**
     * Looks up the current TOPIC's rows, writes the first row's PDF to new.pdf, stores its text as
     * TXT and DATA, then posts a delayed greeting or project request. It creates Handlers with the
     * calling thread's looper, so it must run on a thread that has one, such as the main thread.
     */
    public final void loadTopicDocument() {
        SharedPreferences sett = getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE);
        String COUNTRY = sett.getString("COUNTRY", "ZAMBIA");
        String DATA = sett.getString("DATA", "");
        String TOPIC = sett.getString("TOPIC", "");



        // Rows are ordered by opt4 as text, highest first, and the row that ends up first supplies
        // the PDF.
        final Cursor ssm= database.rawQuery("SELECT * FROM quizzz where title=?  order by opt4 desc", new String[]{TOPIC});

        // Returns before any file is written or any greeting is shown.
        if (ssm.getCount()==0) {
            Toast.makeText(this,"NO DOCUMENT DATA FOUND",Toast.LENGTH_LONG).show();
            ssm.close();
            return;


        } else {
            final ArrayList<String> arr = new ArrayList<String>();
            final ArrayList<String> arr2 = new ArrayList<String>();
            final ArrayList<String> arr3 = new ArrayList<String>();
            final ArrayList<String> arr4 = new ArrayList<String>();
            final ArrayList<String> arr5 = new ArrayList<String>();
            final ArrayList<String> arr6 = new ArrayList<String>();
            final ArrayList<String> arr7 = new ArrayList<String>();
            ssm.moveToFirst();



            // Columns 1 to 7 are copied row by row into seven parallel lists.
            while (!ssm.isAfterLast())
            {


                arr.add(ssm.getString(1));
                arr2.add(ssm.getString(2));
                arr3.add(ssm.getString(3));
                arr4.add(ssm.getString(4));
                arr5.add(ssm.getString(5));
                arr6.add(ssm.getString(6));
                arr7.add(ssm.getString(7));
                ssm.moveToNext();


            }
            a2=arr.toArray(new String[0]);
            String[] a7=arr6.toArray(new String[0]);
            // a9[0] is the picture value of the first row in opt4 order and is the only one used
            // below.
            a9=arr7.toArray(new String[0]);


            String[] a5=arr2.toArray(new String[0]);
            String[] a6=arr3.toArray(new String[0]);
            String[] a8=arr4.toArray(new String[0]);
            ssm.close();






        }
        // Write the stored document to a PDF file
        try {
            FileOutputStream fos;

            String path;
            // The same folder is chosen as for the database in onCreate, with new.pdf as the file
            // name.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                final File dir = new File(getApplicationContext().getExternalFilesDir(null)
                        + "/TEACHER STUDSYS+ Database");
                path=dir+"/new.pdf";


            }
            else
                path = Environment.getExternalStorageDirectory() + "/TEACHER STUDSYS+ Database/new.pdf";


            // Each call overwrites any earlier new.pdf at that path.
            fos = new FileOutputStream(new File(path));


            // The Base64 text is decoded to raw bytes and written as the whole file.
            fos.write(Base64.decode(a9[0], Base64.DEFAULT));

            try {
                fos.close();
            } catch (IOException e) {
                e.printStackTrace();
            }


        } catch (IOException e) {
            e.printStackTrace();
            return;
        }

        try {


            String path;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                final File dir = new File(getApplicationContext().getExternalFilesDir(null)
                        + "/TEACHER STUDSYS+ Database");
                path=dir+"/new.pdf";


            }
            else
                path = Environment.getExternalStorageDirectory() + "/TEACHER STUDSYS+ Database/new.pdf";


            // Reads back the file written just above through the same path logic.
            PdfReader reader = new PdfReader(String.valueOf(path));
            int n = reader.getNumberOfPages();
            StringBuilder data = new StringBuilder();


            // Pages are numbered from 1 to n inclusive; for example, three pages give their three
            // texts, each followed by a blank line.
            for (int i=1; i<=n; i++) {
                String text = new PdfTextExtractor(reader).getTextFromPage(i);


                data.append(text).append("\n\n");
            }

            // Page 1 is extracted a second time on its own for the TXT key.
            String text = new PdfTextExtractor(reader).getTextFromPage(1);



            // Surrounding whitespace is trimmed and exactly one trailing newline is added.
            text=text.trim()+"\n";
            sett = getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE);
            SharedPreferences.Editor ssete = sett.edit();
            ssete.putString("TXT", text);
            ssete.putString("DATA", data.toString());
            // commit finishes before the delayed steps read DATA, so requestAiReply sends the new
            // PDF text in its system prompt.
            ssete.commit();

            String message = messageInput.getText().toString();


            // Show a typing placeholder, then answer after short delays
            Handler handler = new Handler();
            // First step: after 100 ms a "Typing..." entry is added to the list.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    messages.add(new ChatMessage("Typing...", "Studsys"));

                    // Second step: 300 ms after that (about 400 ms in total) the placeholder is
                    // replaced.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {

                            // Get Settings
                            SharedPreferences settings = getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE);
                            String COUNTRY = settings.getString("COUNTRY", "ZAMBIA");
                            String DATA = settings.getString("DATA", "");


                            String TITLE = settings.getString("TITLE", "");

                            String HINT = settings.getString("HINT", "");



                            // Only the "PROJECTS" title asks the model for a project; any other
                            // title gets a fixed topic greeting.
                            if (TITLE.equals("PROJECTS")) {


                                // Removes the placeholder added in the first step and shows this
                                // notice in its place.
                                replaceTypingWith("Hi! \uD83D\uDC4B i'm preparing your project please wait..");


                                // Third step: about 200 ms later (around 600 ms after the call)
                                // the request is sent.
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        String prompt = "Give me a project.just return the project only dont comment... starting with PROJECT TITLE like this  PROJECT TITLE: my project..use the correct for each level or grade you should we have projects for infants or lower grades and we have something for higher grades.Explain how to submit it at the end. ";


                                            // requestAiReply adds its own new placeholder after
                                            // the notice, which the response handling then
                                            // replaces.
                                            requestAiReply(prompt);

                                    }
                                }, 200);



                            } else {
                                // TOPIC is the value read at the start of this method, captured by
                                // the runnable.
                                String response = "Okay our topic is "+TOPIC+"\n\nWhat do you want to know today?";




                                // Replaces the placeholder from the first step with the greeting.
                                replaceTypingWith(response);

                                // QUEUE_FLUSH drops anything still queued on the engine so the
                                // greeting is spoken at once.
                                textToSpeech.speak(response,TextToSpeech.QUEUE_FLUSH, null);
                            }





                        }
                    }, 300);
                }
            }, 100);

            // The posted runnables never use the reader, so closing it here does not affect them.
            reader.close();


        }

        catch (Exception e)
        {
            // Any failure while reading the PDF or saving its text is only printed, and no
            // greeting is scheduled when it happens before the handler is posted.
            System.out.println(e);
        }



    }

}
