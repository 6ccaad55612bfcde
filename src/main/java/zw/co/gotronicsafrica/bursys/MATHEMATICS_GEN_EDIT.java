/*
 * Shows the quiz questions stored for the current topic in a local SQLite file, reads their text
 * aloud, and offers three buttons that query other tables for the same topic. The topic always
 * comes from the "TOPIC_NAME" shared preference. onCreate attaches the click listeners first, then
 * creates the speech engine, opens or creates the database, and finally fills the list and queues
 * text for speech. The listeners use the database field assigned later in onCreate, which works
 * because clicks arrive only after onCreate has returned. onInit speaks the queued text, and
 * onDestroy releases both the engine and the database.
 */
package zw.co.gotronicsafrica.bursys;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.ActivityStack;
import app.ui.ActivityPickerListener5;
import app.ui.ActivitySelectorListener;
import app.ui.CancelClickListener2;
import app.ui.CancelClickListener4;
import app.ui.CancelDialogListener7;
import app.ui.DialogMessageUtil;
import app.ui.DialogWindowUtils;
import app.ui.DismissClickListener2;
import app.ui.DismissDialogListener5;
import app.ui.LayoutHelper;
import app.ui.MathEditDismissListener;
import app.ui.OpenProjectsClickListener;
import app.ui.OpenProjectsListener;
import app.ui.OpenPdfSettingsClickListener;
import app.ui.QuizListAdapter;
import app.ui.StartQuestionsClickListener;
import app.ui.StartSettingsListener;
import app.ui.StructuredQuestionsClickListener;
import app.ui.SubjectChoiceListener;
import app.ui.SubjectPickListener;
import app.ui.SubjectSelectListener2;
import app.ui.WorkItem;
import app.ui2.StoragePathHelper;

import java.io.File;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import zw.co.gotronicsafrica.studsys66666.R;

public class MATHEMATICS_GEN_EDIT extends AppCompatActivity implements TextToSpeech.OnInitListener {

    /**
     * Rows shown by the RecyclerView; it is the list returned by LayoutHelper, and onCreate
     * appends one WorkItem per quizzz row before setting the adapter.
     */
    public List<WorkItem> entries;
    public RecyclerView recyclerView;
    public TextToSpeech textToSpeech;
    /**
     * Holds the joined question text until onInit reports the engine ready; onInit clears it, so
     * it is spoken at most once per activity instance.
     */
    private String pendingSpeech;




    /**
     * Overwritten by every query in this class, so it holds whichever list was loaded last: quiz
     * texts, work names, question titles or project titles.
     */
    public String[] items;
    public SQLiteDatabase database;
    public static final int DEFAULT_SELECTION = 0;
    /**
     * Captured once when the activity object is constructed; the constructor formats this instant.
     */
    public Date timestamp = new Date();
    /**
     * Set by the first button to the quizzz column at index 2, which is opt1 in the schema created
     * in onCreate.
     */
    public String details[];




    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.notees_math);
        // recyclerView is assigned inside the argument, so it is already set when LayoutHelper
        // receives it and when the adapter is attached at the end of onCreate.
        entries = LayoutHelper.setupLinearLayout(RecyclerView.VERTICAL,false,recyclerView = (RecyclerView) findViewById(R.id.list));
        // Adds this instance to the activities list of the shared ActivityStack singleton.
        ActivityStack.getInstance().activities.add(this);

        Button notes=findViewById(R.id.tutor);
        Button workbook=findViewById(R.id.word);
        Button exercise=findViewById(R.id.project);
        Button assistant=findViewById(R.id.assistant);

        notes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

