/*
 * An activity that loads the stored quiz rows for the topic named by the TOPIC_NAME preference and
 * lists them in a RecyclerView. It also sends their text to OpenAI image and chat endpoints.
 * onCreate opens or creates the work2.db SQLite file, ensures the tables exist and adds one
 * WorkItem per matching quizzz row. About 100 ms later it asks for learning objectives. Each of
 * the three static request builders reads the topic's rows through the shared database field,
 * shows a progress dialog and posts a JSON body on the Volley queue from QueueProvider, so they
 * work only after onCreate has opened that database. The TextToSpeech engine created in onCreate
 * reads out the collected row text once onInit reports that it is ready.
 */
package zw.co.gotronicsafrica.bursys;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.speech.tts.TextToSpeech;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.ActivityStack;
import app.ui.DateFormatUtils;
import app.ui.ContentResponseListener;
import app.ui.ConnectionErrorListener9;
import app.ui.CursorUtil;
import app.ui.LayoutHelper;
import app.ui.NotesJsonRequest;
import app.ui.OpenAiJsonRequest;
import app.ui.PdfGenerationHandler;
import app.ui.PdfListAdapter2;
import app.ui.ViewFactory2;
import app.ui.WorkItem;

import app.ui2.CursorColumnCollector;
import app.ui2.CursorRowList;
import app.ui.SqlQueryHelper;
import app.ui2.StoragePathHelper;

import queue.QueueProvider;

import com.android.volley.DefaultRetryPolicy;

import com.lowagie.text.Image;
import com.lowagie.text.pdf.PdfPCell;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import zw.co.gotronicsafrica.studsys66666.R;

/**
 * Passes itself to the TextToSpeech constructor in onCreate, so the engine calls back onInit here
 * when initialisation ends.
 */
public class NOTES_GEN extends AppCompatActivity implements TextToSpeech.OnInitListener {


    /**
     * Assigned in onCreate from a path chosen by SDK level; every quizzz query in this class,
     * including those in the static generators, goes through it.
     */
    public SQLiteDatabase database;
    /**
     * Built in onCreate and shut down in onDestroy; onInit uses it to set the language and speak.
     */
    public TextToSpeech tts;
    private String pendingSpeech;

    /**
     * The list returned by LayoutHelper.setupLinearLayout for the RecyclerView; onCreate appends
     * one WorkItem per quizzz row before handing the same list to PdfListAdapter2.
     */
    public List<WorkItem> items;
    /**
     * Starting value of selectedIndex, so image prompts use the first collected row unless the
     * index is changed.
     */
    public static final int DEFAULT_INDEX = 0;
    /**
     * Replaced by both image generators with the column-2 value of each topic row; the prompt
     * takes only the entry at selectedIndex.
     */
    public String[] questions;
    /**
     * Set by generateObjectives to the bracketed, comma-separated Arrays.toString form of the
     * collected rows, and keeps its earlier value when the topic has no rows.
     */
    public String notesText;
    /**
     * Holds the text last saved from the objectives dialog, which is also stored under the
     * OBJECTIVES preference.
     */
    public String objectives;
    public PdfPCell helper;
    public Image loader;
    /**
     * Endpoint shared by generateRealImages and generateTextbookImages.
     */
    public String imageUrl = "https://api.openai.com/v1/images/generations";
    /** The picture being loaded, held here because Picasso keeps its targets only weakly. */
    public com.squareup.picasso.Target picasso;

    public File databaseFile;
    public RecyclerView recyclerView;
    public Bitmap bitmap;
    /** The picture the PDF handler is embedding now. */
    public Bitmap picture;
    /**
     * Index into questions that picks which row becomes the image prompt.
     */
    public int selectedIndex = DEFAULT_INDEX;
    /**
     * Endpoint used only by generateObjectives.
     */
    public String chatUrl = "https://api.openai.com/v1/chat/completions";
    public Date createdAt = new Date();

