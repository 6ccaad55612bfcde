/*
 * Lets a teacher pick a subject and topic from a local SQLite database, tick lesson sections and
 * add free-text guidance, then sends a chat-completion request whose single user message asks for
 * a paged HTML5 lesson. onCreate opens work2.db, creates any missing tables, fills the subject
 * spinner from subjects rows and the topic spinner from work rows, and wires the button to
 * createLesson. Spinner choices are written to the MyApp_Settings00xbn preferences, which
 * createLesson reads back along with the grade and syllabus text. The reply's content is appended
 * to generatedHtml and stored under HTML in the same preferences, and then WEBVIEW2 is opened.
 */
package zw.co.gotronicsafrica.bursys;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Toast;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.ui.DialogFactory;
import app.ui2.CursorColumnCollector;
import app.ui2.CursorRowList;
import app.ui2.MapPutHelper;
import app.ui2.StoragePathHelper;

import queue.QueueProvider;

import zw.co.gotronicsafrica.studsys66666.R;

public class CREATE_CONTENT extends android.app.Activity
{
    /**
     * Same value as Context.MODE_PRIVATE; the preference lookups below pass that constant
     * directly.
     */
    public static final int privateMode = android.content.Context.MODE_PRIVATE;

    /**
     * Endpoint that createLesson posts its chat-completion body to, with the headers built in
     * getHeaders.
     */
    public String apiUrl = "https://openrouter.ai/api/v1/chat/completions";


    public Spinner subjectSpinner,topicSpinner ;
    public String[] sectionNames;
    public android.widget.CheckBox lessonNotesCheck, examplesCheck, classActivityCheck,
            questionsCheck, homeworkCheck, answersCheck, assessmentCheck;



    public Button createButton;

    public EditText promptField;

    /**
     * Holds the replies received on this screen, joined together; createLesson only appends to it,
     * so a second lesson's HTML is added after the first before the whole text is saved.
     */
    public   String generatedHtml;


    public CREATE_CONTENT()
    {
        // Format the current date; the result is not kept
        String currentDate = new SimpleDateFormat("EEEE d MMMM yyyy",
                Locale.ENGLISH).format(new Date());

    }

    /**
     * Opened in onCreate and used there for the table setup and both spinner queries, so it must
     * be open before any query runs.
     */
    public SQLiteDatabase db;
    @Override
    public void onBackPressed()
    {

        // Back goes explicitly to MY_LIST2_TEACHERS instead of popping the stack, and finish()
        // removes this screen so it is not left underneath.
        android.content.Intent intent = new android.content.Intent(CREATE_CONTENT.this, MY_LIST2_TEACHERS.class);
        startActivity(intent);
        finish();

    }

    @Override
    public void onCreate(android.os.Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.create_content);



        // Open or create the database file
        if(android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q)
        {
            // From Android Q on, the database lives in the app-specific external files folder, the
            // same path DOWNLOAD_DATA overwrites on those versions; openOrCreateDatabase creates
            // the file but not this folder, so the folder must already exist.
            java.io.File folderq = new java.io.File(getApplicationContext().getExternalFilesDir(null) + "/TEACHER STUDSYS+ Database/");
            java.io.File track20= new java.io.File(folderq,"work2.db");
            db = android.database.sqlite.SQLiteDatabase.openOrCreateDatabase(track20, null);



        }
        else
        {
            // Before Q, the path is built through StoragePathHelper instead.
            java.io.File track20= new java.io.File(StoragePathHelper.appendToStoragePath(new StringBuilder(), "/TEACHER STUDSYS+ Database/work2.db"));
            db = android.database.sqlite.SQLiteDatabase.openOrCreateDatabase(track20, null);




        }

