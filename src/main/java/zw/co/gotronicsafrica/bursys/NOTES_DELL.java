/*
 * Shows the quiz rows stored for the current topic in a list, and from a button builds an A4 PDF
 * of those rows with their pictures, then opens PDF_FINAL. onCreate opens the SQLite database,
 * creates its tables if absent and fills the list from the quizzz rows whose title matches the
 * TOPIC_NAME preference; both click handlers rely on the database field it sets. The option-1
 * texts of those rows become prompts, which onInit reads aloud once the speech engine is ready and
 * which generateImage sends, one at a time by promptIndex, as an image-generation request on the
 * shared Volley queue. When no rows match, onCreate sends the user to AI_CONTENT_CREATOR_PDF
 * instead.
 */
package zw.co.gotronicsafrica.bursys;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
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

import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.ActivityStack;
import app.ui.AuthorizedJsonRequest2;
import app.ui.ConnectionErrorListener6;
import app.ui.DateFormatUtils;
import app.ui.ImageGenerationResponseListener;
import app.ui.LayoutHelper;
import app.ui.PdfListAdapter2;
import app.ui.SqlExecutor;
import app.ui.WorkItem;

import app.ui2.CursorColumnCollector;
import app.ui2.CursorRowList;
import app.ui.SqlQueryHelper;
import app.ui2.StoragePathHelper;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import queue.QueueProvider;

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
import java.io.OutputStream;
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
 * Implements OnInitListener so the TextToSpeech created in onCreate reports back to onInit on this
 * activity.
 */
public class NOTES_DELL  extends AppCompatActivity implements TextToSpeech.OnInitListener{
    RecyclerView recyclerView;
    /**
     * Backing list returned by LayoutHelper for the recycler view; onCreate appends one WorkItem
     * per quiz row before attaching PdfListAdapter2.
     */
    private List<WorkItem> entries ;
    /**
     * Assigned near the end of onCreate, after the click listeners are registered; the listeners
     * and generateImage only read it when invoked, by which time it is set.
     */
    public SQLiteDatabase database;
    /**
     * Creation time, used by the constructor's date formatting.
     */
    Date now = new Date();


    /**
     * Option-1 texts of the current topic's rows, indexed by promptIndex; stays null when no row
     * matched in onCreate, which onInit checks before speaking.
     */
    public String [] prompts;
    /**
     * Zero-based index of the prompt sent by generateImage; the progress dialog shows it plus one,
     * so index 0 reads as image 1.
     */
    public int promptIndex = 0;
    /**
     * Endpoint that receives the image-generation JSON built and POSTed in generateImage.
     */
    private String imageApiUrl = "https://api.openai.com/v1/images/generations";
    /**
     * Image of the row being written to the PDF; replaced on each loop iteration.
     */
    private Image pdfImage;
    /**
     * Target of the PDF writer, chosen by Android version in the exercise click handler.
     */
    File pdfFile;
    /**
     * Decoded picture of the current row, reassigned per row before being compressed into
     * pdfImage.
     */
    Bitmap bitmap;
    /////////////////////////////////TEXT TO SPEECH
    TextToSpeech tts;