//CHECK QUIZ CONTENT FOR TOPIC
                Cursor c = database.rawQuery("SELECT * FROM quizzz where title=?", new String[]{getSharedPreferences("MyApp_Settings00xbn",MODE_PRIVATE).getString("TOPIC_NAME", "")});
                // The topic default here is an empty string, while onCreate defaults to "The
                // Kitchen"; with no stored topic the screen lists "The Kitchen" rows but these
                // buttons query an empty title.
                if (c.getCount()==0) {
                    Toast.makeText(MATHEMATICS_GEN_EDIT.this, "NO DATA FOUND", Toast.LENGTH_LONG).show();

// Execution does not stop here: after starting the new activity the handler still runs the work
// query and may show its dialog.
startActivity(new Intent(MATHEMATICS_GEN_EDIT.this, AI_CONTENT_CREATOR_1.class));
                } else {
                    // COLLECT THE QUIZ COLUMNS
                    final ArrayList<String> list = new ArrayList<String>();
                    final ArrayList<String> listworkbook = new ArrayList<String>();
                    final ArrayList<String> liststructuredquestions = new ArrayList<String>();
                    final ArrayList<String> listprojects = new ArrayList<String>();
                    final ArrayList<String> listrevisionnotes = new ArrayList<String>();
                    final ArrayList<String> listpdfdoc = new ArrayList<String>();
                    final ArrayList<String> listquiz = new ArrayList<String>();
                    // Needed because the do-while reads before advancing; the count check above
                    // guarantees at least one row, so the first read is valid.
                    c.moveToFirst();
                    do {
                        // Indices follow the quizzz schema: 1 question, 2 opt1, 3 opt2, 4 opt3, 5
                        // opt4, 6 correct, 7 picture, so each list holds one column in row order.
                        String note = c.getString(1);
                        list.add(note);
                        final String noteworkbook = c.getString(2);
                        listworkbook.add(noteworkbook);
                        final String jam = c.getString(3);
                        liststructuredquestions.add(jam);
                        final String jams = c.getString(4);
                        listprojects.add(jams);
                        final String apt = c.getString(5);
                        listrevisionnotes.add(apt);
                        final String comments = c.getString(6);
                        listpdfdoc.add(comments);
                        final String comets = c.getString(7);
                        listquiz.add(comets);
                    } while (c.moveToNext());
                    items = list.toArray(new String[0]);
                    final String[] listerworkbook = listworkbook.toArray(new String[0]);
                    final String[] listerstructuredquestions = liststructuredquestions.toArray(new String[0]);
                    final String[] listerprojects = listprojects.toArray(new String[0]);
                    final String[] listerpdfdoc = listpdfdoc.toArray(new String[0]);
                    final String[] listerquiz = listquiz.toArray(new String[0]);
                    details = listerworkbook;
                    //SAVE TO SHARED PREFS (up to the first six questions)
                    SharedPreferences sp3 = getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE);
                    SharedPreferences.Editor myEdit3 = sp3.edit();
                    StringBuilder dat = new StringBuilder();
                    // Joins at most six values with a blank line between them; for three rows with
                    // opt1 "a", "b", "c" the result is "a\n\nb\n\nc", and with ten rows only the
                    // first six are kept.
                    for (int i = 0; i < details.length && i < 6; i++) {
                        if (i > 0) {
                            dat.append("\n\n");
                        }
                        dat.append(details[i]);
                    }
                    myEdit3.putString("DAT", dat.toString());
                    // commit writes synchronously on the UI thread, so the value is stored before
                    // the handler goes on.
                    myEdit3.commit();

                }

                c.close();

