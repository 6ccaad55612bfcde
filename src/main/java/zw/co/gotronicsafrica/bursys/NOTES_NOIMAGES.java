/*
 * Shows the stored questions for the topic saved under TOPIC_NAME, exports them to a PDF, reads
 * their column-2 text aloud and can send one image-generation request. onCreate opens or creates
 * work2.db and makes sure its tables exist. It then loads the quizzz rows whose title matches the
 * topic into the RecyclerView and keeps the same rows' column-2 text for the speech engine, which
 * onInit speaks once ready. The exercise button reads those rows again and writes headers, then
 * per row a question banner, a picture and the answer into new.pdf before starting PDF_FINAL. The
 * add-images button calls generateImages, which relies on the database that onCreate opens and
 * posts a JSON request through a Volley queue, leaving the reply to the two listener objects.
 */
package zw.co.gotronicsafrica.bursys;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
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
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.ActivityStack;
import app.ui.ConnectionErrorListener4;
import app.ui.DateFormatUtils;
import app.ui.ImageResponseListener;
import app.ui.LayoutHelper;
import app.ui.OpenAiRequest;
import app.ui.PdfListAdapter2;
import app.ui.SqlExecutor;
import app.ui.WorkItem;
import app.ui2.CursorColumnCollector;
import app.ui2.CursorRowList;
import app.ui.SqlQueryHelper;
import app.ui2.StoragePathHelper;

import queue.QueueProvider;

import com.android.volley.Request;
import com.android.volley.DefaultRetryPolicy;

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
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

import zw.co.gotronicsafrica.studsys66666.R;

/**
 * Public fields are shared between onCreate, the two click handlers and the static generateImages;
 * database is opened only in onCreate, so every query path depends on onCreate having run first.
 */
public class NOTES_NOIMAGES extends AppCompatActivity implements TextToSpeech.OnInitListener {

    public RecyclerView recyclerView;
    /**
     * The list object comes from LayoutHelper.setupLinearLayout; onCreate fills it with one
     * WorkItem per matching quizzz row and then hands it to PdfListAdapter2.
     */
    public List<WorkItem> workList;
    /**
     * Reused for every row of the PDF export: each pass overwrites it with the asset, placeholder
     * or Base64 picture before it is compressed.
     */
    public Bitmap bitmap ;
    /**
     * Holds one question row: its question, answer and picture.
     */
    public static class ContentItem {
        public ContentItem(String question, String answer, String picture) {

            this.question = question;
            this.answer = answer;
            this.picture = picture;
        }

        public String question,answer,picture;

    }
    /**
     * After an export this holds the last row's image; the width check and the image paragraph
     * read this field rather than the local variable.
     */
    public Image pageImage;
    public PdfPCell lessonCell;
    /**
     * Target of the export; the same name new.pdf is used each time, and FileOutputStream
     * truncates any earlier file at that path.
     */
    public File pdfFile;
    /**
     * Opened on work2.db in onCreate; generateImages and the export handler query it.
     */
    public SQLiteDatabase database;
    public static final int zero = 0;

    /**
     * Endpoint that generateImages passes to OpenAiRequest as the request URL.
     */
    public String imageApiUrl = "https://api.openai.com/v1/images/generations";


    /**
     * Captured once when the activity object is built, so it marks construction time, not the time
     * of a later export.
     */
    public Date currentDateTime = new Date();
    public TextToSpeech textToSpeech;
    /**
     * Column-2 values of the topic's rows, filled by generateImages; the prompt takes the entry at
     * itemResponseIndex.
     */
    public String[] answers;
    /**
     * Index into answers used for the prompt; it starts at 0, so unless something changes it the
     * first matching row is used.
     */
    public int itemResponseIndex = 0;
    /**
     * Built in onCreate from the topic rows and spoken by onInit; it stays null when the topic has
     * no rows, and then nothing is spoken.
     */
    private String pendingSpeech;

    public NOTES_NOIMAGES() {
        android.graphics.Color.parseColor("#DEDEDE");
        DateFormatUtils.formatDate(
                DateFormatUtils.formatDate(
                        DateFormatUtils.formatDate(
                                new SimpleDateFormat("yyyy-MM-dd HH:mm:ss"),
                                currentDateTime,
                                "dd/MM/yyyy_HH:mm"),
                        currentDateTime,
                        "yyyy-MM-dd"),
                currentDateTime,
                "ddMMHHmmss").format(currentDateTime);
    }

