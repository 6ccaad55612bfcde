/*
 * Shows the rows saved for the current topic in a local SQLite table, reads their third column
 * aloud through text-to-speech, and offers dialogs that request unit objectives from a chat
 * endpoint, edit saved objectives, build a PDF, or request topic images. The topic comes from the
 * TOPIC_NAME key in the "MyApp_Settings00xbn" preferences. The list uses rows titled with the
 * topic itself, while the PDF builders and network requests use rows titled with the topic plus
 * "2". onCreate opens the database that the static helpers reach through the activity they are
 * given, so those helpers depend on onCreate having run. Speech text waits in pendingSpeech until
 * onInit reports that the engine is ready.
 */
package zw.co.gotronicsafrica.bursys;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.AssetManager;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.speech.tts.TextToSpeech;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.ActivityStack;
import app.ui.ApiJsonRequest;
import app.ui.ApiResponseListener;
import app.ui.AuthJsonRequest2;
import app.ui.AuthJsonRequest4;
import app.ui.ConnectionErrorCallback;
import app.ui.CursorUtil;
import app.ui.DateFormatUtils;
import app.ui.ErrorCallback;
import app.ui.LayoutHelper;
import app.ui.PdfListAdapter2;
import app.ui.QuestionImageResponseListener;
import app.ui.QuestionsUploadCallback;
import app.ui.TopicObjectivesCallback;
import app.ui.ViewFactory2;
import app.ui.WorkItem;

import app.ui2.CursorColumnCollector;
import app.ui2.CursorRowList;
import app.ui2.StoragePathHelper;

import com.lowagie.text.Chunk;
import com.lowagie.text.Document;
import com.lowagie.text.DocumentException;
import com.lowagie.text.Font;
import com.lowagie.text.Image;
import com.lowagie.text.PageSize;
import com.lowagie.text.Paragraph;
import com.lowagie.text.Phrase;
import com.lowagie.text.pdf.BaseFont;
import com.lowagie.text.pdf.PdfPCell;
import com.lowagie.text.pdf.PdfPTable;
import com.lowagie.text.pdf.PdfWriter;
import java.awt.Color;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import zw.co.gotronicsafrica.studsys66666.R;
import queue.QueueProvider;

/**
 * Implements TextToSpeech.OnInitListener because onCreate passes this activity as the listener of
 * its own engine, so onInit is called back once the engine has started or failed.
 */
public class QUESTIONS_EDIT extends AppCompatActivity implements TextToSpeech.OnInitListener {
    /**
     * One section of a generated PDF, built from one quizzz row. heading holds column 1
     * (question), text holds column 2 (opt1) and imagePath holds column 7 (picture). imagePath is
     * tried first as a file name under the images/ asset folder, and otherwise read by length:
     * under 40 characters gives a placeholder, 40 or more is decoded as Base64 image data.
     */
    public static class QuestionItem {
        public String heading;
        public String text;
        public String imagePath;

        public QuestionItem(String heading, String text, String imagePath) {
            this.heading = heading;
            this.text = text;
            this.imagePath = imagePath;
        }
    }
    /**
     * Rows shown in the list. It is filled once in onCreate and handed to PdfListAdapter2.
     */
    public List<WorkItem> quizRows;

    /**
     * Bitmap for the PDF row currently being written. Each row in the PDF loops overwrites it
     * before compressing it to JPEG, so it only holds the last row's picture afterwards.
     */
    public Bitmap pictureBitmap;
    public RecyclerView recyclerView;
    /**
     * Created in onCreate with this activity as its listener and shut down in onDestroy. Nothing
     * can be spoken before onInit reports success.
     */
    public TextToSpeech textToSpeech;
    /**
     * Text waiting for the speech engine. onCreate sets it only when the topic has rows, and
     * onInit speaks it and then clears it. If the engine fails to start, it stays set and is never
     * spoken.
     */
    private String pendingSpeech;
    /**
     * Opened in onCreate and read by the static PDF and image helpers through the activity passed
     * to them. Calling those helpers before onCreate would dereference null.
     */
    public SQLiteDatabase database;
    /** The picture being loaded, held here because Picasso keeps its targets only weakly. */
    public com.squareup.picasso.Target picasso;
    /**
     * Set to the output file just before the PDF is written, so it points at the target even when
     * writing later fails.
     */
    public File pdfFile;
    /**
     * Cell rebuilt for every PDF row. The field holds the last one built.
     */
    public PdfPCell contentSection;
    /**
     * PDF image made from the current row's JPEG bytes. It is replaced on every row.
     */
    public Image pageImage;

    /**
     * Captured when the activity object is constructed and used only by the constructor.
     */
    public Date today = new Date();
    /**
     * Endpoint posted to by both requestImageGeneration and requestSmallImageGeneration.
     */
    public String imageApiUrl = "https://api.openai.com/v1/images/generations";
    /**
     * Filled by the image request methods with column 2 of each row titled topic plus "2". The
     * element at questionIndex becomes the image prompt.
     */
    public String[] questionTexts;
    /**
     * Endpoint for the objectives request sent from the first choice of the exercise dialog.
     */
    public String chatApiUrl = "https://api.openai.com/v1/chat/completions";
    /**
     * Bracketed list built from the topic's notes, for example "[Heat, Stove]", and sent inside
     * the objectives prompt. When no rows match it keeps its earlier value, which is null on first
     * use.
     */
    public String notesText;
    /**
     * Last text saved from the objectives dialog. The same text is written to the OBJECTIVES
     * preference, which is what generatePdf reads.
     */
    public String objectivesText;

    public QUESTIONS_EDIT() {
        android.graphics.Color.parseColor("#DEDEDE");
        DateFormatUtils.formatDate(DateFormatUtils.formatDate(DateFormatUtils.formatDate(
                new SimpleDateFormat("yyyy-MM-dd HH:mm:ss"), today, "dd/MM/yyyy_HH:mm"), today, "yyyy-MM-dd"),
                today, "ddMMHHmmss").format(today);
    }