//CHECK IF DOCUMENTS ARE UPLOADED

                String topic = getSharedPreferences("MyApp_Settings00xbn",MODE_PRIVATE).getString("TOPIC_NAME", "");
                // Matches the topic against database_code, column 4 of the work table, and not
                // against name.
                Cursor cc = database.rawQuery("SELECT * FROM work where database_code=?", new String[]{topic});
                if (cc.getCount()==0){
                    AlertDialog dialog = new AlertDialog.Builder(MATHEMATICS_GEN_EDIT.this).create();
                    dialog.setIcon(R.mipmap.ic_launcher);
                    dialog.setTitle("DETAILS");
                    dialog.setCancelable(true);
                    // The layout params returned here are copied from the dialog window and then
                    // moved to the bottom of the screen before being applied.
                    final WindowManager.LayoutParams wmlp = DialogMessageUtil.showUpperMessage(topic, Locale.UK ,dialog);
                    DialogWindowUtils.copyWindowParams(dialog, wmlp);
                    wmlp.gravity = Gravity.BOTTOM;
                    dialog.getWindow().setAttributes(wmlp);
                    dialog.setButton(AlertDialog.BUTTON_POSITIVE, "CANCEL",new DismissClickListener2(MATHEMATICS_GEN_EDIT.this));
                    dialog.setButton(AlertDialog.BUTTON_NEUTRAL, "ADD LESSON", new ActivitySelectorListener(MATHEMATICS_GEN_EDIT.this));
                    dialog.setButton(AlertDialog.BUTTON_NEGATIVE, "ADD PDF", new StartSettingsListener(MATHEMATICS_GEN_EDIT.this));
                    dialog.show();
                } else {
                    // COLLECT THE WORK COLUMNS
                    final ArrayList<String> list = new ArrayList<String>();
                    final ArrayList<String> listpdfpath = new ArrayList<String>();
                    final ArrayList<String> listteacher = new ArrayList<String>();
                    final ArrayList<String> listcode = new ArrayList<String>();
                    cc.moveToFirst();
                    do {
                        // Indices follow the work schema: 0 name, 1 teacher, 2 exercise_number, 4
                        // database_code; the column at index 3, date, is not read.
                        final String note = cc.getString(0);
                        list.add(note);
                        final String notepdfpath = cc.getString(2);
                        listpdfpath.add(notepdfpath);
                        final String notecode = cc.getString(4);
                        listcode.add(notecode);
                        final String noteteacher = cc.getString(1);
                        listteacher.add(noteteacher);
                    } while (cc.moveToNext());
                    AlertDialog.Builder builder = new AlertDialog.Builder(MATHEMATICS_GEN_EDIT.this);
                    builder.setTitle(topic.toUpperCase(Locale.UK));
                     items = list.toArray(new String[0]);
                    final String[] listerpath = listpdfpath.toArray(new String[0]);
                    final String[] listercode = listcode.toArray(new String[0]);
                    final String[] listerteacher = listteacher.toArray(new String[0]);
                    builder.setCancelable(true);
                    // The three arrays are parallel to items by row index, so a choice at position
                    // i refers to element i of each. A checked index of 100 marks no visible row
                    // unless there are at least 101 entries.
                    builder.setSingleChoiceItems(items, 100, new SubjectChoiceListener(MATHEMATICS_GEN_EDIT.this, listerpath, listerteacher, listercode));
                    builder.setNeutralButton("CANCEL", new CancelClickListener2(MATHEMATICS_GEN_EDIT.this));
                    builder.setPositiveButton("ADD LESSON", new ActivityPickerListener5(MATHEMATICS_GEN_EDIT.this));
                    builder.setNegativeButton("ADD PDF", new OpenPdfSettingsClickListener(MATHEMATICS_GEN_EDIT.this));
                    builder.show();


                }
                cc.close();



            }
        });

        workbook.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // no action


            }
        });

        assistant.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //STRUCTURED QUESTIONS FOR TOPIC
                Cursor c = database.rawQuery("SELECT * FROM structured_questions where topic=?", new String[]{getSharedPreferences("MyApp_Settings00xbn",MODE_PRIVATE).getString("TOPIC_NAME", "")});
                if (c.getCount()==0){
                    AlertDialog dialog = new AlertDialog.Builder(MATHEMATICS_GEN_EDIT.this).create();
                    dialog.setIcon(R.mipmap.ic_launcher);
                    dialog.setTitle("Alert Message");
                    dialog.setCancelable(true);
                    dialog.setMessage("NO QUESTIONS FOUND");

                    final WindowManager.LayoutParams wmlp = new WindowManager.LayoutParams();
                    DialogWindowUtils.copyWindowParams(dialog, wmlp);
                    wmlp.gravity = Gravity.BOTTOM;
                    dialog.getWindow().setAttributes(wmlp);
                    // Both buttons are set after the window attributes, and the dialog is shown
                    // last, so the bottom gravity is in place when it opens.
                    dialog.setButton(AlertDialog.BUTTON_POSITIVE, "CANCEL",new MathEditDismissListener(MATHEMATICS_GEN_EDIT.this));
                    dialog.setButton(AlertDialog.BUTTON_NEUTRAL, "ADD EXERCISE", new StartQuestionsClickListener(MATHEMATICS_GEN_EDIT.this));
                    dialog.show();


                } else {
                    final ArrayList<String> list = new ArrayList<String>();
                    c.moveToFirst();
                    do {
                        // Reads column 0 of every row; the do-while is safe because the count
                        // check proved at least one row.
                        final String note = c.getString(0);
                        list.add(note);
                    } while (c.moveToNext());
                    AlertDialog.Builder builder = new AlertDialog.Builder(MATHEMATICS_GEN_EDIT.this);
                    builder.setTitle("STRUCTURED QUESTIONS");
                     items = list.toArray(new String[0]);
                    builder.setCancelable(true);
                    // Each branch installs its own listener classes, so selection and button
                    // behaviour differ between the notes, questions and projects dialogs.
                    builder.setSingleChoiceItems(items, 100, new SubjectSelectListener2(MATHEMATICS_GEN_EDIT.this));
                    builder.setNeutralButton("CANCEL",new CancelDialogListener7(MATHEMATICS_GEN_EDIT.this));
                    builder.setPositiveButton("ADD EXERCISES", new StructuredQuestionsClickListener(MATHEMATICS_GEN_EDIT.this));
                    builder.show();



                }
                c.close();

            }
        });

        exercise.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //PROJECTS FOR TOPIC
                Cursor c = database.rawQuery("SELECT * FROM projects where topic=?", new String[]{getSharedPreferences("MyApp_Settings00xbn",MODE_PRIVATE).getString("TOPIC_NAME", "")});
                if (c.getCount()==0) {
                    AlertDialog dialog = new AlertDialog.Builder(MATHEMATICS_GEN_EDIT.this).create();
                    dialog.setIcon(R.mipmap.ic_launcher);
                    dialog.setTitle("Alert Message");
                    dialog.setCancelable(true);
                    dialog.setMessage("NO PROJECTS FOUND");


                    final WindowManager.LayoutParams wmlp = new WindowManager.LayoutParams();
                    DialogWindowUtils.copyWindowParams(dialog, wmlp);
                    wmlp.gravity = Gravity.BOTTOM;
                    dialog.getWindow().setAttributes(wmlp);
                    dialog.setButton(AlertDialog.BUTTON_POSITIVE, "CANCEL", new DismissDialogListener5(MATHEMATICS_GEN_EDIT.this));
                    dialog.setButton(AlertDialog.BUTTON_NEUTRAL, "ADD PROJECTS", new OpenProjectsClickListener(MATHEMATICS_GEN_EDIT.this));
                    dialog.show();
                }
                else {
                    final ArrayList<String> list = new ArrayList<String>();
                    c.moveToFirst();
                    do {
                        // Column 0 of each project row becomes one list entry.
                        final String note = c.getString(0);
                        list.add(note);
                    } while (c.moveToNext());
                    AlertDialog.Builder builder = new AlertDialog.Builder(MATHEMATICS_GEN_EDIT.this);
                    builder.setTitle("PROJECTS");
                     items = list.toArray(new String[0]);
                    builder.setCancelable(true);
                    builder.setSingleChoiceItems(items, 100, new SubjectPickListener(MATHEMATICS_GEN_EDIT.this));
                    builder.setNeutralButton("CANCEL", new CancelClickListener4(MATHEMATICS_GEN_EDIT.this));
                    builder.setPositiveButton("ADD PROJECTS", new OpenProjectsListener(MATHEMATICS_GEN_EDIT.this));
                    builder.show();
                }
                c.close();




            }
        });



        //--------TTS ENGINE--------
        textToSpeech = new TextToSpeech(this, this);