    /**
     * super.onBackPressed is not called, so the default finish does not happen; this activity
     * stays on the back stack while MY_LIST2_TEACHERS is started after SessionCleaner.clear().
     */
    @SuppressLint({"MissingSuperCall", "GestureBackNavigation"})
    @Override
    public void onBackPressed() {

        SessionCleaner.clear();
        Intent i = new Intent(NOTES_NOIMAGES.this, MY_LIST2_TEACHERS.class);
        startActivity(i);
    }

    /**
     * Static and driven entirely by the activity passed in: it stores IMAGE_ON as NO, loads the
     * topic's column-2 texts into activity.answers, shows a progress dialog and posts one request
     * built from answers[itemResponseIndex]. The dialog is handed to both the success and the
     * error listener.
     */
    public static void generateImages(NOTES_NOIMAGES activity) {
        SharedPreferences settings1 =
                activity.getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE);
        SharedPreferences.Editor editor = settings1.edit();
        // commit writes synchronously, so the NO value is stored before the request is built.
        editor.putString("IMAGE_ON",
                "NO");
        editor.commit();
        // Same default topic as onCreate, so both look up the same rows when TOPIC_NAME was never
        // saved.
        String I_DO = activity.getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE).getString("TOPIC_NAME",
                "The Kitchen");

        // --- Create DataHelper from my question table and get all rows
        Cursor cursor2 = activity.database.rawQuery("SELECT * FROM quizzz where title=?", new String[]{I_DO});
        // Empty result: the cursor is closed, a toast is shown, a new instance of this activity is
        // started and no request is sent.
        if(cursor2.getCount() != 0)
        {
            // write data to this list row by row
            ArrayList<String> items = CursorRowList.startRowList(cursor2);
            // add info to this list
            while (!cursor2.isAfterLast()) {
                // The loop ends only once the cursor is past its last row, so each call has to
                // move it forward; index 2 is opt1 in the quizzz schema.
                CursorColumnCollector.addColumnAndAdvance(cursor2, 2, items);
            }
            // add this information to an array
            activity.answers = items.toArray(new String[0]);
            cursor2.close();

        }
        else{
            cursor2.close();
            Toast toast = Toast.makeText(activity, "NO DATA FOUND", Toast.LENGTH_LONG);
            toast.show();
            Intent i = new Intent(activity, NOTES_NOIMAGES.class);
            activity.startActivity(i);
            return;
        }
        // cancelable is false, so the user cannot dismiss this dialog; it is passed to both
        // listeners below.
        ProgressDialog progressUI = ProgressDialog.show(activity, "STUDSYS AI",
                "Generating images.....", false, false);
        progressUI.show();

        // Empty when COUNTRY was never saved; the prompt then has nothing between the period and
        // the fixed suffix.
        String country = activity.getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE).getString("COUNTRY", "");
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("model", "gpt-image-1");
            jsonObject.put("size", "1024x1024");
            // Example: with answers[0] = "Stove" and COUNTRY = "Spain", the prompt begins
            // "Stove.Spain textbooks color canvas label...".
            jsonObject.put("prompt", activity.answers[activity.itemResponseIndex] + "." + country + " textbooks color canvas label but no text if the gridview applies also add.");
        } catch (JSONException e) {
            // The error is shown as a toast and then rethrown unchecked, so no request is created.
            Toast.makeText(activity, e.toString(), Toast.LENGTH_LONG).show();
            throw new RuntimeException(e);
        }
        // Create a new Client Request and provide its parameters
        ImageResponseListener listenerObject = new ImageResponseListener(activity, progressUI);
        ConnectionErrorListener4 errorObject = new ConnectionErrorListener4(activity, progressUI);

        // Method 1 is Volley's POST constant; the JSON object becomes the request body.
        Request jsonObjectRequest = new OpenAiRequest(activity,
                1,                                      // method
                activity.imageApiUrl,                   // API URL
                jsonObject,                             // data to send
                listenerObject,                         // action if success
                errorObject);                           // action if error

        // Set the maximum waiting time for this request
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(
                60000,
                1,
                1.0F));

        // Send off the request to OpenAI Platform and wait for a response
        QueueProvider.forContext(activity.getApplicationContext()).add(jsonObjectRequest);
    }

    /**
     * Sets up the list, both buttons, the speech engine and the action bar, opens work2.db and
     * creates any missing tables, then loads the saved topic's rows. The text to speak is stored
     * here for onInit, and the two rows queries use separate cursors so each starts from its own
     * position.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.notees);
        recyclerView = (RecyclerView) findViewById(R.id.list);
        workList = LayoutHelper.setupLinearLayout(1, false, recyclerView);
        // Adds this instance to the shared ActivityStack list.
        ActivityStack.getInstance().activities.add(this);

        TextView exercise = (TextView)findViewById(R.id.exercise);
        TextView images = (TextView)findViewById(R.id.add_images);

        // Builds the PDF from the topic's quizzz rows: three heading tables first, then per row a
        // lesson cell, blank lines, the question banner, the picture and the answer. On success it
        // starts PDF_FINAL, and the finally block writes TOPIC_NAME back.
        exercise.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String d = getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE).
                        getString("DATE_EDIT",
                                "TRIAL");
                String I_DO = getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE).
                        getString("TOPIC_NAME",
                                "nothing");
                Toast.makeText(NOTES_NOIMAGES.this,
                        "Please wait.....", Toast.LENGTH_LONG).show();

                // --- Create DataHelper from my question table and get all rows
                Cursor cursor2 = database.rawQuery("SELECT * FROM quizzz where title=?", new String[]{I_DO});
                // No rows: only a toast is shown; the cursor is still closed at the end of the
                // handler.
                if (cursor2.getCount() == 0) {
                    Toast.makeText(NOTES_NOIMAGES.this,
                            "No Data Found.", Toast.LENGTH_LONG).show();
                } else {
                    // Typed as ContentItem here; the rows read below are appended to whatever this
                    // list already holds.
                    ArrayList<ContentItem> rowsOfQuiz = CursorRowList.startRowList(cursor2);
                    // --- Open a new PDF document and write to it
                    Document document = new Document();

                    try {
                        SimpleDateFormat sdf = new SimpleDateFormat("dd-MMM-yyyy HH:mm:ss a");
                        SimpleDateFormat dateFormat = new SimpleDateFormat("ddMMyyyy_HHmm");

                        String school = getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE).
                                getString("SCHOOL",
                                        "");

                        // Build the filename
                        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {

                            pdfFile = new File(getApplicationContext().getExternalFilesDir(null) + "new.pdf");
                        } else {
                            pdfFile = new File(Environment.getExternalStorageDirectory(), "new.pdf");

                        }
                        FileOutputStream fOut = new FileOutputStream(pdfFile);
                        // The writer must be attached before document.open(), because opening is
                        // what starts output to fOut.
                        PdfWriter.getInstance(document, fOut).setFullCompression();
                        document.open();
                        document.setPageSize(PageSize.A4);

                        // The whole asset is read into memory, taking available() as its size;
                        // these bytes are what createFont embeds.
                        InputStream inputStream = getAssets().open("fonts/poppins.light.ttf");
                        int size = inputStream.available();
                        byte[] buffer = new byte[size];
                        inputStream.read(buffer);
                        inputStream.close();

// Create base font with embedding
                        BaseFont mCommonBold34 = BaseFont.createFont(
                                "fonts/Poppins-Bold.ttf",
                                "Identity-H",                   // Unicode encoding
                                true,
                                false,
                                buffer,
                                null);


                        // Alpha 255 is fully opaque; the same red-brown fills the topic cell and
                        // each question banner.
                        Color pdfColor = new Color(128, 57, 50, 255); // RGBA

                        // In this Font class style 1 is bold and 0 is normal; sizes are in points.
                        Font mCommonBold34Font = new Font(mCommonBold34, 34, 1, Color.WHITE);
                        Font mCommonBold22Font = new Font(Font.TIMES_ROMAN, 22, 1, Color.BLACK);
                        Font mCommon15Font = new Font(Font.TIMES_ROMAN, 14, 0, Color.BLACK);
                        Chunk title = new Chunk("The Kitchen", mCommonBold34Font);
                        Paragraph topic_title_lessonObj= new Paragraph("By the end of this lesson, learners should be able to:", mCommonBold22Font);

                        // Falls back to a fixed three-line list when no OBJECTIVES were saved;
                        // this string fills the third heading table.
                        String objec= getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE).getString("OBJECTIVES",
                                "1. Define Kitchen\n" +
                                        "2. Use Kitchen appliances\n" +
                                        "3. Describe cooking modern and traditional methods");

                        long count = DatabaseUtils.longForQuery(database, "SELECT COUNT(*) FROM quizzz where title=?", new String[]{I_DO});
                        Paragraph lesson_objective= new Paragraph("1. Define Kitchen\n" +
                                "2. Describe the use of kitchen appliances.\n" +
                                "3. Explain cooking methods",
                                mCommon15Font);

                        // Three one-column tables at 100% width stack into full-width bands: topic
                        // name, the objectives heading and the objectives text.
                        PdfPTable table = new PdfPTable(1);
                        PdfPTable table2 = new PdfPTable(1);
                        PdfPTable table3= new PdfPTable(1);
                        table.setWidthPercentage(100F);
                        table2.setWidthPercentage(100F);
                        table3.setWidthPercentage(100F);
                        // A NaN leading lets the library derive line spacing from the font size;
                        // horizontal alignment 0 is left.
                        PdfPCell topicCell = new PdfPCell(new Phrase( Float.NaN, I_DO, mCommonBold34Font));
                        topicCell.setBackgroundColor(pdfColor);
                        topicCell.setPadding(8F);
                        topicCell.setBorderColor(Color.BLACK);
                        topicCell.setBorderWidth(1F);
                        topicCell.setHorizontalAlignment(0);
                        PdfPCell c2 = new PdfPCell(new Phrase( Float.NaN, "By the end of this lesson learners should be able to: ", mCommonBold22Font));
                        c2.setBackgroundColor(Color.LIGHT_GRAY);
                        c2.setPadding(8F);
                        c2.setBorderColor(Color.BLACK);
                        c2.setBorderWidth(1F);
                        c2.setHorizontalAlignment(0);

                        PdfPCell c3 = new PdfPCell(new Phrase( Float.NaN, objec, mCommon15Font));
                        c3.setPadding(8F);
                        c3.setBorderColor(Color.BLACK);
                        c3.setBorderWidth(1F);
                        c3.setHorizontalAlignment(0);
                        table.addCell(topicCell);
                        table2.addCell(c2);
                        table3.addCell(c3);
                        document.add(table);
                        document.add(table2);
                        document.add(table3);

                        try {
                            // --- Add the information from the dataHelper to the PDF file
                            // loop thru all records in the table
                            while (!cursor2.isAfterLast()){
                                String question = cursor2.getString(1).replace("", "");
                                String ans = cursor2.getString(2);
                                String pic = cursor2.getString(7);
                                ContentItem contentItem = new ContentItem(question,ans,pic);
                                rowsOfQuiz.add(contentItem);
                                cursor2.moveToNext();
                            }

                            // All three fonts share the embedded base font built above; the banner
                            // text is white on the red-brown cell and the answer text is black.
                            Font questionFont = new Font(mCommonBold34, 27, 1, Color.WHITE);
                            Font answerFont = new Font(mCommonBold34, 22, 0, Color.BLACK);
                            Font Answer2Font = new Font(mCommonBold34, 22, 1, Color.WHITE);
                            for (ContentItem q : rowsOfQuiz) {

                                // Two newlines give vertical space between the lesson cell and the
                                // question banner.
                                Paragraph p1 = new Paragraph("\n" + "\n", answerFont);
                                Chunk record_question = new Chunk(q.question, questionFont);
                                Paragraph record_answer = new Paragraph(q.answer, answerFont);

                                Color pdfColor2 = new Color(128, 57, 50, 255);
                                record_question.setBackground(pdfColor2);
                                Image image = null;
                                ByteArrayOutputStream stream = new ByteArrayOutputStream();
                                AssetManager assetManager = getAssets();
                                InputStream istr;

                                // The picture value is tried first as an asset under images/; only
                                // when that open fails is it treated as a placeholder case or as
                                // inline data.
                                try {
                                    istr = assetManager.open("images/" + q.picture);
                                    bitmap = BitmapFactory.decodeStream(istr);
                                    istr.close();


                                } catch (IOException e) {
                                    // short values are file names, longer ones are Base64-encoded images
                                    if (q.picture.length()<40) {
                                        bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.white_pici);


                                    }else {
                                        // Values of exactly 40 characters or more land here;
                                        // Base64.DEFAULT accepts line breaks in the text, and the
                                        // decoded bytes must be an image format BitmapFactory can
                                        // read.
                                        byte[] decodedString = Base64.decode(q.picture, Base64.DEFAULT);
                                        Bitmap decodedByte = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);
                                        bitmap=decodedByte;
                                    }
                                }

                                // JPEG quality 40 keeps the embedded data small; whatever the
                                // source format, the PDF receives a JPEG.
                                bitmap.compress(Bitmap.CompressFormat.JPEG, 40, stream);
                                image = Image.getInstance(stream.toByteArray());
                                pageImage=image;

                                // Images wider than 530 are fitted into a 530-wide box of their
                                // current height, keeping the aspect ratio: a scaled width of 1024
                                // on a square image gives a factor of 530/1024 ≈ 0.518, so 530 ×
                                // 530, while a 400-wide image is left as is.
                                if(pageImage.getScaledWidth() > 530) {
                                    // scale the image
                                    float w = 530;
                                    float h = image.getScaledHeight();
                                    pageImage.scaleToFit(w, h);
                                }
                                Chunk asking_st = title;
                               Paragraph paragraph = new Paragraph(asking_st);
                                Paragraph topic_title_lessonParagraph= new Paragraph("By the end of this lesson, Learners should be able to: ");
                                Paragraph topic_title_lessonParagraph2 = new Paragraph("1. Define Kitchen\n" +
                                        "2. Use Kitchen appliances\n" +
                                        "3. Describe cooking modern and traditional methods");

                                PdfPTable table2b = new PdfPTable(3); // 3 columns.

// Create a cell to hold the title chunk
                                lessonCell = new PdfPCell(new Paragraph(""));
                                lessonCell.setBorder(0); // no border
                                lessonCell.addElement(paragraph);

// Add other paragraphs to the same cell
                                lessonCell.addElement(topic_title_lessonParagraph);
                                lessonCell.addElement(topic_title_lessonParagraph2);

// Add the cell to the table
                                table2b.addCell(lessonCell);
                                PdfPTable table3b = new PdfPTable(1); // 1 column
                                table3b.setWidthPercentage(100F); // full width

                                // The banner cell's border matches its background and has width 0,
                                // so only the filled band shows.
                                PdfPCell c3b = new PdfPCell(new Phrase(Float.NaN, q.question , Answer2Font));
                                c3b.setBackgroundColor(pdfColor2);
                                c3b.setPadding(10F);
                                c3b.setBorderColor(pdfColor2);
                                c3b.setBorderWidth(0F);
                                c3b.setHorizontalAlignment(0);

                                table3b.addCell(c3b);
                                // The image sits in its own paragraph so the 7-point spacing after
                                // it separates it from the answer text.
                                Paragraph ll = new Paragraph();
                                ll.add(pageImage);
                                ll.setSpacingAfter(7);




                                // Per-row order in the document: lesson table, blank lines,
                                // question banner, picture, answer.
                                document.add(table2b);
                                document.add(p1);

                                document.add(table3b);
                                document.add(ll);
                                document.add(record_answer);

                            }
                            // Reached only after every row was added; startActivity only queues
                            // the launch, so the finally block closes the document before
                            // PDF_FINAL is created.
                            Toast toast = Toast.makeText(getApplicationContext(), "Successfully Generated", Toast.LENGTH_LONG);
                            toast.show();
                            startActivity(new Intent(NOTES_NOIMAGES.this, PDF_FINAL.class));

                        } catch (DocumentException e) {
                            Log.e("PDFCreator", "DocumentException:" + e);
                            Toast.makeText(NOTES_NOIMAGES.this, "Could not create the PDF.", Toast.LENGTH_LONG).show();
                        } finally {
                            // This runs whether or not a DocumentException was thrown inside. The
                            // document is therefore closed and TOPIC_NAME re-saved even after a
                            // partial write; PDF_FINAL opens only once the document is built.
                            // Failures before the inner try, such as opening the file or the
                            // font, land in the outer catch and open nothing.
                            document.close();
                            SharedPreferences settings_1 =
                                    getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE);
                            SharedPreferences.Editor editor1 = settings_1.edit();
                            editor1.putString("TOPIC_NAME", I_DO);
                            editor1.commit();


                        }

                    } catch(Exception e) {
                        e.printStackTrace();
                        Toast.makeText(NOTES_NOIMAGES.this,
                                "Could not create the PDF.", Toast.LENGTH_LONG).show();
                    }

                }
                // Closed on both branches, after all PDF work is done.
                cursor2.close();
            }

        });

        images.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Delegates to the static generateImages with this instance.
                NOTES_NOIMAGES.generateImages(NOTES_NOIMAGES.this);
            }
        });


        // Initialization is asynchronous and reported to onInit; pendingSpeech is set later in
        // this method.
        textToSpeech = new TextToSpeech(this, this);

        // Shows the custom view custom_logo_final in the action bar in place of the default
        // layout.
        getSupportActionBar().setDisplayOptions(android.app.ActionBar.DISPLAY_SHOW_CUSTOM);
        getSupportActionBar().setCustomView(R.layout.custom_logo_final);
        TextView grade2 = (TextView)findViewById(R.id.grade1);
        TextView uss= (TextView)findViewById(R.id.ecdb);
        TextView uss2= (TextView)findViewById(R.id.ecda);
        TextView grade5=(TextView) findViewById(R.id.grade2);
        // The bold Poppins asset is loaded once and shared by four labels; grade2 also shows the
        // saved GRADE, or "nothing" by default.
        Typeface textViewtypeFace = Typeface.createFromAsset(getAssets(),"fonts/Poppins-Bold.ttf");
        String gradeS = getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE).getString("GRADE",
                "nothing");
        grade5.setTypeface(textViewtypeFace);
        uss.setTypeface(textViewtypeFace);
        uss2.setTypeface(textViewtypeFace);
        grade2.setTypeface(textViewtypeFace);
        grade5.setText(gradeS);

        // locate the database file
        File file;

        // Create a new SQLite database in the application path. If it exists, use the existing one
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q){
            file = new File(getApplicationContext().getExternalFilesDir(null) +
                    "/TEACHER STUDSYS+ Database/work2.db");
        } else {
            file = new File(StoragePathHelper.appendToStoragePath(new StringBuilder(),"/TEACHER STUDSYS+ Database/work2.db"));
        }

        database = SQLiteDatabase.openOrCreateDatabase(file, null);
        // With write-ahead logging off, committed changes go straight into work2.db instead of a
        // separate -wal file.
        database.disableWriteAheadLogging();
        // create a table for work received
        String SQL_CREATE_WORK_TABLE = "CREATE TABLE IF NOT EXISTS work(name VARCHAR,teacher VARCHAR,exercise_number VARCHAR,date VARCHAR,database_code VARCHAR);";
        database.execSQL(SQL_CREATE_WORK_TABLE);
        // create a table for questions
        String SQL_CREATE_QUESTIONS_TABLE = "CREATE TABLE IF NOT EXISTS quizzz (title VARCHAR,question VARCHAR,opt1 VARCHAR,opt2 VARCHAR,opt3 VARCHAR,opt4 VARCHAR,correct VARCHAR,picture VARCHAR);";
        database.execSQL(SQL_CREATE_QUESTIONS_TABLE);

        // Created so these tables exist in the file; this class itself only reads quizzz and
        // deletes from work.
        String SQL_CREATE_QUESTIONS_3_TABLE = "CREATE TABLE IF NOT EXISTS quizzz3 (title VARCHAR,question VARCHAR,opt1 VARCHAR,opt2 VARCHAR,opt3 VARCHAR,opt4 VARCHAR,correct VARCHAR,picture VARCHAR,answered VARCHAR,mark_image VARCHAR,name VARCHAR);";
        database.execSQL(SQL_CREATE_QUESTIONS_3_TABLE);

        String SQL_CREATE_MARKS_3_TABLE = "CREATE TABLE IF NOT EXISTS scores(name VARCHAR,level VARCHAR,subject VARCHAR,topic VARCHAR,score INT,date VARCHAR);";
        database.execSQL(SQL_CREATE_MARKS_3_TABLE);

        String SQL_CREATE_QUESTIONS_TABLE_marking = "CREATE TABLE IF NOT EXISTS quizzz_marking (title VARCHAR,question VARCHAR,opt1 VARCHAR,opt2 VARCHAR,opt3 VARCHAR,opt4 VARCHAR,correct VARCHAR,picture VARCHAR);";
        database.execSQL(SQL_CREATE_QUESTIONS_TABLE_marking);
        String date_editX = getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE).
                getString("DATE_EDIT",
                        "TRIAL");

        String image_on = getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE).
                getString("IMAGE_ON",
                        "active");
        boolean isNumber;

        isNumber = image_on.equals("active");

        // count the number of questions in the exercise from the database

        String I_DO = getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE).
                getString("TOPIC_NAME",
                        "The Kitchen");

        long questionsCount = DatabaseUtils.longForQuery(database, "SELECT COUNT(*) FROM quizzz where title=?", new String[]{I_DO});

        getSupportActionBar().setTitle(I_DO);

        // --- load  questions from database
        // --- Create DataHelper from my question table and get all rows
        Cursor cursor = database.rawQuery("SELECT * FROM quizzz where title=?", new String[]{I_DO});

        // Two cursors on the same query: cursor3 is consumed for the speech text and closed, while
        // cursor stays before its first row for the list loop below.
        Cursor cursor3 = database.rawQuery("SELECT * FROM quizzz where title=?", new String[]{I_DO});
        if(cursor3.getCount() != 0)
        {
            // write data to this list row by row
            ArrayList<String> items = CursorRowList.startRowList(cursor3);
            // add info to this list
            while (!cursor3.isAfterLast()) {
                CursorColumnCollector.addColumnAndAdvance(cursor3, 2, items);
            }
            // add this information to an array
            String[] topics = items.toArray(new String[0]);
            // Arrays.toString gives bracketed, comma-separated text, for example [Stove, Oven] for
            // two rows; onInit speaks it as one utterance.
            pendingSpeech = Arrays.toString(topics);
        }
        cursor3.close();

        // No rows for the topic: rows in work whose name equals the topic are deleted, and
        // AI_CONTENT_CREATOR_PDF is started while this activity stays open behind it.
        if (cursor.getCount() == 0){

            // meaning no data found in this exercise
            database.execSQL("delete from work where name=?", new Object[]{I_DO});

            Toast toast = Toast.makeText(this, "NO DATA FOUND", Toast.LENGTH_LONG);
            toast.show();
            Intent i = new Intent(this, AI_CONTENT_CREATOR_PDF.class);
            startActivity(i);
            getSupportActionBar().setTitle("GET ASSIGNMENTS FROM TEACHERS");


        }
        else {


            WorkItem data = null;

            // A fresh cursor starts before the first row, so moveToNext visits each row once; each
            // WorkItem gets title, question, opt1 and picture.
            while (cursor.moveToNext()) {
                data = new WorkItem(
                        cursor.getString(0),
                        cursor.getString(1),
                        cursor.getString(2),
                        cursor.getString(7));

                workList.add(data);

            }
            PdfListAdapter2 adapterobj = new PdfListAdapter2(workList, this);
            recyclerView.setAdapter(adapterobj);
        }
        cursor.close();

    }

    /**
     * Speaks pendingSpeech after a successful start even when UK English is reported missing or
     * unsupported, which is only logged; QUEUE_FLUSH drops anything already queued.
     */
    @Override
    public void onInit(int status) {
        if (status == TextToSpeech.SUCCESS) {

            int result = textToSpeech.setLanguage(Locale.UK);

            if (result == TextToSpeech.LANG_MISSING_DATA || result == TextToSpeech.LANG_NOT_SUPPORTED) {

                Log.e("TTS","This Language is not supported");
            }
            if (pendingSpeech != null) {
                textToSpeech.speak(pendingSpeech, TextToSpeech.QUEUE_FLUSH, null);
            }

        } else {
            Log.e("TTS", "Initilization Failed!");
        }

    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * shutdown releases the speech engine created in onCreate; it runs before super.onDestroy.
     */
    @Override
    protected void onDestroy() {
        textToSpeech.shutdown();
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