    @SuppressLint("SimpleDateFormat")
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.notees);


        recyclerView = findViewById(R.id.list);


        // setupLinearLayout configures the recycler view and returns the list that later receives
        // the WorkItems.
        entries = LayoutHelper.setupLinearLayout(1,false,recyclerView);
        // Registers this activity in the shared ActivityStack list.
        ActivityStack.getInstance().activities.add(this);



        TextView exercise = findViewById(R.id.exercise);
        TextView add_images = findViewById(R.id.add_images);

        // Builds the PDF: reads the topic from preferences, queries its quiz rows, writes a header
        // of three stacked tables, then one block per row, and opens PDF_FINAL when every row was
        // added.
        exercise.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("NotifyDataSetChanged")
            @Override
            public void onClick(View v) {

                SharedPreferences settings0 = getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);
                final String timestamp2 = settings0.getString("DATE_EDIT", "TRIAL");
                SharedPreferences prefs1 = getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE);
                final String grade = prefs1.getString("TOPIC_NAME","nothing");
                Toast.makeText(NOTES_DELL.this,"Please wait.....",Toast.LENGTH_LONG).show();
                final String query = grade;
                // Rows are matched by exact title; the cursor is closed after the if/else, for
                // both outcomes.
                Cursor cursor = database.rawQuery("SELECT * FROM quizzz where title=?", new String[]{grade});

                if (cursor.getCount() == 0) {
                    Toast.makeText(NOTES_DELL.this,"No Data Found.",Toast.LENGTH_LONG).show();

                }
                else{
                    // The returned list is filled by the loop further down with one NoteItem per
                    // row read from this cursor.
                    ArrayList<NoteItem> noteItems = CursorRowList.startRowList(cursor);
                    @SuppressLint("SimpleDateFormat") Document document = new Document();

                    try {
                        final SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd-MMM-yyyy HH:mm:ss a");
                        final SimpleDateFormat simpleDateFormat2 = new SimpleDateFormat("ddMMyyyy_HHmm");


                        SharedPreferences settings3 = getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE);
                        final String school = settings3.getString("SCHOOL","");

                        // Setup Document
                        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                            pdfFile = new File (getApplicationContext().getExternalFilesDir(null) + "new.pdf");

                        } else {
                            // Android versions below 10
                            pdfFile = new File(Environment.getExternalStorageDirectory(), "new.pdf");
                        }


                        // The stream is handed to PdfWriter, so closing the document in the
                        // finally block also closes this file.
                        OutputStream os = new FileOutputStream(pdfFile);
                        PdfWriter writer = PdfWriter.getInstance(document, os);
                        writer.open();

                        // Open the document for editing
                        document.open();
                        document.setPageSize(PageSize.A4);

                        InputStream myInput;
                        // initialize asset manager
                        AssetManager assetManager = getAssets();

                        //  open byte input stream
                        myInput = assetManager.open("fonts/poppins.light.ttf");

                        int size = myInput.available();

                        // Read the entire asset into a local byte buffer.
                        byte[] buffer2 = new byte[size];
                        myInput.read(buffer2);
                        myInput.close();
                        // Identity-H encoding with embedding turned on stores the font's glyphs
                        // inside the PDF, so text renders without the font on the reader; the
                        // glyph data comes from buffer2, the asset bytes read just above.
                        BaseFont pdfbasefont = BaseFont.createFont("fonts/Poppins-Bold.ttf", "Identity-H", true, false, buffer2, null);
                        // RGB 128, 57, 50 at full alpha: the maroon fill behind the topic title.
                        Color maroon = new Color(128, 57,50,255);
                        // Style 1 is bold and 0 is normal in this library's Font constructor;
                        // font2 is white text meant for the maroon cell.
                        Font font2 = new Font(pdfbasefont, 34.0f, 1, Color.WHITE);
                        Font font = new Font(Font.TIMES_ROMAN, 22.0f, 1, Color.BLACK);
                        Font font3 = new Font(Font.TIMES_ROMAN, 14.0f, 0, Color.BLACK);

                        Chunk chunk2 = new Chunk("The Kitchen",font2);
                        Paragraph firstpara = new Paragraph("By the end of this lesson, learners should be able to:",font);
                        Paragraph secondpara = new Paragraph("1. Define Kitchen\n" +
                                "2. Describe the use of kitchen appliances.\n" +
                                "3. Explain cooking methods", font3);

                        PdfPTable table = new PdfPTable(1);
                        PdfPTable table1 = new PdfPTable(1);
                        PdfPTable table2 = new PdfPTable(1);
                        //set the relative width
                        table.setWidthPercentage(100.0f);
                        table1.setWidthPercentage(100.0f);
                        table2.setWidthPercentage(100.0f);

                        // Header: the topic name in white on maroon, a grey objectives heading,
                        // then the objectives text, each in its own full-width single-column table
                        // so they stack vertically.
                        PdfPCell cell = new PdfPCell(new Phrase(Float.NaN, grade, font2));
                        cell.setBackgroundColor(maroon);
                        cell.setPadding(8.0f);
                        cell.setBorderColor(Color.BLACK);
                        cell.setBorderWidth(1.0f);
                        // Horizontal alignment 0 is left.
                        cell.setHorizontalAlignment(0);
                        PdfPCell cell2 = new PdfPCell(new Phrase(Float.NaN, "By the end of this lesson learners should be able to: ", font));
                        cell2.setBackgroundColor(Color.LIGHT_GRAY);
                        cell2.setPadding(8.0f);
                        cell2.setBorderColor(Color.BLACK);
                        cell2.setBorderWidth(1.0f);
                        cell2.setHorizontalAlignment(0);
                        SharedPreferences prefs = getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE);
                        // Objectives come from the OBJECTIVES preference, falling back to the
                        // fixed three-line list when it was never set.
                        final String age = prefs.getString("OBJECTIVES","1. Define Kitchen\n" +
                                "2. Use Kitchen appliances\n" +
                                "3. Describe cooking modern and traditional methods");
                        final long count = DatabaseUtils.longForQuery(database, "SELECT COUNT(*) FROM quizzz where title=?", new String[]{grade});

                        PdfPCell cell3 = new PdfPCell(new Phrase(Float.NaN, age, font3));
                        cell3.setPadding(8.0f);
                        cell3.setBorderColor(Color.BLACK);
                        cell3.setBorderWidth(1.0f);
                        cell3.setHorizontalAlignment(0);
                        table.addCell(cell);
                        table1.addCell(cell2);
                        table2.addCell(cell3);
                        document.add(table);
                        document.add(table1);
                        document.add(table2);

                        try {
                            // Reads from the cursor's current position to the end; each row gives
                            // the question from column 1, the answer from column 2 (opt1) and the
                            // picture from column 7, matching the quizzz column order created in
                            // onCreate.
                            while (!cursor.isAfterLast()) {
                                noteItems.add(new NoteItem(
                                        cursor.getString(1).replace("",""), cursor.getString(2),cursor.getString(7)));
                                cursor.moveToNext();
                            }

                            Font font4 = new Font(pdfbasefont,27.0f, 1, Color.WHITE);
                            Font font5 = new Font(pdfbasefont,22.0f, 0, Color.BLACK);
                            Font font6 = new Font(pdfbasefont,22.0f, 1, Color.WHITE);
                            Chunk firstChunk;
                            Paragraph firsAnswer;
                            // Each row adds, in order: a borderless cell holding the title chunk
                            // and fixed objectives, blank lines, a maroon question banner, the
                            // picture, then the answer text.
                            for (NoteItem word : noteItems) {
                                Paragraph space;

                                space = new Paragraph("\n\n",font5);
                                firstChunk = new Chunk(word.question,font4);
                                firsAnswer = new Paragraph(word.answer,font5);
                                Color questionColor = new Color(128, 57, 50, 255);

                                firstChunk.setBackground(questionColor);

                                ByteArrayOutputStream stream = new ByteArrayOutputStream();


                                AssetManager assetManager2 = getAssets();
                                try {
                                    //get input stream for the picture from assets folder
                                    InputStream istr = assetManager2.open("images/" + word.picture);
                                    //decode input stream in to bitmap
                                    bitmap = BitmapFactory.decodeStream(istr);
                                    istr.close();
                                } catch (IOException e) {
                                    // When no such asset opens, a value under 40 characters falls
                                    // back to the white_pici drawable and a longer one is decoded
                                    // as Base64 image bytes; for example a missing kitchen.png, 11
                                    // characters, gets the placeholder.
                                    if (word.picture.length()<40) {
                                        bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.white_pici);
                                    }
                                    else{
                                        byte[] decodedString = Base64.decode(word.picture, Base64.DEFAULT);
                                        bitmap = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);
                                    }
                                }

                                // Re-encoding as JPEG at quality 40 keeps the PDF smaller; the
                                // bytes then become an image the PDF library can place.
                                bitmap.compress(Bitmap.CompressFormat.JPEG, 40, stream);
                                pdfImage = Image.getInstance(stream.toByteArray());

                                // Images wider than 530 are fitted into a box 530 wide at their
                                // current height; scaleToFit keeps proportions, so a 1024 by 1024
                                // image becomes 530 by 530, while narrower images keep their size.
                                if (pdfImage.getScaledWidth() > 530) {
                                    float percentage;
                                    percentage = 530;
                                    pdfImage.scaleToFit(percentage, pdfImage.getScaledHeight());


                                }

                                Paragraph sdf2 = new Paragraph(chunk2);
                                PdfPTable layoutTable = new PdfPTable(3);

                                PdfPCell cellq = new PdfPCell(new Paragraph(""));
                                // questionBlock is a field but is rebuilt for every row; cell4
                                // refers to the same cell object, so settings made through either
                                // name apply to both.
                                questionBlock = cellq;
                                PdfPCell cell4 = questionBlock;
                                cell4.setBorder(0);
                                cell4.addElement(sdf2);
                                questionBlock.addElement(new Paragraph("By the end of this lesson, Learners should be able to: "));
                                questionBlock.addElement(new Paragraph("1. Define Kitchen\n" +
                                        "2. Use Kitchen appliances\n" +
                                        "3. Describe cooking modern and traditional methods"));

                                // The three-column table receives only this one cell.
                                layoutTable.addCell(questionBlock);

                                PdfPTable table4 = new PdfPTable(1);

                                table4.setWidthPercentage(100.0f);

                                // Question banner: white bold text on a maroon cell whose border
                                // uses the same colour.
                                PdfPCell cell5 = new PdfPCell(new Phrase(Float.NaN, word.question, font6));
                                cell5.setBackgroundColor(questionColor);
                                cell5.setPadding(10.0f);
                                cell5.setBorderColor(questionColor);
                                cell5.setBorderWidth(0.0f);
                                cell5.setHorizontalAlignment(0);
                                table4.addCell(cell5);

                                // The image sits in its own paragraph so spacingBefore can put 7
                                // points above it.
                                Paragraph sdf = new Paragraph();
                                sdf.add(pdfImage);
                                sdf.setSpacingBefore(7.0f);


                                document.add(layoutTable);
                                document.add(space);
                                document.add(table4);
                                document.add(sdf);
                                document.add(firsAnswer);

                            }

                            // Reached only when every row was added without a DocumentException.
                            Toast.makeText(getApplicationContext(), "Successfully Generated", Toast.LENGTH_LONG).show();
                            startActivity(new Intent(NOTES_DELL.this, PDF_FINAL.class));

                        } catch (DocumentException de) {
                            // A document error ends the loop early; the pages written so far are
                            // still closed out in the finally block.
                            Log.e("PDFCreator", "DocumentException:" + de);
                            Toast.makeText(NOTES_DELL.this, "Could not create the PDF.", Toast.LENGTH_LONG).show();
                        }
                        finally
                        {
                            // This runs whether or not the loop threw the caught exception type.
                            // The document is closed; PDF_FINAL opens only once it is built.
                            document.close();


                            // Writes back the topic read at the start, so TOPIC_NAME holds the
                            // same value after the export.
                            SharedPreferences settings50 = getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);
                            SharedPreferences.Editor editor50 = settings50.edit();
                            editor50.putString("TOPIC_NAME", query);
                            editor50.commit();
                        }
                    } catch (Exception e) {
                        // Failures outside the row loop, such as a missing font asset or a file
                        // that cannot be opened, end here with the same message.
                        e.printStackTrace();
                        Toast.makeText(NOTES_DELL.this, "Could not create the PDF.", Toast.LENGTH_LONG).show();
                    }


                }
                cursor.close();
            }

        });
        // Starts an image request for the current prompt.
        add_images.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("SimpleDateFormat")
            @Override
            public void onClick(View v) {

                generateImage(NOTES_DELL.this);
            }

        });

        // The engine binds asynchronously; onInit receives the outcome.
        tts = new TextToSpeech(this, this);


        //TOOLBAR
        getSupportActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        getSupportActionBar().setCustomView(R.layout.custom_logo_final);

        final TextView grade1 = findViewById(R.id.grade1);
        final TextView ecdb = findViewById(R.id.ecdb);
        final TextView ecda = findViewById(R.id.ecda);
        final TextView grade2 = findViewById(R.id.grade2);

        // One bold typeface from assets is shared by the four header labels.
        Typeface typeface  = Typeface.createFromAsset(getAssets(), "fonts/Poppins-Bold.ttf");
        grade2.setTypeface(typeface);

        ecdb.setTypeface(typeface);
        ecda.setTypeface(typeface);
        grade1.setTypeface(typeface);

        // Shows the GRADE preference, or the literal text nothing when it is unset.
        final String subject = getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE).getString("GRADE","nothing");
        grade2.setText(subject);

        // openOrCreateDatabase creates the file when absent; the location depends on the Android
        // version, with earlier versions using the path StoragePathHelper builds.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // Use app-specific directory
            database = SQLiteDatabase.openOrCreateDatabase(new File(getApplicationContext().getExternalFilesDir(null) + "/TEACHER STUDSYS+ Database/work2.db"), null);
        } else {
            database = SQLiteDatabase.openOrCreateDatabase(new File(StoragePathHelper.buildPath(new StringBuilder(), "/TEACHER STUDSYS+ Database/work2.db")), null);
        }

        // Without write-ahead logging all data stays in the single .db file rather than separate
        // -wal and -shm files.
        database.disableWriteAheadLogging();

        // Each CREATE uses IF NOT EXISTS, so running onCreate again leaves existing tables and
        // rows untouched; other code reads these columns by position, so their order matters.
        database.execSQL("CREATE TABLE IF NOT EXISTS work(name VARCHAR,teacher VARCHAR,exercise_number VARCHAR,date VARCHAR,"+
                "database_code VARCHAR"+");");

        database.execSQL("CREATE TABLE IF NOT EXISTS quizzz (title VARCHAR,question VARCHAR,opt1 VARCHAR,opt2 VARCHAR,opt3 VARCHAR,opt4 VARCHAR,correct VARCHAR" +
                ",picture VARCHAR"+");");
        database.execSQL("CREATE TABLE IF NOT EXISTS quizzz3 (title VARCHAR,question VARCHAR,opt1 VARCHAR,opt2 VARCHAR,opt3 VARCHAR,opt4 VARCHAR,correct VARCHAR" +
                ",picture VARCHAR,answered VARCHAR,mark_image VARCHAR,name VARCHAR"+");");

        database.execSQL("CREATE TABLE IF NOT EXISTS scores(name VARCHAR,level VARCHAR,subject VARCHAR,topic VARCHAR,score INT,date VARCHAR" +
                ");");

        database.execSQL("CREATE TABLE IF NOT EXISTS quizzz_marking (title VARCHAR,question VARCHAR,opt1 VARCHAR,opt2 VARCHAR,opt3 VARCHAR,opt4 VARCHAR,correct VARCHAR" +
                ",picture VARCHAR"+");");


        SharedPreferences settings20 = getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);
        final String timestamp2 = settings20.getString("DATE_EDIT", "TRIAL");

        SharedPreferences settings21 = getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);
        final String image_pic = settings21.getString("IMAGE_ON", "active");

        if(image_pic.equals("active"))
        {

        }
        final String grade3 = "SELECT * FROM quizzz where title=?";
        // Unlike the click handler, this read defaults the topic to The Kitchen when the
        // preference is unset.
        final String grade = getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE).getString("TOPIC_NAME","The Kitchen");

        long time = DatabaseUtils.longForQuery(database, "SELECT COUNT(*) FROM quizzz where title=?", new String[]{grade});

        getSupportActionBar().setTitle(grade); // TOOLBAR TITLE
        // Two cursors over the same query: cursor2 feeds the prompts and cursor the list, each
        // closed after use.
        final Cursor cursor = database.rawQuery(grade3, new String[]{grade});
        Cursor cursor2 = database.rawQuery("SELECT * FROM quizzz where title=?", new String[]{grade});

        if (cursor2.getCount() != 0) {
            ArrayList<String> questions = CursorRowList.startRowList(cursor2);
            while (!cursor2.isAfterLast()) {
                CursorColumnCollector.addColumnAndAdvance(cursor2, 2, questions);
            }
            // Collects column 2 (opt1) of each row. Arrays.toString joins the values as "[a, b,
            // c]", so the brackets and commas are part of the spoken text, read from onInit once
            // the speech engine is ready.
            prompts = questions.toArray(new String[0]);
        }
        cursor2.close();
        // With no rows, the topic's entry in the work table is removed and the user is sent to
        // AI_CONTENT_CREATOR_PDF.
        if (cursor.getCount() == 0) {
            database.delete("work", "name=?", new String[]{grade});
            Toast.makeText(NOTES_DELL.this,"NO DATA FOUND",Toast.LENGTH_LONG).show();
            Intent intent = new Intent(NOTES_DELL.this, AI_CONTENT_CREATOR_PDF.class);
            startActivity(intent);
            getSupportActionBar().setTitle("GET ASSIGNMENTS FROM TEACHERS"); // TOOLBAR TITLE

        } else {
            // moveToNext from the initial position before the first row visits every row; WorkItem
            // takes title, question, opt1 and picture by column position.
            while (cursor.moveToNext()) {
                WorkItem entry = new WorkItem(cursor.getString(0), cursor.getString(1), cursor.getString(2),cursor.getString(7));
                entries.add(entry);

            }
            PdfListAdapter2 adapter = new PdfListAdapter2(entries,NOTES_DELL.this);
            recyclerView.setAdapter(adapter);

        }
        cursor.close();

    }
    /**
     * Sends one image-generation request for prompts[promptIndex] of the current topic, showing a
     * progress dialog that the response and error listeners receive. It sets IMAGE_ON to NO,
     * reloads prompts from the quizzz rows, and when the topic has none it restarts this activity
     * and returns. The request runs on the Volley queue, so this method returns before any result
     * arrives.
     */
    public static void generateImage(final NOTES_DELL context){
        SharedPreferences settings50 = context.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor50 = settings50.edit();
        editor50.putString("IMAGE_ON","NO");
        // commit writes the flag to storage before the method continues.
        editor50.commit();

        final String title3 = context.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE).getString("TOPIC_NAME","The Kitchen");
        final android.database.Cursor cursor_PDF =  context.database.rawQuery("SELECT * FROM quizzz where title=?", new String[]{title3});

        if (cursor_PDF.getCount() == 0) {
            cursor_PDF.close();
            Toast.makeText(context,"NO DATA FOUND",Toast.LENGTH_LONG).show();
            // Restarts this activity, whose onCreate redirects again when rows are still missing.
            Intent intent = new Intent(context, NOTES_DELL.class);
            context.startActivity(intent);
            return;
        }
        else
        {ArrayList<String> questions = CursorRowList.startRowList(cursor_PDF);
            while (!cursor_PDF.isAfterLast()) {
                CursorColumnCollector.addColumnAndAdvance(cursor_PDF, 2, questions);
            }
            context.prompts = questions.toArray(new String[0]);
            cursor_PDF.close();}


        // Indeterminate and not cancelable, so the back key does not dismiss it; both listeners
        // receive this dialog.
        final ProgressDialog dialog2 = ProgressDialog.show(context, "STUDSYS AI", "Generating image....." + (context.promptIndex + 1), false, false);

        dialog2.show();

        // The COUNTRY preference, empty when unset, is appended to the prompt after a full stop.
        final String locate = context.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE).getString("COUNTRY","");

        JSONObject passObject = new JSONObject();
        try {
            passObject.put("model", "gpt-image-1");
            passObject.put("size", "1024x1024");
            // A prompt Stove with country Kenya becomes Stove.Kenya followed by the fixed
            // instruction text.
            passObject.put("prompt", context.prompts[context.promptIndex] + "." + locate + " textbooks color canvas label but no text if the gridview applies also add.");
        } catch (JSONException e) {
            Toast.makeText(context,e.toString(),Toast.LENGTH_LONG).show();
            // Rethrowing as unchecked ends the method before any request is queued.
            throw new RuntimeException(e);
        }

        // Posts passObject to imageApiUrl through AuthorizedJsonRequest2; success goes to
        // ImageGenerationResponseListener and failure to ConnectionErrorListener6.
        Request<?> jsonRequest = new AuthorizedJsonRequest2(context, Request.Method.POST, context.imageApiUrl, passObject, new ImageGenerationResponseListener(context, dialog2),

                new ConnectionErrorListener6(context, dialog2));

        // A 60-second timeout with one retry and multiplier 1.0: Volley grows the timeout by
        // itself times the multiplier, so the retry may wait up to 120 seconds.
        jsonRequest.setRetryPolicy(new DefaultRetryPolicy(60000, 1, 1.0f));
        // The app's one Volley queue (QueueProvider) is shared by every call.
        QueueProvider.forContext(context.getApplicationContext()).add(jsonRequest);
    }


    static final int START_INDEX = 0;

    @SuppressLint("SetTextI18n")
    @Override
    public void onBackPressed() {

        Intent intent = new Intent(NOTES_DELL.this, MY_LIST2_TEACHERS.class);
        startActivity(intent);

    }


    @Override
    public void onInit(int status) {
        // Only on success is the language set and the text spoken.
        if (status == TextToSpeech.SUCCESS) {
            // Requests British English; a missing or unsupported result is only logged and
            // speaking still follows.
            int result = tts.setLanguage(Locale.UK);


            if (result == TextToSpeech.LANG_MISSING_DATA
                    || result == TextToSpeech.LANG_NOT_SUPPORTED) {
                Log.e("TTS", "This Language is not supported");
            }
            if (prompts != null) {
                // QUEUE_FLUSH drops anything already queued on the engine.
                tts.speak(Arrays.toString(prompts), TextToSpeech.QUEUE_FLUSH, null);
            }


        } else {
            Log.e("TTS", "Initilization Failed!");
        }

    }

    /**
     * Holder for one PDF block built from a quizzz row: question, answer taken from opt1, and
     * picture text.
     */
    private static class NoteItem {
        String question;
        String answer;
        String picture;


        NoteItem(String question,String answer,String picture) {
            this.question = question;
            this.answer = answer;
            this.picture = picture;


        }
    }

    /**
     * Working cell for the per-row title block, reassigned on each iteration of the PDF loop.
     */
    PdfPCell questionBlock;

    public NOTES_DELL() {
        // Parses the #DEDEDE colour and formats the creation time
        android.graphics.Color.parseColor("#DEDEDE");
        DateFormatUtils.formatDate(DateFormatUtils.formatDate(DateFormatUtils.formatDate(
                new SimpleDateFormat("yyyy-MM-dd HH:mm:ss"), now, "dd/MM/yyyy_HH:mm"), now, "yyyy-MM-dd"),
                now, "ddMMHHmmss").format(now);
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
        // Releases the speech engine before the activity is torn down.
        tts.shutdown();
        super.onDestroy();
    }
}