//ACTION BAR AND FONTS

        ActionBar actionBar = getSupportActionBar();
        // Replaces the standard title area with the custom layout set on the next line.
        actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        actionBar.setCustomView(R.layout.custom_logo_final);
        TextView top_title = findViewById(R.id.grade1);
        TextView middle_title = findViewById(R.id.ecdb);
        TextView bottom_title = findViewById(R.id.ecda);
        TextView grade = findViewById(R.id.grade2);
        Typeface typeface = Typeface.createFromAsset(getAssets(),  "fonts/Poppins-Bold.ttf");
        grade.setTypeface(typeface);
        middle_title.setTypeface(typeface);
        bottom_title.setTypeface(typeface);
        top_title.setTypeface(typeface);
        // If no grade was saved, the label reads "nothing".
        String garde = getSharedPreferences("MyApp_Settings00xbn",MODE_PRIVATE).getString("GRADE", "nothing");
        grade.setText(garde);



//CREATE DATABASE
        File file2 = null;
        // On Android 10 and later the file is placed under the app's own external files directory;
        // older versions use the path built by StoragePathHelper. Both end in the same folder and
        // file name.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q)
        {
            String multi2 = new StringBuilder().append(getApplicationContext().getExternalFilesDir((String) null)).append("/TEACHER STUDSYS+ Database/work2.db").toString();
            file2 = new File(multi2);
        } else {

            String single2 = StoragePathHelper.appendToStoragePath(new StringBuilder(), "/TEACHER STUDSYS+ Database/work2.db");
            file2 = new File(single2);
        }

        // Creates the file when absent; the folder part of the path must already exist for this to
        // succeed.
        database = SQLiteDatabase.openOrCreateDatabase(file2, null);
        database.disableWriteAheadLogging();

        // Every CREATE uses IF NOT EXISTS, so repeating onCreate on later launches keeps existing
        // tables and rows.
        database.execSQL("CREATE TABLE IF NOT EXISTS work(name VARCHAR,teacher VARCHAR,exercise_number VARCHAR,date VARCHAR,database_code VARCHAR);");

        //CREATE QUESTION DATABASE
        database.execSQL("CREATE TABLE IF NOT EXISTS quizzz (title VARCHAR,question VARCHAR,opt1 VARCHAR,opt2 VARCHAR,opt3 VARCHAR,opt4 VARCHAR,correct VARCHAR,picture VARCHAR);");

        //CREATE ANSWERS DATABASE
        database.execSQL("CREATE TABLE IF NOT EXISTS quizzz3 (title VARCHAR,question VARCHAR,opt1 VARCHAR,opt2 VARCHAR,opt3 VARCHAR,opt4 VARCHAR,correct VARCHAR,picture VARCHAR,answered VARCHAR,mark_image VARCHAR,name VARCHAR);");

        //CREATE SCORES DATABASE
        database.execSQL("CREATE TABLE IF NOT EXISTS scores(name VARCHAR,level VARCHAR,subject VARCHAR,topic VARCHAR,score INT,date VARCHAR);");

        //CREATE MARKING DATABASE
        database.execSQL("CREATE TABLE IF NOT EXISTS quizzz_marking (title VARCHAR,question VARCHAR,opt1 VARCHAR,opt2 VARCHAR,opt3 VARCHAR,opt4 VARCHAR,correct VARCHAR,picture VARCHAR);");







        SharedPreferences sp = getSharedPreferences("MyApp_Settings00xbn",0);

        sp.getString("DATE_EDIT", "TRIAL");
        sp.getString("IMAGE_ON", "active").equals("active");


        SharedPreferences sp1 = getSharedPreferences("MyApp_Settings00xbn",0);
        //RETRIEVE TOPIC NAME
        String topic = sp1.getString("TOPIC_NAME", "The Kitchen");

        //GET COUNT
        long count = DatabaseUtils.longForQuery(database, "SELECT COUNT(*) FROM quizzz where title=?", new String[]{topic});

        /* SET TOPIC AS TITLE */
        ActionBar actionBar3 = getSupportActionBar();
        actionBar3.setTitle(topic);