    public NOTES_GEN() {
        android.graphics.Color.parseColor("#DEDEDE");
        DateFormatUtils.formatDate(DateFormatUtils.formatDate(DateFormatUtils.formatDate(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss"), createdAt, "dd/MM/yyyy_HH:mm"), createdAt,
                "yyyy-MM-dd"), createdAt, "ddMMHHmmss").format(createdAt);
    }

    /**
     * Requests photo-style images for the selected topic row. It sets IMAGE_ON to NO, reloads
     * questions from quizzz and posts a 256x256 request. ContentResponseListener handles the reply
     * and ConnectionErrorListener9 handles failures, and both receive the progress dialog shown
     * here.
     */
    public static void generateRealImages(final NOTES_GEN activity) {
        SharedPreferences.Editor editor = activity.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE).edit();
        editor.putString("IMAGE_ON", "NO");
        // commit writes synchronously, so IMAGE_ON already reads NO before the request is queued.
        editor.commit();
        // The topic is bound as a query parameter; when TOPIC_NAME was never saved, the default
        // "The Kitchen" is used.
        Cursor cursor0 = activity.database.rawQuery("SELECT * FROM quizzz where title=?", new String[]{activity.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE).getString("TOPIC_NAME", "The Kitchen")});
        if (cursor0.getCount() == 0) {
            Toast.makeText(activity, "NO DATA FOUND", Toast.LENGTH_LONG).show();
            // With no rows for the topic, the user sees a toast and a new instance of this
            // activity is started.
            activity.startActivity(new Intent(activity, NOTES_GEN.class));
        } else {
            List<String> rows = CursorRowList.startRowList(cursor0);
            // The loop ends only because addColumnAndAdvance moves the cursor forward; each pass
            // collects column 2 of the current row.
            while (!cursor0.isAfterLast()) {
                CursorColumnCollector.addColumnAndAdvance(cursor0, 2, rows);
            }
            activity.questions = rows.toArray(new String[0]);
        }
        // The cursor is closed before the network request, so no database resource is held while
        // waiting for the reply.
        cursor0.close();
        // Arguments after the message are indeterminate=false and cancelable=false, so the back
        // button cannot dismiss the dialog.
        final ProgressDialog show = ProgressDialog.show(activity, "STUDSYS AI", "Generating images.....", false, false);
        show.show();
        activity.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE).getString("COUNTRY", "");
        JSONObject jSONObject = new JSONObject();
        try {
            jSONObject.put("size", "256x256");
            // The prompt is the selected row, a period, then the fixed style text; a row "Boiling
            // water" gives "Boiling water.for people use black people.images with no text.".
            jSONObject.put("prompt", new StringBuilder(String.valueOf(activity.questions[activity.selectedIndex])).append(".").append("for people use black people." +
                    "images with no text.").toString());

        } catch (JSONException e) {
            Toast.makeText(activity, e.toString(), Toast.LENGTH_LONG).show();
            // Rethrowing as an unchecked exception ends the method before any request is built.
            throw new RuntimeException(e);
        }

        // Method 1 is Volley's POST; the JSON body built above is sent to imageUrl.
        OpenAiJsonRequest openAiJsonRequest = new OpenAiJsonRequest(
                activity,
                1,
                activity.imageUrl,
                jSONObject,
                new ContentResponseListener(activity, show),
                new ConnectionErrorListener9(activity, show)

        );

        // All three requests in this class use the same DefaultRetryPolicy arguments.
        openAiJsonRequest.setRetryPolicy(new DefaultRetryPolicy(60000, 1, 1.0F));
        // Queued on the application context, so the queue does not hold a reference to this
        // activity.
        QueueProvider.forContext(activity.getApplicationContext()).add(openAiJsonRequest);
    }

    /**
     * Asks for illustration-style images. Unlike generateRealImages, this names a model, asks for
     * 1024x1024 and puts COUNTRY into the prompt. The response goes to ContentResponseListener.
     */
    public static void generateTextbookImages(final NOTES_GEN activity) {
        SharedPreferences.Editor editor = activity.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE).edit();
        editor.putString("IMAGE_ON", "NO");
        editor.commit();
        Cursor cursor0 = activity.database.rawQuery("SELECT * FROM quizzz where title=?",
                new String[]{activity.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE).getString("TOPIC_NAME", "The Kitchen")});
        if (cursor0.getCount() == 0) {
            Toast.makeText(activity, "NO DATA FOUND", Toast.LENGTH_LONG).show();
            activity.startActivity(new Intent(activity, NOTES_GEN.class));
        } else {
            List<String> rows = CursorRowList.startRowList(cursor0);
            while (!cursor0.isAfterLast()) {
                CursorColumnCollector.addColumnAndAdvance(cursor0, 2, rows);
            }
            activity.questions = rows.toArray(new String[0]);
        }
        cursor0.close();
        final ProgressDialog show = ProgressDialog.show(activity, "STUDSYS AI", "Generating images.....", false, false);
        show.show();
        // With the empty default for COUNTRY, the style text follows the period directly, as in
        // "Soil.an textbooks color canvas...".
        String string = activity.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE).getString("COUNTRY", "");
        JSONObject jSONObject = new JSONObject();
        try {
            jSONObject.put("model", "gpt-image-1");
            jSONObject.put("size", "1024x1024");
            // The row text, a period, the country, then fixed style text form one prompt string.
            jSONObject.put("prompt", activity.questions[activity.selectedIndex] + "." + string + "an textbooks color canvas no text if the gridview applies also add.");
        } catch (JSONException e) {
            Toast.makeText(activity, e.toString(), Toast.LENGTH_LONG).show();
            throw new RuntimeException(e);
        }
        OpenAiJsonRequest jsonObjectRequest = new OpenAiJsonRequest(
                activity,
                1,
                activity.imageUrl,
                jSONObject,
                new ContentResponseListener(activity, show),
                new ConnectionErrorListener9(activity, show));
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(60000, 1, 1.0F));
        QueueProvider.forContext(activity.getApplicationContext()).add(jsonObjectRequest);
    }

    /**
     * Sends every row's column 2 for the topic to the chat endpoint and asks for fewer than six
     * numbered objectives. Both listeners get the progress dialog shown here.
     */
    public static void generateObjectives(final NOTES_GEN notes_gen) {
        // The saved API preference is passed to NotesJsonRequest as its last constructor argument.
        final String aIKey = notes_gen.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE).getString("API", "YOUR_OPENAI_API_KEY");
        // The dialog appears before the database query, so it also covers the time spent reading
        // rows.
        final ProgressDialog show = ProgressDialog.show(notes_gen, "STUDSYS AI", "Learning Objectives.....", false, false);
        show.show();
        Cursor cursor0 = notes_gen.database.rawQuery("SELECT * FROM quizzz where title=?", new String[]{notes_gen.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE).getString("TOPIC_NAME", "The Kitchen")});
        // When the topic has no rows, notesText is left as it was and the request still goes out
        // with that value.
        if (cursor0.getCount() != 0) {
            List<String> rows = CursorRowList.startRowList(cursor0);
            while (!cursor0.isAfterLast()) {
                // Each row's column 2 is appended with a fresh StringBuilder and the "\n\n"
                // separator before being added to rows.
                CursorUtil.appendColumn(cursor0, 2, new StringBuilder(), "\n\n", rows);
            }
            notes_gen.notesText = Arrays.toString(rows.toArray(new String[0]));
        }
        cursor0.close();
        JSONObject jSONObject = new JSONObject();
        try {
            jSONObject.put("model", "gpt-4.1");
            JSONArray jSONArray = new JSONArray();
            JSONObject jSONObject2 = new JSONObject();
            jSONObject2.put("role", "user");
            // The whole note text goes inside a single user message, with instructions for a
            // numbered list of fewer than six items and no extra commentary.
            jSONObject2.put("content", "Give me learning objectives from these notes " + notes_gen.notesText + " in numbering format." +
                    "just give me objectives don't comment anything." +
                    "Your learning objectives should be less than 6");
            jSONArray.put(jSONObject2);
            jSONObject.put("messages", jSONArray);
        } catch (JSONException e) {
            Toast.makeText(notes_gen, e.toString(), Toast.LENGTH_LONG).show();
            throw new RuntimeException(e);
        }
        // The chat reply goes to PdfGenerationHandler rather than ContentResponseListener, so
        // objectives follow a different path from images.
        NotesJsonRequest notesRequest = new NotesJsonRequest(
                notes_gen,
                1,
                notes_gen.chatUrl,
                jSONObject,
                new PdfGenerationHandler(notes_gen, show),
                new ConnectionErrorListener9(notes_gen, show),
                aIKey
        );
        notesRequest.setRetryPolicy(new DefaultRetryPolicy(60000, 1, 1.0F));
        QueueProvider.forContext(notes_gen.getApplicationContext()).add(notesRequest);
    }

    @Override
    public void onCreate(
            Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.notees);
        // Assigns recyclerView and, in the same statement, receives the backing list that later
        // fills the adapter.
        items = LayoutHelper.setupLinearLayout(1, false, recyclerView = (RecyclerView) findViewById(R.id.list));
        // Registers this instance in the shared ActivityStack singleton.
        ActivityStack.getInstance().activities.add(this);
        TextView textView = (TextView) findViewById(R.id.exercise);
        TextView textView2 = (TextView) findViewById(R.id.add_images);
        TextView textView3 = (TextView) findViewById(R.id.objectives);
        // The view with id exercise starts an objectives request; the Save button below triggers
        // this same listener through performClick.
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                NOTES_GEN.generateObjectives(NOTES_GEN.this);
            }
        });
        textView3.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // Earlier objectives, or an empty string, prefill the edit box.
                final String obj = getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE).getString("OBJECTIVES", "");
                AlertDialog.Builder builder = new AlertDialog.Builder(NOTES_GEN.this);
                builder.setTitle("LEARNING OBJECTIVES");
                Context c = builder.getContext();
                LinearLayout v1 = new LinearLayout(NOTES_GEN.this);
                final EditText text = ViewFactory2.addEditText(v1, 1, c, obj);
                builder.setView(v1);
                // Not cancelable, so only Save or Cancel closes the dialog.
                builder.setCancelable(false);
                builder.setPositiveButton("Save", new DialogInterface.OnClickListener() {
                    @Override
                    public final void onClick(DialogInterface dialogInterface, int i) {
                        Toast.makeText(NOTES_GEN.this, "Objectives changed", Toast.LENGTH_LONG).show();
                        // The edited text goes to the field and to OBJECTIVES, and the exercise
                        // click then sends a new objectives request.
                        objectives = text.getText().toString();
                        SharedPreferences.Editor editor = getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE).edit();
                        editor.putString("OBJECTIVES", objectives);
                        editor.commit();
                        textView.performClick();
                    }
                });
                builder.setNeutralButton("Cancel", new DialogInterface.OnClickListener() {
                    @Override
                    public final void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.cancel();
                    }
                });
                builder.show();
            }
        });
        textView2.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                AlertDialog.Builder builder = new AlertDialog.Builder(NOTES_GEN.this);
                builder.setTitle("SELECT");
                String[] list = {"TEXTBOOK CANVAS DRAWINGS", "REAL PICTURES"};
                builder.setCancelable(true);
                // 100 is passed as the checked position; the handler acts only on positions 0 and
                // 1.
                builder.setSingleChoiceItems(list, 100, new DialogInterface.OnClickListener() {
                    @Override
                    public final void onClick(DialogInterface dialogInterface, int i) {
                        // Position 0 gives textbook-style drawings and position 1 real pictures;
                        // each closes the dialog before posting its request.
                        switch (i) {
                            case 0:
                                dialogInterface.cancel();
                                generateTextbookImages(NOTES_GEN.this);
                                return;
                            case 1:
                                dialogInterface.cancel();
                                generateRealImages(NOTES_GEN.this);
                                return;
                            default:
                                return;
                        }
                    }
                });
                builder.setNeutralButton("CANCEL", new DialogInterface.OnClickListener() {
                    @Override
                    public final void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.cancel();
                    }
                });
                builder.show();
            }
        });
        // Passing this as listener means onInit runs once the engine finishes starting.
        tts = new TextToSpeech(this, this);
        // 16 is ActionBar.DISPLAY_SHOW_CUSTOM, which lets the custom logo layout set on the next
        // line appear.
        getSupportActionBar().setDisplayOptions(16);
        getSupportActionBar().setCustomView(R.layout.custom_logo_final);
        TextView grade1 = (TextView) findViewById(R.id.grade1);
        TextView grades = (TextView) findViewById(R.id.ecdb);
        TextView school = (TextView) findViewById(R.id.ecda);
        TextView grade = (TextView) findViewById(R.id.grade2);
        // One bold font loaded from assets is applied to all four header views.
        Typeface mediumTypeface = Typeface.createFromAsset(getAssets(), "fonts/Poppins-Bold.ttf");
        grade.setTypeface(mediumTypeface);
        grades.setTypeface(mediumTypeface);
        school.setTypeface(mediumTypeface);
        grade1.setTypeface(mediumTypeface);
        grade.setText(getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE).getString("GRADE", "nothing"));
        File dbFile;
        // From Android 10 the file sits in the app-specific external directory; older versions
        // build the path with StoragePathHelper, using the same relative path.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            dbFile = new File(getApplicationContext().getExternalFilesDir(null) + "/TEACHER STUDSYS+ Database/work2.db");
        } else {
            dbFile = new File(StoragePathHelper.appendToStoragePath(new StringBuilder(), "/TEACHER STUDSYS+ Database/work2.db"));
        }
        SQLiteDatabase window = SQLiteDatabase.openOrCreateDatabase(dbFile, null);
        database = window;
        // Write-ahead logging is turned off, so the file uses a rollback journal.
        window.disableWriteAheadLogging();
        // The IF NOT EXISTS clauses make these statements harmless on every launch once the tables
        // exist.
        database.execSQL("CREATE TABLE IF NOT EXISTS work(name VARCHAR,teacher VARCHAR,exercise_number VARCHAR,date VARCHAR,database_code VARCHAR);");
        database.execSQL("CREATE TABLE IF NOT EXISTS quizzz (title VARCHAR,question VARCHAR,opt1 VARCHAR,opt2 VARCHAR,opt3 VARCHAR,opt4 VARCHAR,correct VARCHAR,picture VARCHAR);");
        database.execSQL("CREATE TABLE IF NOT EXISTS quizzz3 (title VARCHAR,question VARCHAR,opt1 VARCHAR,opt2 VARCHAR,opt3 VARCHAR,opt4 VARCHAR,correct VARCHAR,picture VARCHAR,answered VARCHAR,mark_image VARCHAR,name VARCHAR);");
        database.execSQL("CREATE TABLE IF NOT EXISTS scores(name VARCHAR,level VARCHAR,subject VARCHAR,topic VARCHAR,score INT,date VARCHAR);");
        database.execSQL("CREATE TABLE IF NOT EXISTS quizzz_marking (title VARCHAR,question VARCHAR,opt1 VARCHAR,opt2 VARCHAR,opt3 VARCHAR,opt4 VARCHAR,correct VARCHAR,picture VARCHAR);");
        // Mode 0 equals Context.MODE_PRIVATE, the same file the other calls use.
        final SharedPreferences sharedPreferences = getSharedPreferences("MyApp_Settings00xbn", 0);
        sharedPreferences.getString("DATE_EDIT", "TRIAL");
        sharedPreferences.getString("IMAGE_ON", "active").equals("active");
        final String topic = getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE).getString("TOPIC_NAME", "The Kitchen");
        DatabaseUtils.longForQuery(database, "SELECT COUNT(*) FROM quizzz where title=?", new String[]{topic});
        ActionBar toolbarHost = getSupportActionBar();
        toolbarHost.setTitle(topic);
        // The same query is run twice: cursor2 supplies the speech text and cursor supplies the
        // list items.
        Cursor cursor = database.rawQuery("SELECT * FROM quizzz where title=?", new String[]{topic});
        Cursor cursor2 = database.rawQuery("SELECT * FROM quizzz where title=?", new String[]{topic});
        if (cursor2.getCount() != 0) {
            List<String> arrayList = CursorRowList.startRowList(cursor2);
            while (!cursor2.isAfterLast()) {
                CursorColumnCollector.addColumnAndAdvance(cursor2, 2, arrayList);
            }
            // Keeps the topic's column-2 values, in their bracketed Arrays.toString form, for onInit
            // to speak.
            pendingSpeech = Arrays.toString(arrayList.toArray(new String[0]));
        }
        cursor2.close();
        // With no rows, onCreate opens AI_CONTENT_CREATOR_PDF, retitles the bar and returns before
        // the adapter is set and before the objectives request.
        if (cursor.getCount() == 0) {
            Toast.makeText(this, "READY TO CREATE CONTENT", Toast.LENGTH_LONG).show();
            startActivity(new Intent(this, AI_CONTENT_CREATOR_PDF.class));
            toolbarHost.setTitle("GET ASSIGNMENTS FROM TEACHERS");
            cursor.close();
            return;
        }
        // moveToNext starts before the first row, so every row is visited once.
        while (cursor.moveToNext()) {
            // With the column order of the CREATE TABLE above, indexes 0, 1, 2 and 7 are title,
            // question, opt1 and picture, so index 2 is also the value the generators collect.
            WorkItem item = new WorkItem(cursor.getString(0), cursor.getString(1), cursor.getString(2), cursor.getString(7));
            items.add(item);
        }
        cursor.close();
        // The Handler is created on the main thread, so generateObjectives runs there about 100 ms
        // after onCreate returns, once the adapter is set.
        new Handler().postDelayed(new Runnable() {
            @Override
            public final void run() {
                generateObjectives(NOTES_GEN.this);
            }
        }, 100);
        PdfListAdapter2 pdfListAdapter = new PdfListAdapter2(items, this);
        recyclerView.setAdapter(pdfListAdapter);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Any pause ends this activity, so coming back always runs onCreate again and reloads the
        // rows.
        finish();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        // The speech engine is released before the superclass tears the activity down.
        tts.shutdown();
        super.onDestroy();
    }



    /**
     * Holds three strings; the constructor takes them in first, second, third order regardless of
     * field declaration order.
     */
    public static class Triple {
        public String second;
        public String third;
        public String first;


        public Triple(String f, String s, String t) {
            first = f;
            second = s;
            third = t;
        }
    }


    @Override
    public void onBackPressed() {
        // Replaces the default back behaviour by opening MY_LIST2_TEACHERS; super is not called,
        // so this override does not finish the activity itself.
        startActivity(new Intent(this, MY_LIST2_TEACHERS.class));
    }

    @Override
    public void onInit(int status) {
        String readMessage;

        // On success, with UK English available, the method speaks any pending text and returns.
        // Failed initialisation and a missing or unsupported language are only logged.
        if (status == TextToSpeech.SUCCESS) {
            // setLanguage returns a status code, and only that code decides whether speech can go
            // ahead.
            int result = tts.setLanguage(Locale.UK);
            // Every result other than missing data or unsupported, including the
            // available-language codes, counts as usable.
            if (result != TextToSpeech.LANG_MISSING_DATA && result != TextToSpeech.LANG_NOT_SUPPORTED) {
                if (pendingSpeech != null) {
                    // QUEUE_FLUSH drops anything already queued before speaking; nothing is spoken
                    // when onCreate found no rows.
                    tts.speak(pendingSpeech, TextToSpeech.QUEUE_FLUSH, null);
                }
                return;
            }
            readMessage = "This Language is not supported";
        } else {
            readMessage = "Initilization Failed!";
        }
        Log.e("TTS", readMessage);
    }
}