        // With write-ahead logging off, committed changes go straight into work2.db rather than a
        // separate -wal file, so the one file holds the whole database when it is replaced.
        db.disableWriteAheadLogging();
        // Create the tables if they are missing
        db.execSQL("CREATE TABLE IF NOT EXISTS "+"scores"
                +"(name VARCHAR,level VARCHAR,subject VARCHAR,topic VARCHAR,score INT,date VARCHAR);");
        db.execSQL("CREATE TABLE IF NOT EXISTS "+"quizzz3"
                +" (title VARCHAR,question VARCHAR,opt1 VARCHAR,opt2 VARCHAR,opt3 VARCHAR,opt4 VARCHAR,correct VARCHAR,picture VARCHAR,answered VARCHAR,mark_image VARCHAR,name VARCHAR);");
        db.execSQL("CREATE TABLE IF NOT EXISTS "+"subjects"
                +"(name VARCHAR,level VARCHAR,subject VARCHAR,topic VARCHAR,score INT,date VARCHAR);");
        db.execSQL("CREATE TABLE IF NOT EXISTS "+"topics"
                +"(name VARCHAR,date VARCHAR);");
        db.execSQL("CREATE TABLE IF NOT EXISTS "+"grade"
                +"(teacher VARCHAR,grade VARCHAR);");
        db.execSQL("CREATE TABLE IF NOT EXISTS "+"level"
                +"(grade VARCHAR,teacher VARCHAR);");
        db.execSQL("CREATE TABLE IF NOT EXISTS "+"theme"
                +"(title VARCHAR,background VARCHAR,x VARCHAR);");
        db.execSQL("CREATE TABLE IF NOT EXISTS "+"quizzz"
                +" (title VARCHAR,question VARCHAR,opt1 VARCHAR,opt2 VARCHAR,opt3 VARCHAR,opt4 VARCHAR,correct VARCHAR,picture VARCHAR);");

        // Views are looked up after setContentView; an id missing from the create_content layout
        // would leave its field null.
        subjectSpinner = (Spinner) findViewById(R.id.spinnerSubject);
        topicSpinner = (Spinner) findViewById(R.id.spinnerTopic);
        lessonNotesCheck = (android.widget.CheckBox) findViewById(R.id.checkLessonNotes);
        examplesCheck = (android.widget.CheckBox) findViewById(R.id.checkExamples);
        classActivityCheck = (android.widget.CheckBox) findViewById(R.id.checkClassActivity);
        questionsCheck = (android.widget.CheckBox) findViewById(R.id.checkQuestions);
        homeworkCheck = (android.widget.CheckBox) findViewById(R.id.checkHomework);
        answersCheck = (android.widget.CheckBox) findViewById(R.id.checkAnswers);
        promptField = (android.widget.EditText) findViewById(R.id.prompt);

        assessmentCheck = (android.widget.CheckBox) findViewById(R.id.checkAssessment);

        createButton = (Button) findViewById(R.id.btnCreateLesson);

        //Learning areas
        String selectQuery = "SELECT * FROM subjects where topic='0'  order by date desc";
        // Rows whose topic is '0' serve as subjects, newest date first, so the latest one lands at
        // position 0 and becomes the default selection.
        android.database.Cursor cursor = db.rawQuery(selectQuery, null);

        // Collect the first column of every row into the subject spinner
        if (cursor.getCount()!=0)
        {

            ArrayList<String> RelationshipArray = CursorRowList.startRowList(cursor);


            // Ends only once the cursor is past its last row, so the helper must move the cursor
            // forward on each pass or this loop never stops.
            while (cursor.isAfterLast() == false)
            {
                CursorColumnCollector.addColumnAndAdvance(cursor,0,RelationshipArray);
            }

            // Subject spinner drop down elements
            final String [] subjectNames = RelationshipArray.toArray(new String[RelationshipArray.size()]);

            ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,
                    android.R.layout.simple_spinner_dropdown_item, subjectNames);

            // attaching data adapter to spinner
            subjectSpinner.setAdapter(adapter);

            // Android also calls onItemSelected for the initial selection after layout, so the
            // preferences get the first subject even if the teacher never touches the spinner.
            subjectSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

                @Override
                public void onItemSelected(android.widget.AdapterView<?> arg0, android.view.View
                        arg1, int position, long id) {

                    // After any selection, SUBJECT, SUBJECT2 and LEARNING_AREA always hold the
                    // same name.
                    android.content.SharedPreferences.Editor editor = CREATE_CONTENT.this.getSharedPreferences("MyApp_Settings00xbn",
                            android.content.Context.MODE_PRIVATE).edit();
                    editor.putString("SUBJECT",subjectNames[position]);
                    editor.putString("SUBJECT2",subjectNames[position]);
                    editor.putString("LEARNING_AREA",subjectNames[position]);

                    // commit() writes synchronously, so the values are saved before the listener
                    // returns.
                    editor.commit();


                }