//READ FROM DATABASE

        Cursor c = database.rawQuery("SELECT * FROM quizzz where title=?", new String[]{topic});
        Cursor c2 = database.rawQuery("SELECT * FROM quizzz where title=?", new String[]{topic});
        if (c2.getCount()!=0) {
            final ArrayList<String> list = new ArrayList<String>();
            // Starting at position -1, moveToNext visits every row including the first, unlike the
            // do-while loops in the click handlers.
            while (c2.moveToNext()) {
                final String note = c2.getString(2);
                list.add(note);
            }
            items = list.toArray(new String[0]);
            // Joins the index-2 column (opt1) with spaces; values "x" and "y" give "x y", which
            // onInit speaks once the engine is ready.
            pendingSpeech = TextUtils.join(" ", items);

        }
        // On an empty topic the list is left without an adapter and another activity is started,
        // while this one stays open with the changed title.
        if (c.getCount() == 0) {
            Toast.makeText(MATHEMATICS_GEN_EDIT.this, "NO CONTENT FOUND", Toast.LENGTH_LONG).show();

            startActivity(new Intent(MATHEMATICS_GEN_EDIT.this, EDIT_AI.class));
            ActionBar actionBar2 = getSupportActionBar();
            actionBar2.setTitle("GET ASSIGNMENTS FROM TEACHERS");

        } else {
            while (c.moveToNext()) {
                // Builds each row from columns 0, 1, 2 and 7, that is title, question, opt1 and
                // picture.
                WorkItem workItem = new WorkItem(c.getString(0), c.getString(1), c.getString(2), c.getString(7));
                entries.add(workItem);
            }
            QuizListAdapter myAdapter = new QuizListAdapter(entries, MATHEMATICS_GEN_EDIT.this);
            recyclerView.setAdapter(myAdapter);
        }
        c.close();
        c2.close();


    }


    /**
     * super is never called, so Back opens the teachers list without finishing this activity,
     * which stays on the back stack beneath it.
     */
    @Override
    @SuppressLint({"GestureBackNavigation", "MissingSuperCall"})
    public void onBackPressed() {

        //go back to the teachers list
        startActivity(new Intent(MATHEMATICS_GEN_EDIT.this, MY_LIST2_TEACHERS.class));

    }

    @Override
    public void onInit(int status) {
        if (status == TextToSpeech.SUCCESS) {
            // A missing or unsupported language only logs; the queued text is still sent to speak
            // below.
            int result = textToSpeech.setLanguage(Locale.UK);
            if (result == TextToSpeech.LANG_MISSING_DATA || result == TextToSpeech.LANG_NOT_SUPPORTED) {
                Log.e("TTS", "This Language is not supported");
            }
            if (pendingSpeech != null) {
                // QUEUE_FLUSH drops anything already queued, so this utterance replaces earlier
                // ones.
                textToSpeech.speak(pendingSpeech, TextToSpeech.QUEUE_FLUSH, null);
                pendingSpeech = null;
            }
        } else
            Log.e("TTS", "Initilization Failed!");

    }

    @Override
    protected void onDestroy() {
        // Releases the speech engine and then closes the database opened in onCreate, before the
        // superclass completes teardown.
        textToSpeech.shutdown();
        database.close();
        super.onDestroy();
    }

    @Override
    public void onPause()
    {

        super.onPause();


    }


    @Override
    public void onResume()
    {
        super.onResume();

    }
    /**
     * Android creates activities through a public no-argument constructor, so this is called
     * before onCreate and before any view or database exists.
     */
    public MATHEMATICS_GEN_EDIT(){
        android.graphics.Color.parseColor("#DEDEDE");
        DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        dateFormat.format(timestamp);

        dateFormat = new SimpleDateFormat("dd/MM/yyyy_HH:mm");
        dateFormat.format(timestamp);

        dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        dateFormat.format(timestamp);

        dateFormat = new SimpleDateFormat("ddMMHHmmss");
        dateFormat.format(timestamp);

    }


}