    /**
     * super is not called, so Back does not finish this activity. It clears the session and opens
     * the teacher list on top, leaving this screen on the back stack.
     */
    @Override
    @SuppressLint({"GestureBackNavigation", "MissingSuperCall"})
    public void onBackPressed() {
        SessionCleaner.clear();
        Intent intent = new Intent(QUESTIONS_EDIT.this, MY_LIST2_TEACHERS.class);
        startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.notees_questions);
        recyclerView = findViewById(R.id.list);
        // The list returned here is the one that rows are added to further down and then handed to
        // PdfListAdapter2.
        quizRows = LayoutHelper.setupLinearLayout(1, false, recyclerView);
        // Adds this activity to the activities list held by the ActivityStack instance.
        ActivityStack.getInstance().activities.add(QUESTIONS_EDIT.this);
        TextView exercise = findViewById(R.id.exercise);
        TextView add_images = findViewById(R.id.add_images);
        TextView objectives = findViewById(R.id.objectives);
        // Exercise label: choice 0 asks the chat endpoint for unit objectives built from the
        // topic's notes, and choice 1 builds the PDF through generatePdfFor.
        exercise.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AlertDialog.Builder builder1 = new AlertDialog.Builder(QUESTIONS_EDIT.this);
                builder1.setTitle("SELECT");
                builder1.setCancelable(true);
                String[] languages = {"FOR JUNIOR STUDENTS", "FOR INFANT STUDENTS"};
                builder1.setSingleChoiceItems(languages, 100, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int position) {
                        switch (position) {
                            case 0: {
                                dialogInterface.cancel();
                                // Key sent with the chat request. If the API preference was never
                                // saved, the placeholder default is sent instead.
                                String apiKey = getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE).getString("API", "YOUR_OPENAI_API_KEY");
                                // Not cancelable by the user. It is handed to both the success and
                                // error callbacks, and nothing in this method dismisses it.
                                ProgressDialog progressDialog = ProgressDialog.show(QUESTIONS_EDIT.this, "STUDSYS AI", "Learning Objectives.....", false, false);
                                progressDialog.show();
                                String refer = getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE).getString("TOPIC_NAME", "The Kitchen");
                                // Reads rows titled topic plus "2". With no saved topic this looks
                                // up "The Kitchen2".
                                Cursor cursor = database.rawQuery("SELECT * FROM quizzz where title=?", new String[]{refer + "2"});
                                if (cursor.getCount() != 0) {
                                    List<String> valueList = CursorRowList.startRowList(cursor);
                                    // As with the speech loop in onCreate, this ends only if
                                    // appendColumn moves the cursor forward each pass.
                                    while (!cursor.isAfterLast()) {
                                        CursorUtil.appendColumn(cursor, 2, new StringBuilder(), "\n\n", valueList);
                                    }
                                    // Arrays.toString joins the collected values as "[a, b, c]",
                                    // and that bracketed text is what goes into the prompt.
                                    notesText = Arrays.toString(valueList.toArray(new String[0]));
                                }
                                cursor.close();

                                // Chat request body: a model name plus a messages array holding a
                                // single user message that embeds notesText.
                                JSONObject jsonRequest = new JSONObject();
                                try {
                                    jsonRequest.put("model", "gpt-4.1");
                                    JSONArray messages = new JSONArray();
                                    JSONObject message = new JSONObject();
                                    message.put("role", "user");
                                    message.put("content", "Give me unit objectives from these notes " + notesText + " in numbering format as it is dont add your own.just give me unit objectives don't comment anything.");
                                    messages.put(message);
                                    jsonRequest.put("messages", messages);
                                } catch (JSONException e) {
                                    Toast.makeText(QUESTIONS_EDIT.this, e.toString(), Toast.LENGTH_LONG).show();
                                    // A JSON failure shows a toast and then ends the click with an
                                    // unchecked exception. In that case the progress dialog shown
                                    // above stays up.
                                    throw new RuntimeException(e);
                                }
                                // Create the request
                                com.android.volley.Request request = new AuthJsonRequest2(
                                        QUESTIONS_EDIT.this,
                                        1,
                                        chatApiUrl,
                                        jsonRequest,
                                        new TopicObjectivesCallback(QUESTIONS_EDIT.this, progressDialog),
                                        new ErrorCallback(QUESTIONS_EDIT.this, progressDialog),
                                        apiKey
                                );
                                // Set the retry policy with the desired timeout
                                request.setRetryPolicy(new com.android.volley.DefaultRetryPolicy(60000, 1, 1.0F));

                                // Add the request to the request queue
                                QueueProvider.forContext(getApplicationContext()).add(request);
                                break;
                            }
                            case 1:
                                dialogInterface.cancel();
                                // The INFANT choice skips the network entirely and builds the PDF
                                // straight from the stored rows.
                                generatePdfFor(QUESTIONS_EDIT.this);
                                break;
                        }
                    }
                });
                builder1.setNeutralButton("CANCEL", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                });
                builder1.show();
            }
        });
        // Objectives label: shows the saved objectives for editing. Saving stores them and
        // rebuilds the PDF with generatePdf, which places them under the unit heading.
        objectives.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Despite its name, this holds the saved OBJECTIVES text. It is an empty string
                // when nothing has been saved yet, so the edit box starts empty.
                String api_key = getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE).getString("OBJECTIVES", "");
                AlertDialog.Builder builder = new AlertDialog.Builder(QUESTIONS_EDIT.this);
                builder.setTitle("LEARNING OBJECTIVES");
                Context context = builder.getContext();
                LinearLayout linearLayout = new LinearLayout(QUESTIONS_EDIT.this);
                // The returned EditText sits inside linearLayout, and it is read when Save is
                // pressed.
                final EditText final_text = ViewFactory2.addEditText(linearLayout, 1, context, api_key);
                builder.setView(linearLayout);
                // Only the Save and Cancel buttons close this dialog; tapping outside or pressing
                // Back does not.
                builder.setCancelable(false);
                builder.setPositiveButton("Save", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Toast.makeText(QUESTIONS_EDIT.this, "Objectives changed", Toast.LENGTH_LONG).show();
                        objectivesText = final_text.getText().toString();
                        SharedPreferences.Editor editor5 = getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE).edit();
                        editor5.putString("OBJECTIVES", objectivesText);
                        // commit writes the new text synchronously before generatePdf runs, and
                        // generatePdf reads OBJECTIVES back from the preferences.
                        editor5.commit();
                        generatePdf(QUESTIONS_EDIT.this);
                    }});
                builder.setNeutralButton("Cancel", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                });
                builder.show();
            }
        });
        // The label's text is replaced at runtime, whatever the layout set.
        add_images.setText("DESIGN TOOLS");
        add_images.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AlertDialog.Builder builder1 = new AlertDialog.Builder(QUESTIONS_EDIT.this);
                builder1.setTitle("SELECT");
                builder1.setCancelable(true);
                // Index 0 requests a large canvas-style image, index 1 requests a small picture,
                // and index 2 opens the PDF editor screen.
                String[] languages = {"TEXTBOOK CANVAS DRAWINGS", "REAL PICTURES","EDIT"};
                builder1.setSingleChoiceItems(languages, 100, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int position) {
                        switch (position) {
                            case 0:
                                dialogInterface.cancel();
                                requestImageGeneration(QUESTIONS_EDIT.this);
                                break;
                            case 1:
                                dialogInterface.cancel();
                                requestSmallImageGeneration(QUESTIONS_EDIT.this);
                                break;
                            case 2:
                                dialogInterface.cancel();
                                Intent intent = new Intent(QUESTIONS_EDIT.this, AI_CONTENT_CREATOR_PDF_EDIT.class);
                                startActivity(intent);
                                break;
                        }
                    }
                });
                builder1.setNeutralButton("CANCEL", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                });
                builder1.show();
            }
        });

        // The second argument registers this activity as the init listener. onInit runs later, so
        // speaking must wait for it.
        textToSpeech = new TextToSpeech(this, this);
        // 16: show the custom action bar view
        getSupportActionBar().setDisplayOptions(16);
        // The custom layout contains the grade and label views found just below.
        getSupportActionBar().setCustomView(R.layout.custom_logo_final);
        TextView ecda = findViewById(R.id.ecda);
        TextView grade = findViewById(R.id.grade1);
        TextView ecdb = findViewById(R.id.ecdb);
        TextView gradez = findViewById(R.id.grade2);
        Typeface font = Typeface.createFromAsset(getAssets(), "fonts/Poppins-Bold.ttf");
        gradez.setTypeface(font);
        ecdb.setTypeface(font);
        ecda.setTypeface(font);
        grade.setTypeface(font);
        // Shows the saved GRADE, or "nothing" when it is absent.
        gradez.setText(getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE).getString("GRADE", "nothing"));
        File f;
        // From Android 10 the database lives in the app's external files directory. Earlier
        // versions build the path through StoragePathHelper.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            f = new File(getApplicationContext().getExternalFilesDir(null) + "/TEACHER STUDSYS+ Database/work2.db");

        } else {
            f = new File(StoragePathHelper.appendToStoragePath(new StringBuilder(), "/TEACHER STUDSYS+ Database/work2.db"));

        }
        // Creates the file if it is missing. The CREATE TABLE IF NOT EXISTS statements below then
        // make sure every table exists, and they leave existing data alone.
        database = SQLiteDatabase.openOrCreateDatabase(f, null);
        database.disableWriteAheadLogging();
        database.execSQL("CREATE TABLE IF NOT EXISTS work(name VARCHAR,teacher VARCHAR,exercise_number VARCHAR,date VARCHAR,database_code VARCHAR);");
        // Column positions used throughout this class: title 0, question 1, opt1 2, opt2 3, opt3
        // 4, opt4 5, correct 6, picture 7.
        database.execSQL("CREATE TABLE IF NOT EXISTS quizzz (title VARCHAR,question VARCHAR,opt1 VARCHAR,opt2 VARCHAR,opt3 VARCHAR,opt4 VARCHAR,correct VARCHAR,picture VARCHAR);");
        database.execSQL("CREATE TABLE IF NOT EXISTS quizzz3 (title VARCHAR,question VARCHAR,opt1 VARCHAR,opt2 VARCHAR,opt3 VARCHAR,opt4 VARCHAR,correct VARCHAR,picture VARCHAR,answered VARCHAR,mark_image VARCHAR,name VARCHAR);");
        database.execSQL("CREATE TABLE IF NOT EXISTS scores(name VARCHAR,level VARCHAR,subject VARCHAR,topic VARCHAR,score INT,date VARCHAR);");
        database.execSQL("CREATE TABLE IF NOT EXISTS quizzz_marking (title VARCHAR,question VARCHAR,opt1 VARCHAR,opt2 VARCHAR,opt3 VARCHAR,opt4 VARCHAR,correct VARCHAR,picture VARCHAR);");
        final SharedPreferences prefs = this.getSharedPreferences(
                "MyApp_Settings00xbn", Context.MODE_PRIVATE);
        String noti = prefs.getString("DATE_EDIT", "TRIAL");
        String IMAGE_ON = prefs.getString("IMAGE_ON", "active");
        IMAGE_ON.equals("active");
        String refer = getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE).getString("TOPIC_NAME", "The Kitchen");
        String base = "SELECT COUNT(*) FROM quizzz where title=?";
        long levels = DatabaseUtils.longForQuery(database, base, new String[]{refer});
        // The action bar title shows the raw topic name, for example "The Kitchen" when none is
        // saved.
        getSupportActionBar().setTitle(refer);
        // Two cursors run the same query: notes feeds the speech text, and cursor feeds the list.
        // Both are closed before onCreate returns.
        Cursor cursor = database.rawQuery("SELECT * FROM quizzz where title=?", new String[]{refer});
        Cursor notes = database.rawQuery("SELECT * FROM quizzz where title=?", new String[]{refer});
        // With no matching rows, pendingSpeech stays null and onInit speaks nothing.
        if (notes.getCount() != 0) {
            List<String> valueList = CursorRowList.startRowList(notes);
            // Ends only because addColumnAndAdvance moves the cursor forward.
            while (!notes.isAfterLast()) {
                CursorColumnCollector.addColumnAndAdvance(notes, 2, valueList);
            }
            String tts = Arrays.toString(valueList.toArray(new String[0]));
            // Read once the engine is ready (onInit). The text read aloud is the bracketed list,
            // e.g. "[Heat, Stove]".
            pendingSpeech = tts;

        }
        notes.close();
        // An empty topic opens EDIT_AI on top. This activity is not finished, so it is still there
        // underneath when the user comes back.
        if (cursor.getCount() == 0) {
            Toast.makeText(QUESTIONS_EDIT.this, "NO CONTENT FOUND", Toast.LENGTH_LONG).show();
            Intent intent = new Intent(QUESTIONS_EDIT.this, EDIT_AI.class);
            startActivity(intent);
            getSupportActionBar().setTitle("GET ASSIGNMENTS FROM TEACHERS");
        } else {
            // A fresh cursor starts before the first row, so moveToNext visits every row exactly
            // once.
            while (cursor.moveToNext()) {
                // WorkItem gets title, question, opt3 and picture, which are columns 0, 1, 4 and
                // 7.
                WorkItem quizRow = new WorkItem(
                       cursor.getString(0),
                        cursor.getString(1),
                       cursor.getString(4),
                      cursor.getString(7)
                );
                quizRows.add(quizRow);
            }
            // The adapter is set only when rows exist. For an empty topic the RecyclerView has no
            // adapter.
            PdfListAdapter2 adapter = new PdfListAdapter2(quizRows, QUESTIONS_EDIT.this);
            recyclerView.setAdapter(adapter);
        }
        cursor.close();
    }
    /**
     * Index into questionTexts of the entry used as the image prompt. It is initialised to 0 here.
     */
    public int questionIndex = 0;
    public static final int defaultIndex = 0;
    /**
     * Builds the PDF for the INFANT choice from rows titled topic plus "2". It writes a coloured
     * title bar, then one block per row: an empty three-column table, blank lines, a heading bar,
     * the row's picture and its text. It then opens PDF_FINAL_GEN_EDIT. Unlike generatePdf it
     * places only the title bar at the top, without the objectives, and it uses larger fonts and a
     * lighter heading background.
     */
    private static void generatePdfFor(QUESTIONS_EDIT mContext) {
        String level, noti;
        noti = mContext.getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE).getString("DATE_EDIT", "TRIAL");
        level = mContext.getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE).getString("TOPIC_NAME", "nothing");
        String extracting = mContext.getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE).getString("TOPIC_NAME", "");

        // Split the topic name at the first colon
        String[] parts = extracting.split(":", 2);
        String subtitle = extracting;
        // The second part is the remaining string
        if (parts.length > 1) {
            subtitle = parts[1].trim();  // Remove any extra spaces
        }

    Toast.makeText(mContext, "Please wait.....", Toast.LENGTH_LONG).show();
        Cursor cursor = mContext.database.rawQuery("SELECT * FROM quizzz where title=?", new String[]{level + "2"});
    // With no rows, no file is touched and the teacher list opens instead. The cursor is still
    // closed after this branch.
    if (cursor.getCount() == 0) {
        Toast.makeText(mContext, "No Data Found For PDF Creation.", Toast.LENGTH_LONG).show();
        Intent banao = new Intent(mContext, MY_LIST2_TEACHERS.class);
        mContext.startActivity(banao);
    } else {
        List<QuestionItem> quizRows = CursorRowList.startRowList(cursor);
        Document document = new Document();
        // Margins are 6 points on every side (left, right, top, bottom).
        document.setMargins(6.0F, 6.0F, 6.0F, 6.0F);
    /* Basic PDF Creation code Start */
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("dd-MMM-yyyy HH:mm:ss a");
            SimpleDateFormat sdf2 = new SimpleDateFormat("ddMMyyyy_HHmm");
            String server = mContext.getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE).getString("SCHOOL", "");
            File f ;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                f = new File(mContext.getApplicationContext().getExternalFilesDir(null) + "new.pdf");

            } else {
                f =  new File(Environment.getExternalStorageDirectory(),"new.pdf");
            }
            // Recorded before writing begins, so the field names the target even if writing fails
            // part way.
            mContext.pdfFile = f;
            // The writer must be bound to the document before document.open, so that opening the
            // document starts output into the file stream.
            PdfWriter.getInstance(document,new FileOutputStream(f)).open();
            document.open();

            document.setPageSize(PageSize.A4);
            // Each font is read fully into memory, and BaseFont is built from those bytes. The
            // name passed to createFont gives the font type, while the glyphs come from the byte
            // array. So hunter uses poppins.light and oooo uses pop.ttf.
            InputStream hunterStream = mContext.getAssets().open("fonts/poppins.light.ttf");
            byte[] hunterBytes = new byte[hunterStream.available()];
            hunterStream.read(hunterBytes);
            hunterStream.close();
            InputStream hunterStream1 = mContext.getAssets().open("fonts/pop.ttf");
            byte[] hunterBytes1 = new byte[hunterStream1.available()];
            hunterStream1.read(hunterBytes1);
            hunterStream1.close();
            // Identity-H with embedding on writes the used glyphs into the PDF by Unicode value,
            // so non-Latin text in the rows still renders.
            BaseFont hunter = BaseFont.createFont("fonts/pop.ttf", "Identity-H", true, false, hunterBytes, null);
            BaseFont oooo = BaseFont.createFont("fonts/pop.ttf", "Identity-H", true, false, hunterBytes1, null);
            Color blue = new Color(128, 57, 50, 255);
            Color blue2 = new Color(194, 148, 143, 255);

            // In this library's Font constructor style 1 is bold and 0 is normal. The last
            // argument is the text colour.
            Font bold = new Font(oooo, 37.0F, 1, Color.WHITE);
            Font small = new Font(Font.TIMES_ROMAN, 22.0F, 1, Color.BLACK);
            Font itunu = new Font(Font.TIMES_ROMAN, 14.0F, 0, Color.BLACK);
            Chunk chunk2 = new Chunk("The Kitchen", bold);
            Paragraph chunk3 = new Paragraph("By the end of this lesson, learners should be able to:", small);
            Paragraph chunk4 = new Paragraph("1. Define Kitchen\n2. Describe the use of kitchen appliances.\n3. Explain cooking methods", itunu);

            // Single-column tables at 100% width each span the full line between the margins.
            PdfPTable headerTable = new PdfPTable(1);
            PdfPTable headerTable2 = new PdfPTable(1);
            PdfPTable headerTable3 = new PdfPTable(1);
            headerTable.setWidthPercentage(100);
            headerTable2.setWidthPercentage(100);
            headerTable3.setWidthPercentage(100);

            // A NaN leading makes the phrase use 1.5 times the font size. For the 37-point title
            // that is 55.5 points between lines.
            PdfPCell bottomLeftCell = new PdfPCell(new Phrase(Float.NaN, subtitle, bold));
            bottomLeftCell.setBackgroundColor(blue);
            bottomLeftCell.setPadding(8);
            bottomLeftCell.setBorderColor(Color.BLACK);
            bottomLeftCell.setBorderWidth(1);
            // Alignment 0 is left alignment.
            bottomLeftCell.setHorizontalAlignment(0);

            PdfPCell bottomLeftCell2 = new PdfPCell(new Phrase(Float.NaN, "By the end of this unit, learners should be able to: ", small));
            bottomLeftCell2.setBackgroundColor(Color.LIGHT_GRAY);
            bottomLeftCell2.setPadding(8);
            bottomLeftCell2.setBorderColor(Color.BLACK);
            bottomLeftCell2.setBorderWidth(1);
            bottomLeftCell2.setHorizontalAlignment(0);

            // When the user has never saved objectives, this default Kitchen list is used.
            String objectives = mContext.getSharedPreferences(
                    "MyApp_Settings00xbn", Context.MODE_PRIVATE).getString("OBJECTIVES", "1. Define Kitchen\n2. Use Kitchen appliances\n3. Describe cooking modern and traditional methods");
            String base44 = "SELECT COUNT(*) FROM quizzz where title=?";
            long levels44 = DatabaseUtils.longForQuery(mContext.database, base44, new String[]{level});
            PdfPCell bottomLeftCell23 = new PdfPCell(new Phrase(Float.NaN, objectives, itunu));
            bottomLeftCell23.setPadding(8);
            bottomLeftCell23.setBorderColor(Color.BLACK);
            bottomLeftCell23.setBorderWidth(1);
            bottomLeftCell23.setHorizontalAlignment(0);

            headerTable.addCell(bottomLeftCell);
            headerTable2.addCell(bottomLeftCell2);
            headerTable3.addCell(bottomLeftCell23);
            // In this variant only the title bar is placed at the top of the document.
            document.add(headerTable);

            try {
                Font bold2 = new Font(hunter, 33.0F, 1, blue);
                Font small2 = new Font(hunter, 28.0F, 0, Color.BLACK);
                Font bold3 = new Font(hunter, 37.0F, 1, Color.WHITE);
                // getString needs a current row, so startRowList must leave the cursor on a row or
                // past the last one. Rows read here are appended to whatever list startRowList
                // returned.
                while (!cursor.isAfterLast()) {
                    // Rows are read until the cursor passes the last one and appended to quizRows.
                    // The for loop below then writes every entry in that list, in order.
                    QuestionItem quizRow = new QuestionItem(cursor.getString(1).replace("", ""),cursor.getString(2), cursor.getString(7));
                    quizRows.add(quizRow);
                    cursor.moveToNext();
                }

                // Each row produces its own block. All the objects used inside are rebuilt per
                // row, apart from chunk2, which is shared across rows.
                for (final QuestionItem quizRow : quizRows) {
                    Paragraph header = new Paragraph("\n\n", small2);
                    Chunk question = new Chunk(quizRow.heading, bold2);
                    // Asterisks are removed from the body text, for example "**Stove** heats food"
                    // becomes "Stove heats food".
                    Paragraph answer1 = new Paragraph(quizRow.text.replace("*", ""), small2);
                    Color blue5 = new Color(128, 57, 50, 255);
                    question.setBackground(blue5);

                    ByteArrayOutputStream stream = new ByteArrayOutputStream();
                    final AssetManager assetManager = mContext.getAssets();
                    try {
                        // An IOException here means no asset has that name, and the fallback in
                        // the catch block below runs instead.
                        InputStream imageStream = assetManager.open("images/" + quizRow.imagePath);
                        mContext.pictureBitmap = Bitmap.createScaledBitmap(BitmapFactory.decodeStream(imageStream), 1 * 2, 1 * 2, true);
                        imageStream.close();
                    } catch (IOException e) {
                        // Not an asset: short values get a blank placeholder, longer ones are Base64 image data
                        if (quizRow.imagePath.length() < 40) {
                            mContext.pictureBitmap = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(mContext.getResources(), R.drawable.white_pici), 1 * 2, 1 * 2, true);
                        } else {
                            String rootSubject = quizRow.imagePath;
                            // Malformed data, or bytes that do not decode to an image, throw
                            // outside this catch; that ends the row loop and still reaches the
                            // finally block.
                            byte[] imageAsBytes = Base64.decode(rootSubject, Base64.DEFAULT);
                            // Decoded Base64 pictures are stretched to exactly 580 × 400 pixels,
                            // whatever their original shape.
                            mContext.pictureBitmap = Bitmap.createScaledBitmap(BitmapFactory.decodeByteArray(imageAsBytes, 0, imageAsBytes.length), 580, 400, true);
                        }
                    }
                    // JPEG quality 40 keeps each embedded picture small, at the cost of detail.
                    mContext.pictureBitmap.compress(Bitmap.CompressFormat.JPEG, 40, stream);

                    mContext.pageImage = Image.getInstance(stream.toByteArray());
                    // A JPEG with no resolution data is sized one point per pixel. A
                    // 580-pixel-wide picture is therefore exactly 580 points and is not rescaled.
                    // Anything wider is shrunk to 580 points with its aspect ratio kept.
                    if (mContext.pageImage.getScaledWidth() > 580) {
                        mContext.pageImage.scaleToFit(580, mContext.pageImage.getScaledHeight());
                    }
                    PdfPTable pdfTable = new PdfPTable(3);

                    Paragraph paragraph23 = new Paragraph(chunk2);
                    // The cell is borderless and holds the "The Kitchen" chunk followed by two
                    // fixed paragraphs.
                    mContext.contentSection = new PdfPCell(new Paragraph(""));
                    mContext.contentSection.setBorder(0);
                    mContext.contentSection.addElement(paragraph23);
                    mContext.contentSection.addElement(new Paragraph("By the end of this lesson, Learners should be able to: "));
                    mContext.contentSection.addElement(new Paragraph("1. Define Kitchen\n2. Use Kitchen appliances\n3. Describe cooking modern and traditional methods"));
                    pdfTable.addCell(mContext.contentSection);

                    PdfPTable headerTable15 = new PdfPTable(1);
                    headerTable15.setWidthPercentage(100);
                    // Heading bar for the row: the question text in white on the lighter brown,
                    // with no visible border.
                    PdfPCell bottomLeftCell7 = new PdfPCell(new Phrase(Float.NaN, quizRow.heading, bold3));
                    bottomLeftCell7.setBackgroundColor(blue2);
                    bottomLeftCell7.setPadding(10);
                    bottomLeftCell7.setBorderColor(Color.WHITE);
                    bottomLeftCell7.setBorderWidth(0);
                    bottomLeftCell7.setHorizontalAlignment(0);
                    headerTable15.addCell(bottomLeftCell7);

                    Paragraph paragraph233 = new Paragraph();

                    // Wrapping the image in a paragraph lets it take spacing like the other
                    // blocks, here 2 points above it.
                    paragraph233.add(mContext.pageImage);
                    paragraph233.setSpacingBefore(2);

                    // Per-row output order: table, two blank lines, heading bar, picture, then
                    // body text.
                    document.add(pdfTable);

                    document.add(header);
                    document.add(headerTable15);

                    document.add(paragraph233);
                    document.add(answer1);


                }

                Toast.makeText(mContext.getApplicationContext(), "Successfully Generated", Toast.LENGTH_LONG).show();
                // The viewer opens only after every row has been written. The document is then
                // closed in the finally block below.
                Intent viewPdf = new Intent(mContext, PDF_FINAL_GEN_EDIT.class);
                mContext.startActivity(viewPdf);
            } catch (DocumentException de) {
                Log.e("PDFCreator", "DocumentException:" + de);
                Toast.makeText(mContext, "PDF could not be created.", Toast.LENGTH_LONG).show();
            } finally {
                // Runs after a document error too. An exception before this inner try skips it:
                // the document stays open.
                document.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(mContext, "PDF could not be created.", Toast.LENGTH_LONG).show();
        }}
        // Closed on both the empty and the non-empty paths.
        cursor.close();
      /* Basic PDF Creation code End */
}public static void generatePdf(QUESTIONS_EDIT mContext) {
        // Builds the PDF after objectives are saved, using the same steps as generatePdfFor. The
        // differences: the top carries the title bar, the "By the end of this unit" bar and the
        // saved objectives, and all three are added. Fonts are 34, 27 and 22 points, and each
        // row's heading bar uses the darker brown as both background and border.
        String level, noti;
        noti = mContext.getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE).getString("DATE_EDIT", "TRIAL");
        level = mContext.getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE).getString("TOPIC_NAME", "nothing");
        String extracting = mContext.getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE).getString("TOPIC_NAME", "");

        // Split the topic name at the first colon
        String[] parts = extracting.split(":", 2);
        String subtitle = extracting;
        // The second part is the remaining string
        if (parts.length > 1) {
            subtitle = parts[1].trim();  // Remove any extra spaces
        }

        Toast.makeText(mContext, "Please wait.....", Toast.LENGTH_LONG).show();
        // Reads the same rows, titled topic plus "2", that the INFANT PDF uses.
        Cursor cursor = mContext.database.rawQuery("SELECT * FROM quizzz where title=?", new String[]{level + "2"});
        if (cursor.getCount() == 0) {
            Toast.makeText(mContext, "No Data Found For PDF Creation.", Toast.LENGTH_LONG).show();
            Intent banao = new Intent(mContext, MY_LIST2_TEACHERS.class);
            mContext.startActivity(banao);
        } else {
            List<QuestionItem> quizRows = CursorRowList.startRowList(cursor);
            Document document = new Document();
            document.setMargins(6.0F, 6.0F, 6.0F, 6.0F);
    /* Basic PDF Creation code Start */
            try {
                SimpleDateFormat sdf = new SimpleDateFormat("dd-MMM-yyyy HH:mm:ss a");
                SimpleDateFormat sdf2 = new SimpleDateFormat("ddMMyyyy_HHmm");
                String server = mContext.getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE).getString("SCHOOL", "");
                File f ;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    f = new File(mContext.getApplicationContext().getExternalFilesDir(null) + "new.pdf");

                } else {
                    f =  new File(Environment.getExternalStorageDirectory(),"new.pdf");
                }
                mContext.pdfFile = f;
                // The writer must be attached before document.open for output to reach the file.
                PdfWriter.getInstance(document,new FileOutputStream(f)).open();
                document.open();

                document.setPageSize(PageSize.A4);
                InputStream hunterStream = mContext.getAssets().open("fonts/poppins.light.ttf");
                byte[] hunterBytes = new byte[hunterStream.available()];
                hunterStream.read(hunterBytes);
                hunterStream.close();
                // The glyphs come from poppins.light's bytes. The name passed here only sets the
                // font type.
                BaseFont hunter = BaseFont.createFont("fonts/Poppins-Bold.ttf", "Identity-H", true, false, hunterBytes, null);
                Color blue = new Color(128, 57, 50, 255);

                Font bold = new Font(hunter, 34.0F, 1, Color.WHITE);
                Font small = new Font(Font.TIMES_ROMAN, 22.0F, 1, Color.BLACK);
                Font itunu = new Font(Font.TIMES_ROMAN, 14.0F, 0, Color.BLACK);
                Chunk chunk2 = new Chunk("The Kitchen", bold);
                Paragraph chunk3 = new Paragraph("By the end of this lesson, learners should be able to:", small);
                Paragraph chunk4 = new Paragraph("1. Define Kitchen\n2. Describe the use of kitchen appliances.\n3. Explain cooking methods", itunu);
                PdfPTable headerTable = new PdfPTable(1);
                PdfPTable headerTable2 = new PdfPTable(1);
                PdfPTable headerTable3 = new PdfPTable(1);
                headerTable.setWidthPercentage(100);
                headerTable2.setWidthPercentage(100);
                headerTable3.setWidthPercentage(100);

                PdfPCell bottomLeftCell = new PdfPCell(new Phrase(Float.NaN, subtitle, bold));
                bottomLeftCell.setBackgroundColor(blue);
                bottomLeftCell.setPadding(8);
                bottomLeftCell.setBorderColor(Color.BLACK);
                bottomLeftCell.setBorderWidth(1);
                bottomLeftCell.setHorizontalAlignment(0);

                PdfPCell bottomLeftCell2 = new PdfPCell(new Phrase(Float.NaN, "By the end of this unit, learners should be able to: ", small));
                bottomLeftCell2.setBackgroundColor(Color.LIGHT_GRAY);
                bottomLeftCell2.setPadding(8);
                bottomLeftCell2.setBorderColor(Color.BLACK);
                bottomLeftCell2.setBorderWidth(1);
                bottomLeftCell2.setHorizontalAlignment(0);

                String objectives = mContext.getSharedPreferences(
                        "MyApp_Settings00xbn", Context.MODE_PRIVATE).getString("OBJECTIVES", "1. Define Kitchen\n2. Use Kitchen appliances\n3. Describe cooking modern and traditional methods");
                String base44 = "SELECT COUNT(*) FROM quizzz where title=?";
                long levels44 = DatabaseUtils.longForQuery(mContext.database, base44, new String[]{level});
                // Holds the text just saved from the objectives dialog, since that save commits it
                // before calling this method.
                PdfPCell bottomLeftCell23 = new PdfPCell(new Phrase(Float.NaN, objectives, itunu));
                bottomLeftCell23.setPadding(8);
                bottomLeftCell23.setBorderColor(Color.BLACK);
                bottomLeftCell23.setBorderWidth(1);
                bottomLeftCell23.setHorizontalAlignment(0);

                headerTable.addCell(bottomLeftCell);
                headerTable2.addCell(bottomLeftCell2);
                headerTable3.addCell(bottomLeftCell23);
                // All three header tables are stacked at the top: title, objectives heading, then
                // the objectives themselves.
                document.add(headerTable);
                document.add(headerTable2);
                document.add(headerTable3);

                try {
                    Font bold2 = new Font(hunter, 27.0F, 1, Color.WHITE);
                    Font small2 = new Font(hunter, 22.0F, 0, Color.BLACK);
                    Font bold3 = new Font(hunter, 22.0F, 1, Color.WHITE);

                    // Appends each remaining row to quizRows. Every list entry is then written
                    // below, in order.
                    while (!cursor.isAfterLast()) {
                        QuestionItem quizRow = new QuestionItem(cursor.getString(1).replace("", ""),cursor.getString(2), cursor.getString(7));
                        quizRows.add(quizRow);
                        cursor.moveToNext();
                    }

                    for (final QuestionItem quizRow : quizRows) {
                        Paragraph header = new Paragraph("\n\n", small2);
                        Chunk question = new Chunk(quizRow.heading, bold2);
                        // Asterisks are stripped from the body text before it is placed in the
                        // PDF.
                        Paragraph answer1 = new Paragraph(quizRow.text.replace("*", ""), small2);
                        Color blue5 = new Color(128, 57, 50, 255);
                        question.setBackground(blue5);

                        ByteArrayOutputStream stream = new ByteArrayOutputStream();
                        final AssetManager assetManager = mContext.getAssets();
                        try {
                            InputStream imageStream = assetManager.open("images/" + quizRow.imagePath);
                            mContext.pictureBitmap = Bitmap.createScaledBitmap(BitmapFactory.decodeStream(imageStream), 1 * 2, 1 * 2, true);
                            imageStream.close();
                        } catch (IOException e) {
                            // Not an asset: short values get a blank placeholder, longer ones are Base64 image data
                            if (quizRow.imagePath.length() < 40) {
                                mContext.pictureBitmap = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(mContext.getResources(), R.drawable.white_pici), 1 * 2, 1 * 2, true);
                            } else {
                                String rootSubject = quizRow.imagePath;
                                byte[] imageAsBytes = Base64.decode(rootSubject, Base64.DEFAULT);
                                // Decoded pictures are stretched to 580 × 400 pixels.
                                mContext.pictureBitmap = Bitmap.createScaledBitmap(BitmapFactory.decodeByteArray(imageAsBytes, 0, imageAsBytes.length), 580, 400, true);
                            }
                        }
                        mContext.pictureBitmap.compress(Bitmap.CompressFormat.JPEG, 40, stream);

                        mContext.pageImage = Image.getInstance(stream.toByteArray());
                        // A 580 × 400 picture is exactly 580 points wide and keeps its size. Wider
                        // images are scaled to 580 points with their aspect ratio kept.
                        if (mContext.pageImage.getScaledWidth() > 580) {
                            mContext.pageImage.scaleToFit(580, mContext.pageImage.getScaledHeight());
                        }
                        PdfPTable pdfTable = new PdfPTable(3);

                        Paragraph paragraph23 = new Paragraph(chunk2);
                        mContext.contentSection = new PdfPCell(new Paragraph(""));
                        mContext.contentSection.setBorder(0);
                        mContext.contentSection.addElement(paragraph23);
                        mContext.contentSection.addElement(new Paragraph("By the end of this lesson, Learners should be able to: "));
                        mContext.contentSection.addElement(new Paragraph("1. Define Kitchen\n2. Use Kitchen appliances\n3. Describe cooking modern and traditional methods"));
                        pdfTable.addCell(mContext.contentSection);

                        PdfPTable headerTable15 = new PdfPTable(1);
                        headerTable15.setWidthPercentage(100);
                        // Heading bar for the row: white question text on the dark brown, with a
                        // border of the same colour.
                        PdfPCell bottomLeftCell7 = new PdfPCell(new Phrase(Float.NaN, quizRow.heading, bold3));
                        bottomLeftCell7.setBackgroundColor(blue5);
                        bottomLeftCell7.setPadding(10);
                        bottomLeftCell7.setBorderColor(blue5);
                        bottomLeftCell7.setBorderWidth(0);
                        bottomLeftCell7.setHorizontalAlignment(0);
                        headerTable15.addCell(bottomLeftCell7);

                        Paragraph paragraph233 = new Paragraph();

                        paragraph233.add(mContext.pageImage);
                        paragraph233.setSpacingBefore(2);

                        // Per-row output order: table, blank lines, heading bar, picture, body
                        // text.
                        document.add(pdfTable);

                        document.add(header);
                        document.add(headerTable15);

                        document.add(paragraph233);
                        document.add(answer1);


                    }

                    Toast.makeText(mContext.getApplicationContext(), "Successfully Generated", Toast.LENGTH_LONG).show();
                    Intent viewPdf = new Intent(mContext, PDF_FINAL_GEN_EDIT.class);
                    mContext.startActivity(viewPdf);
                } catch (DocumentException de) {
                    Log.e("PDFCreator", "DocumentException:" + de);
                    Toast.makeText(mContext, "PDF could not be created.", Toast.LENGTH_LONG).show();
                } finally {
                    // Closes the document after both success and layout errors, which finishes the
                    // file.
                    document.close();
                }
            } catch (Exception e) {
                // Failures before the inner try, such as font or file errors, skip the finally
                // above.
                e.printStackTrace();
                Toast.makeText(mContext, "PDF could not be created.", Toast.LENGTH_LONG).show();
            }}
        cursor.close();
      /* Basic PDF Creation code End */
}
  /**
   * Records IMAGE_ON as "NO", collects column 2 of the topic's "2" rows into questionTexts, and
   * posts a prompt built from the entry at questionIndex to the image endpoint, asking for a
   * 1024×1024 image. The response and error callbacks both receive the progress dialog shown here.
   */
  public static void requestImageGeneration(QUESTIONS_EDIT questions_edit) {
      SharedPreferences prefs = questions_edit.getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE);
      SharedPreferences.Editor editor = prefs.edit();
      editor.putString("IMAGE_ON", "NO");
      // The flag is saved before anything else, so it stays "NO" even when no rows are found.
      editor.commit();

      String refer = questions_edit.getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE).getString("TOPIC_NAME", "The Kitchen");
      Cursor cursor = questions_edit.database.rawQuery("SELECT * FROM quizzz where title=?", new String[]{refer + "2"});
      // With no rows, a new QUESTIONS_EDIT is started and this method stops without sending a
      // request.
      if (cursor.getCount() == 0) {
          Toast.makeText(questions_edit, "NO DATA FOUND", Toast.LENGTH_LONG).show();
          Intent intent = new Intent(questions_edit, QUESTIONS_EDIT.class);
          questions_edit.startActivity(intent);
          cursor.close();
          return;
      } else {
          List<String> valueList = CursorRowList.startRowList(cursor);
          while (!cursor.isAfterLast()) {
              CursorColumnCollector.addColumnAndAdvance(cursor, 2, valueList);
          }
          // Replaces any earlier array, so the prompt always comes from the rows just read.
          questions_edit.questionTexts = valueList.toArray(new String[0]);
      }
      cursor.close();

      // Not cancelable. The listener and the error callback are given it, and this method never
      // dismisses it.
      ProgressDialog progressDialog = ProgressDialog.show(questions_edit, "STUDSYS AI", "Generating images.....", false, false);
      progressDialog.show();
      String country = questions_edit.getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE).getString("COUNTRY", "");

      JSONObject jsonRequest = new JSONObject();
      try {
          jsonRequest.put("model", "gpt-image-1");
          jsonRequest.put("size", "1024x1024");
          // The COUNTRY value is joined directly to a fixed suffix with no space in between, and
          // an empty COUNTRY leaves only the suffix. A JSON failure ends the call with an
          // unchecked exception, and the dialog stays up.
          jsonRequest.put("prompt", questions_edit.questionTexts[questions_edit.questionIndex] + "." + country + "an textbooks color canvas no text if the gridview applies also add.");
      } catch (JSONException e) {
          Toast.makeText(questions_edit, e.toString(), Toast.LENGTH_LONG).show();
          throw new RuntimeException(e);
      }
      // Create the request
      com.android.volley.Request request = new ApiJsonRequest(
              questions_edit,
              1,
              questions_edit.imageApiUrl,
              jsonRequest,
              new QuestionImageResponseListener(questions_edit, progressDialog),
              new ConnectionErrorCallback(questions_edit, progressDialog)
      );

      // Set the retry policy with the desired timeout
      int socketTimeoutMillis = 60000; // 60 seconds
      // First attempt waits 60 s. The one retry waits 60000 + 60000 × 1.0 = 120 s.
      com.android.volley.DefaultRetryPolicy policy = new com.android.volley.DefaultRetryPolicy(
              socketTimeoutMillis,
              1,
              1.0F
      );
      request.setRetryPolicy(policy);

      // Add the request to the request queue
      QueueProvider.forContext(questions_edit.getApplicationContext()).add(request);}
  /**
   * Same row collection and IMAGE_ON update as requestImageGeneration. It sends only a size of
   * 256×256 and a prompt with a different fixed suffix, with no model field, through
   * AuthJsonRequest4. Responses go to ApiResponseListener and errors go to
   * QuestionsUploadCallback.
   */
  public static void requestSmallImageGeneration(QUESTIONS_EDIT questions_edit) {
      SharedPreferences prefs = questions_edit.getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE);
      SharedPreferences.Editor editor = prefs.edit();
      editor.putString("IMAGE_ON", "NO");
      editor.commit();

      String refer = questions_edit.getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE).getString("TOPIC_NAME", "The Kitchen");
      Cursor cursor = questions_edit.database.rawQuery("SELECT * FROM quizzz where title=?", new String[]{refer + "2"});
      // With no rows, a new QUESTIONS_EDIT is started and no request is sent. The flag written
      // above stays "NO".
      if (cursor.getCount() == 0) {
          Toast.makeText(questions_edit, "NO DATA FOUND", Toast.LENGTH_LONG).show();
          Intent intent = new Intent(questions_edit, QUESTIONS_EDIT.class);
          questions_edit.startActivity(intent);
          cursor.close();
          return;
      } else {
          List<String> valueList = CursorRowList.startRowList(cursor);
          while (!cursor.isAfterLast()) {
              CursorColumnCollector.addColumnAndAdvance(cursor, 2, valueList);
          }
          // The cursor has been walked to its end by addColumnAndAdvance before the list becomes
          // the array.
          questions_edit.questionTexts = valueList.toArray(new String[0]);
      }
      cursor.close();

      ProgressDialog progressDialog = ProgressDialog.show(questions_edit, "STUDSYS AI", "Generating images.....", false, false);
      progressDialog.show();
      String country = questions_edit.getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE).getString("COUNTRY", "");

      JSONObject jsonRequest = new JSONObject();
      try {
          jsonRequest.put("size", "256x256");
          // The prompt is the selected text followed by a fixed suffix. A JSON failure throws an
          // unchecked exception and leaves the dialog showing.
          jsonRequest.put("prompt", questions_edit.questionTexts[questions_edit.questionIndex] + ".for people use black people.images with no text.");
      } catch (JSONException e) {
          Toast.makeText(questions_edit, e.toString(), Toast.LENGTH_LONG).show();
          throw new RuntimeException(e);
      }
      // Create the request
      com.android.volley.Request request = new AuthJsonRequest4(
              questions_edit,
              1,
              questions_edit.imageApiUrl,
              jsonRequest,
              new ApiResponseListener(questions_edit, progressDialog),
              new QuestionsUploadCallback(questions_edit, progressDialog)
      );
      // Set the retry policy with the desired timeout
      int socketTimeoutMillis = 60000; // 60 seconds
      // 60 s for the first attempt, then one retry at 120 s, because Volley adds timeout ×
      // multiplier on each retry.
      com.android.volley.DefaultRetryPolicy policy = new com.android.volley.DefaultRetryPolicy(
              socketTimeoutMillis,
              1,
              1.0F
      );
      request.setRetryPolicy(policy);

      // Add the request to the request queue
      QueueProvider.forContext(questions_edit.getApplicationContext()).add(request);
  }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        // Releases the speech engine before the activity is torn down. textToSpeech is always
        // created in onCreate, so it is non-null here.
        textToSpeech.shutdown();
        super.onDestroy();
    }



    @Override
    public void onInit(int status) {
        if (status == TextToSpeech.SUCCESS) {
            int result = textToSpeech.setLanguage(Locale.UK);
            // An unsupported language is only logged, and speaking is still attempted below.
            if (result == TextToSpeech.LANG_MISSING_DATA ||
                    result == TextToSpeech.LANG_NOT_SUPPORTED) {
                Log.e("TTS", "This Language is not supported");
            }
            if (pendingSpeech != null) {
                // QUEUE_FLUSH drops anything already queued, so the topic text starts at once.
                textToSpeech.speak(pendingSpeech, TextToSpeech.QUEUE_FLUSH, null);
                // Cleared so the same text is not spoken a second time.
                pendingSpeech = null;
            }
        } else {
            // On failure nothing is spoken, and pendingSpeech keeps its text.
            Log.e("TTS", "Initilization Failed!");
        }

    }
}