                @Override
                public void onNothingSelected(android.widget.AdapterView<?> arg0) {

                }
            });

            cursor.close();




        }


        SharedPreferences[] sps = {this.getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE)};
        String country2 = sps[0].getString("COUNTRY", "ZAMBIA");
        String data2 = sps[0].getString("DATA", "");

        String grade2 = sps[0].getString("GRADE1", "");
        String learning2 = sps[0].getString("SUBJECT", "");

        // Topics are work rows whose database_code equals the subject name. This query runs once,
        // with the subject selected at this moment, so picking another subject later only updates
        // preferences and leaves the topic list as it is.
        String  sectionList2 = "SELECT * FROM work where database_code=?";
        // With no subjects the spinner has no selection, getSelectedItem() returns null, and
        // String.valueOf turns it into the text "null" for the parameter.
        android.database.Cursor cursor2 = db.rawQuery(sectionList2, new String[]{String.valueOf(subjectSpinner.getSelectedItem())});

        // Collect the first column of every row into the topic spinner
        if (cursor2.getCount()!=0)
        {

            ArrayList<String> RelationshipArray = CursorRowList.startRowList(cursor2);


            while (cursor2.isAfterLast() == false)
            {
                CursorColumnCollector.addColumnAndAdvance(cursor2,0,RelationshipArray);
            }

            // Topic spinner drop down elements
            final String [] topicNames = RelationshipArray.toArray(new String[RelationshipArray.size()]);

            ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,
                    android.R.layout.simple_spinner_dropdown_item, topicNames);

            // attaching data adapter to spinner
            topicSpinner.setAdapter(adapter);

            topicSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

                @Override
                public void onItemSelected(android.widget.AdapterView<?> arg0, android.view.View
                        arg1, int position, long id) {

                    android.content.SharedPreferences.Editor editor = CREATE_CONTENT.this.getSharedPreferences("MyApp_Settings00xbn",
                            android.content.Context.MODE_PRIVATE).edit();
                    // Three keys get the same topic name, mirroring the subject listener's three
                    // keys.
                    editor.putString("TOPIC",topicNames[position]);
                    editor.putString("TOPIC_NAME",topicNames[position]);
                    editor.putString("LEARNING",topicNames[position]);
                    editor.commit();


                }

                @Override
                public void onNothingSelected(android.widget.AdapterView<?> arg0) {

                }
            });

            cursor2.close();



        }








        // The lambda acts as the View.OnClickListener; each tap builds and queues a new request.
        createButton.setOnClickListener(view -> createLesson());

        
    }

    public final void createLesson()
    {

        // The dialog cannot be cancelled by the user; it is dismissed on the empty-selection
        // return, in the reply handler and in the error handler.
        ProgressDialog bar =  ProgressDialog.show(CREATE_CONTENT.this, "STUDSYS", "Creating.....",false,false);
        bar.show();


        SharedPreferences sps = this.getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE);
        String country = sps.getString("COUNTRY", "ZAMBIA");
        // DATA becomes the syllabus text and GRADE1 the grade line in the prompt.
        String data = sps.getString("DATA", "");
        String history = sps.getString("HISTORY", "");
        String lesson_topic = sps.getString("TOPIC", "");
        String grade = sps.getString("GRADE1", "");

        // Both spinners need a selected item; with an empty list getSelectedItem() returns null
        // and toString() throws.
        String subject = subjectSpinner.getSelectedItem().toString();
        String topic = topicSpinner.getSelectedItem().toString();
        String prompt2 = promptField.getText().toString();


        // Get selected lesson sections
        StringBuilder selectedSections = new StringBuilder();
        // Sections are appended in this fixed order, each followed by a comma and a space.
        if (lessonNotesCheck.isChecked()) selectedSections.append("Lesson Notes, ");
        if (examplesCheck.isChecked()) selectedSections.append("Examples, ");
        if (classActivityCheck.isChecked()) selectedSections.append("Class Activity, ");
        if (questionsCheck.isChecked()) selectedSections.append("Questions, ");
        if (homeworkCheck.isChecked()) selectedSections.append("Homework, ");
        if (answersCheck.isChecked()) selectedSections.append("Answers, ");
        if (assessmentCheck.isChecked()) selectedSections.append("Assessment, ");

        // An empty builder means no box is ticked, so no request is built.
        if (selectedSections.length() == 0) {
            bar.dismiss();
            Toast.makeText(this, "Select at least one lesson section", Toast.LENGTH_LONG).show();
            return;
        }

        // Drops the trailing comma and space. Example: Lesson Notes and Homework ticked give
        // "Lesson Notes, Homework, " (24 chars), cut to its first 22, "Lesson Notes, Homework".
        String sections = selectedSections.substring(0, selectedSections.length() - 2);

        // English weekday name, two-digit day and month name, with no year; it fills the DATE line
        // that rule 4 puts at the top.
        String currentDate = new SimpleDateFormat("EEEE dd MMMM", Locale.ENGLISH).format(new java.util.Date());



        // The prompt runs in this order: date, grade, subject, topic, sections, syllabus, the
        // teacher's guidance from promptField, then the fixed numbered rules.
        StringBuilder promptBuilder = new StringBuilder("Create a fast, lightweight HTML5 classroom lesson for STUDSYS digital boards.\n\nDATE: ");
        promptBuilder.append(currentDate);
        promptBuilder.append("\nGRADE: ");
        promptBuilder.append(grade);
        promptBuilder.append("\nSUBJECT: ");
        promptBuilder.append(subject).append("\nTOPIC: ").append(topic).append("\n\nSECTIONS TO CREATE:\n");
        promptBuilder.append(sections).append("\n\nSYLLABUS:\n").append(data).append("\n\nGUIDELINES:\n");
        String prompt = promptBuilder.append(prompt2).append("\n\nSTRICT RULES:\n1. Return HTML5 only.\n2. Create maximum 3 classroom screens/pages at a time.\n3. Each screen must fit inside a 1920x1080 landscape digital board without vertical scrolling.\n4. Put the DATE at the top, then the TOPIC directly below it like a traditional classroom chalkboard.\n5. Use large readable text.\n6. Keep content short and classroom-focused.\n7. If the lesson needs more content, create a Next Page button and continue on the next page.\n8. Include Previous Page and Next Page buttons where needed.\n9. Use basic HTML5, inline CSS and minimal JavaScript only for page navigation.\n" +
                "10. Create working Previous Page and Next Page buttons." +"\n" +
                "11. Buttons must switch between pages without reloading the HTML.\n" +
                " 011. No external CSS, fonts or libraries.\n" +
                "12. No images unless essential.\n" +
                "13. Keep the HTML very small for fast loading.\n" +
                "14. Use simple headings, paragraphs, lists and short examples.\n" +
                "15. Follow the syllabus closely.\n" +
                "16. Use language suitable for the selected grade.\n" +
                "17. Do not add unnecessary decoration.\n" +
                "18. Return ONLY the finished HTML.").toString();



        // Shows the full prompt text before the request is sent.
        Toast.makeText(CREATE_CONTENT.this,prompt,Toast.LENGTH_LONG).show();

        JSONObject overallJson = new JSONObject();



        try
        {
            String subject1 = sps.getString("SUBJECT", "");


                // The body holds the model name and a messages array with one user message
                // carrying the whole prompt.
                overallJson.put("model", "deepseek/deepseek-v4-flash");

                // Create messages array
                JSONArray messagesArray = new JSONArray();
                JSONObject messageObject = new JSONObject();
                messageObject.put("role", "user");
                messageObject.put("content", prompt);
                messagesArray.put(messageObject);

                overallJson.put("messages", messagesArray);
            }

        catch (JSONException e)
        {
            // The screen closes and the exception is rethrown unchecked, so no request is queued.
            Toast.makeText(CREATE_CONTENT.this,e.toString(),Toast.LENGTH_LONG).show();
            finish();
            throw new RuntimeException(e);
        }

        // Method code 1 is Volley's POST; overallJson goes out as the JSON body.
        com.android.volley.Request jsonObjectRequest = new com.android.volley.toolbox.JsonObjectRequest(1,
                        apiUrl,
                        overallJson,


                        new com.android.volley.Response.Listener()
                        {
                            @Override
                            public void onResponse(Object response)
                            {
                                // This local shadows the outer request body; inside the handler it
                                // names the reply.
                                JSONObject overallJson = (JSONObject) response;
                                String answer;
                                try
                                {
                                    // Expected reply shape is choices[0].message.content. If any
                                    // part is missing, the dialog closes and the error is shown.
                                    answer = overallJson.getJSONArray("choices").getJSONObject(0)
                                            .getJSONObject("message").getString("content");
                                }
                                catch (JSONException e)
                                {
                                    bar.dismiss();
                                    Toast.makeText(CREATE_CONTENT.this, e.toString(), Toast.LENGTH_LONG).show();
                                    return;
                                }


                                // While generatedHtml is still null, the reply is used on its own.
                                generatedHtml =
                                        (generatedHtml == null ? "" : generatedHtml) + answer;

                                String html = generatedHtml;
                                Toast.makeText(CREATE_CONTENT.this, "Successfully completed!", Toast.LENGTH_LONG).show();
                                html.replace("`", "").replace("*", "");


                                android.content.SharedPreferences.Editor mEditQuestion = CREATE_CONTENT.this.getSharedPreferences("MyApp_Settings00xbn", android.content.Context.MODE_PRIVATE).edit();
                                mEditQuestion.putString("WHAT", "SUBMIT");
                                mEditQuestion.commit();


                                String topic = sps.getString("TOPIC_NAME", "");

                                bar.dismiss();

                                android.content.SharedPreferences.Editor editor = CREATE_CONTENT.this.getSharedPreferences("MyApp_Settings00xbn", android.content.Context.MODE_PRIVATE).edit();

                                // The lesson reaches WEBVIEW2 through the HTML preference, not the
                                // Intent; commit() completes the write before the activity starts.
                                editor.putString("HTML", html);

                                editor.commit();


                                android.content.Intent intent = new android.content.Intent(CREATE_CONTENT.this, WEBVIEW2.class);
                                // This screen stays open under WEBVIEW2, so back returns here with
                                // the same choices.
                                startActivity(intent);



                            }
                        },
                        new com.android.volley.Response.ErrorListener()
                        {
                            @Override
                            public void onErrorResponse(com.android.volley.VolleyError error)
                            {

                                // Network failures, timeouts and non-2xx statuses arrive here; the
                                // progress dialog is closed first.
                                bar.dismiss();

                                AlertDialog b = DialogFactory.create(
                                        new android.app.AlertDialog.Builder(CREATE_CONTENT.this),
                                        R.mipmap.ic_launcher, "Alert",
                                        false,
                                        "CONNECTION ERROR");

                                // The neutral button only cancels the alert, and the screen stays
                                // open so the teacher can try again.
                                b.setButton(android.app.Dialog.BUTTON_NEUTRAL, "0K",
                                        new DialogInterface.OnClickListener()
                                        {

                                            public void onClick(DialogInterface dialog, int which)
                                            {

                                                dialog.cancel();


                                            }
                                        });
                                b.show();
                                Toast.makeText(CREATE_CONTENT.this,error.toString(),Toast.LENGTH_LONG).show();

                            }
                        })
        {





            @Override
            public Map<String, String> getHeaders()
            {
                HashMap<String, String> params = new HashMap<>();
                // The key is read from the API preference each time a request is sent, and the
                // fallback text is used when none is saved.
                String  authorizationKey = CREATE_CONTENT.this.getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE).getString("API","YOUR_API_KEY");
                // Add the API key in the Authorization header
                MapPutHelper.putConcatenated("Bearer ", authorizationKey, params, "Authorization");
                // Declares the body as JSON to match the JsonObjectRequest payload.
                params.put("Content-Type", "application/json");
                return params;
            }

            @Override
            public com.android.volley.Response<JSONObject> parseNetworkResponse(com.android.volley.NetworkResponse networkResponse)
            {
                // Only delegates, so parsing is the standard JsonObjectRequest handling, and a
                // reply that is not JSON goes to the error listener.
                return super.parseNetworkResponse(networkResponse);
            }


        };

        // The timeout is 60 s, with one retry and a backoff multiplier of 1.0; Volley grows the
        // timeout by timeout times multiplier before retrying, so the retry waits up to 120 s.
        jsonObjectRequest.setRetryPolicy(new com.android.volley.DefaultRetryPolicy(60*1000,1,1.0F));
        // Add the request to the Volley request queue.
        QueueProvider.forContext(getApplicationContext()).add(jsonObjectRequest);

    }
}
