/*
 * Shows one project PDF at a time from a local SQLite store, reads its text aloud, then hands off
 * to the next screen. onCreate opens work2.db and uses the row count of auto3 as an index into the
 * work rows marked 'pdf' to pick a topic name, which it stores in shared preferences. It looks
 * that topic up in quizzz and writes the Base64 text from the first matching row's picture column
 * to new.pdf. openTopicPdf then shows that file, and PdfReader extracts its text into the TXT and
 * DAT preferences for speech. onPageChanged re-reads each visible page for speech, and onPause
 * stops speech, cancels the pending launch of AI_PROJECTS and finishes the activity.
 */
package zw.co.gotronicsafrica.bursys;

import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener;
import com.github.barteksc.pdfviewer.listener.OnPageChangeListener;
import com.github.barteksc.pdfviewer.scroll.DefaultScrollHandle;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.speech.tts.TextToSpeech;
import android.util.Base64;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import app.ui.ActivityChoiceListener3;
import app.ui.ActivityPickerListener3;
import app.ui.CursorUtils;
import app.ui.DialogMessageUtil;
import app.ui.DialogWindowUtils;
import app.ui.DismissClickListener4;
import app.ui.DismissClickListener8;
import app.ui.ErrorLogger;
import app.ui.PrefsWriter2;
import app.ui.ProjectsDialogCancelListener;
import app.ui.ProjectsSettingsListener;
import app.ui.TopicClickListener;

import app.ui2.CursorColumnCollector;
import app.ui2.CursorColumnPairCollector;
import app.ui2.CursorRowList;
import app.ui2.StoragePathHelper;

import com.github.barteksc.pdfviewer.PDFView;
import com.shockwave.pdfium.PdfDocument;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import com.lowagie.text.pdf.PdfReader;
import com.lowagie.text.pdf.parser.PdfTextExtractor;

import zw.co.gotronicsafrica.studsys66666.R;

/**
 * Acts as its own page-change, load-complete and text-to-speech init listener, so the PDFView and
 * the TextToSpeech engine call back into the methods below.
 */
public class PDF_AUTO_PROJECTS extends AppCompatActivity implements OnPageChangeListener,
        OnLoadCompleteListener, TextToSpeech.OnInitListener {

    public PDFView pdfView;
    public Button tutorButton;
    public String[] choiceTitles;
    public SQLiteDatabase sqLiteDatabase;
    /**
     * Zero-based page last reported by onPageChanged; openTopicPdf starts from it, so reopening
     * resumes where the reader was.
     */
    public Integer currentPage = 0;
    /**
     * Base64 strings from the picture column of the quizzz rows for the current topic; it stays
     * null when no row matches, and then no PDF is written or opened. Only the first entry is
     * decoded.
     */
    public String[] encodedPdfs;
    public static final int START_PAGE = 0;
    public TextToSpeech textToSpeech;
    /**
     * Text of the page being read aloud. onCreate's delayed speech also checks it for null to tell
     * whether this run extracted any text.
     */
    public String speechText;
    public String topicName;
    /**
     * Kept as a field so onPause can cancel the delayed launch of AI_PROJECTS if the activity is
     * left before it fires.
     */
    private final Handler launchHandler = new Handler();

    /**
     * Does not call super, so back does not close the activity directly; it closes through
     * onPause, which runs once the teacher list opens on top and calls finish.
     */
    @SuppressLint("GestureBackNavigation")
    @Override
    public void onBackPressed() {

        SessionCleaner.clear();
        startActivity(new Intent(PDF_AUTO_PROJECTS.this,MY_LIST2_TEACHERS.class));

    }

    /**
     * Loads new.pdf into the PDFView; topicTitle only becomes the prefix of the window title set
     * in onPageChanged.
     */
    public final void openTopicPdf(String topicTitle) {
        topicName = topicTitle;

        // API 29 and above use the app-specific external files directory; older versions build the
        // path through StoragePathHelper.
        final File file;
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q) {
            file = new File(this.getApplicationContext().getExternalFilesDir(null) + "/TEACHER STUDSYS+ Database/new.pdf");
        } else {
            file = new File(StoragePathHelper.appendToStoragePath(new StringBuilder(), "/TEACHER STUDSYS+ Database/new.pdf"));
        }

        PDFView.Configurator configurator = pdfView.fromFile(file);

        // Configure from current page
        configurator.defaultPage(currentPage);

        // Configure layout preferences
        configurator.enableDoubletap(true);
        configurator.enableSwipe(true);
        configurator.swipeHorizontal(false);

        // Document password
        configurator.password("PDF_PASSWORD");

        // Listeners
        configurator.onPageChange(this);
        // This registration is replaced by the onLoad call below, because the configurator keeps a
        // single load listener; the replacement forwards to loadComplete, so the outline is still
        // logged.
        configurator.onLoad(this);
        DefaultScrollHandle scrollHandle = new DefaultScrollHandle(this);
        configurator.scrollHandle(scrollHandle);

        configurator.onLoad(new OnLoadCompleteListener() {
            @Override
            public void loadComplete(int pageCount) {
                float f1 = pdfView.getOptimalPageWidth();
                float f2 = pdfView.getWidth();
                PDFView view = PDF_AUTO_PROJECTS.this.pdfView;
                // Fits the page width to the view width: a 1080-pixel view showing pages of
                // optimal width 720 zooms to 1.5.
                view.zoomTo((f2 / f1));
                view.loadPages();
                PDF_AUTO_PROJECTS.this.loadComplete(pageCount);

            }
        });
        // Loading is asynchronous; page changes and load completion arrive later through the
        // listeners set above.
        configurator.load();
    }

    /**
     * Walks the bookmark tree depth first and adds one dash to the prefix per level, so top
     * entries log with "-" and their children with "--". A bookmark's children are visited only
     * when the ErrorLogger call returns true.
     */
    public void listOutline(List<PdfDocument.Bookmark> tree, String sep) {
        Iterator iterator = tree.iterator();

        while (iterator.hasNext())
        {
            PdfDocument.Bookmark bookmark = (PdfDocument.Bookmark) iterator.next();

            AppController controller = AppController.instance;
            if (ErrorLogger.logError("%s %s, p %d", new Object[]{sep, bookmark.getTitle(), bookmark.getPageIdx()}, "AppController", bookmark)) {
                listOutline(bookmark.getChildren(), sep + "-");
            }
        }
    }

    /**
     * Reached through the forwarding listener in openTopicPdf after the zoom is set; the metadata
     * result is not kept, and only the table of contents is passed on for logging.
     */
    @Override
    public void loadComplete(int nbPages) {
        pdfView.getDocumentMeta();

        List<PdfDocument.Bookmark> tree = pdfView.getTableOfContents();
        listOutline(tree, "-");
    }

    /**
     * PDFView reports pages from zero while PdfReader counts from one. On the first page of five,
     * page is 0, the title reads topic 1 / 5, and text is taken from page 1.
     */
    @Override
    public void onPageChanged(int page, int pagecount) {

            currentPage = page;

            setTitle(String.format("%s %s / %s", topicName, page + 1, pagecount));
            int page1 = page + 1;
            String p = String.valueOf(page1);


        String PDF_SOURCE;

            final File fil;
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q) {
                fil = new File(this.getApplicationContext().getExternalFilesDir(null) + "/TEACHER STUDSYS+ Database/new.pdf");
            } else {
                fil = new File(StoragePathHelper.appendToStoragePath(new StringBuilder(), "/TEACHER STUDSYS+ Database/new.pdf"));
            }

        PDF_SOURCE = String.valueOf(fil);

        // The file is reopened on every page change; any failure to read or extract is printed,
        // and speech is skipped for that page.
        PdfReader reader;
        try {
            reader = new PdfReader(PDF_SOURCE);
            int n;
            n = reader.getNumberOfPages();

            //Read text from pdf
                String currentText = new PdfTextExtractor(reader).getTextFromPage(page1);

                speechText = currentText.trim() + "\n";
                // Speech waits 400 ms and is skipped when the MODULE preference, upper-cased, is
                // CHISHONA; QUEUE_FLUSH drops any speech still playing from an earlier page.
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        SharedPreferences prefs = getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE);
                        String module = prefs.getString("MODULE", "nothing");

                        if (module.toUpperCase(Locale.UK).equals("CHISHONA") == false)
                            textToSpeech.speak(speechText, TextToSpeech.QUEUE_FLUSH, null);

                                        }
                }, 400);

                reader.close();
            }
        catch(Exception e){
                System.out.println(e);
            }
        }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pdf);

        pdfView = findViewById(R.id.pdfView);
        SharedPreferences sharedPref;

        sharedPref = PDF_AUTO_PROJECTS.this.getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE);
        tutorButton = findViewById(R.id.tutor);
        SharedPreferences prefs;

        //BACKGROUND VOICES
            //Function to convert text to speech
            textToSpeech = new TextToSpeech(PDF_AUTO_PROJECTS.this, PDF_AUTO_PROJECTS.this);

        // Lists the work rows whose database_code equals the stored TOPIC_NAME; when there are
        // none, a dialog anchored to the bottom offers only cancel and add actions.
        tutorButton.setOnClickListener(new View.OnClickListener()  {
            @Override
            public void onClick(View view) {

                SharedPreferences sharedPref = PDF_AUTO_PROJECTS.this.getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE);
                String TOPIC = sharedPref.getString("TOPIC_NAME", "");

                Cursor cursor_workbook = sqLiteDatabase.rawQuery("SELECT * FROM work where database_code=?", new String[]{TOPIC});
                if (cursor_workbook.getCount() == 0)
                {
                    AlertDialog alertDialog = new AlertDialog.Builder(PDF_AUTO_PROJECTS.this).create();

                    alertDialog.setIcon(R.mipmap.ic_launcher);
                    alertDialog.setTitle("DETAILS");
                    alertDialog.setCancelable(true);

                    WindowManager.LayoutParams layoutParams = DialogMessageUtil.showUpperMessage(TOPIC, Locale.UK, alertDialog);

                    DialogWindowUtils.copyWindowParams(alertDialog, layoutParams);
                    layoutParams.gravity = Gravity.BOTTOM;
                    alertDialog.getWindow().setAttributes(layoutParams);

                    alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, "CANCEL", new DismissClickListener4(PDF_AUTO_PROJECTS.this));
                    alertDialog.setButton(AlertDialog.BUTTON_NEUTRAL, "ADD LESSON", new ActivityPickerListener3(PDF_AUTO_PROJECTS.this));
                    alertDialog.setButton(AlertDialog.BUTTON_NEGATIVE, "ADD PDF", new ProjectsSettingsListener(PDF_AUTO_PROJECTS.this));
                    alertDialog.show();
                }

                else {
                    ArrayList<String> titleList = new ArrayList<>();
                    ArrayList<String> idList = new ArrayList<>();
                    ArrayList<String> subjectList = new ArrayList<>();

                    // Column indices follow the declared order of work: 0 name becomes the title,
                    // 2 exercise_number the id, then 4 database_code and 1 teacher. The loop ends
                    // only because the helpers move the cursor; nothing in its body does so
                    // directly.
                    ArrayList<String> codeList = CursorRowList.startRowList(cursor_workbook);

                    while (!cursor_workbook.isAfterLast()) {
                        CursorColumnPairCollector.addColumnPair(cursor_workbook, 0, titleList, 2, idList);
                        CursorUtils.readTwoColumns(cursor_workbook, 4, codeList, 1, subjectList);
                    }

                    AlertDialog.Builder builder = new AlertDialog.Builder(PDF_AUTO_PROJECTS.this);
                    builder.setTitle(TOPIC.toUpperCase(Locale.UK));
                    choiceTitles = titleList.toArray(new String[0]);
                    final String[] idCodes = idList.toArray(new String[0]);
                    String[] codes = codeList.toArray(new String[0]);
                    final String[] subjects = subjectList.toArray(new String[0]);

                    // The chosen item's id and teacher reach TopicClickListener through the
                    // parallel idCodes and subjects arrays, which share indices with choiceTitles.
                    builder
                            .setCancelable(true)
                            .setSingleChoiceItems(choiceTitles, 100, new TopicClickListener(PDF_AUTO_PROJECTS.this, idCodes, subjects))
                            .setNeutralButton("CANCEL", new DismissClickListener8(PDF_AUTO_PROJECTS.this))
                            .setPositiveButton("ADD LESSON", new ActivityChoiceListener3(PDF_AUTO_PROJECTS.this))
                            .setNegativeButton("ADD PDF", new ProjectsDialogCancelListener(PDF_AUTO_PROJECTS.this)).show();
                }

            }});



        File file;
        // The same storage rule as openTopicPdf, applied here to the database file.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q) {
            file = new File(this.getApplicationContext().getExternalFilesDir(null) + "/TEACHER STUDSYS+ Database/work2.db");
        }

        else {
            file = new File(StoragePathHelper.appendToStoragePath(new StringBuilder(), "/TEACHER STUDSYS+ Database/work2.db"));
        }


        // 16 is the ActionBar flag for showing a custom view; the custom logo layout set next
        // appears only with it.
        getSupportActionBar().setDisplayOptions(16);
        getSupportActionBar().setCustomView(R.layout.custom_logo_final);
        TextView grade1 = (TextView) findViewById(R.id.grade1);
        TextView grade2 = (TextView) findViewById(R.id.grade2);
        TextView ecda = (TextView) findViewById(R.id.ecda);
        TextView ecdb = (TextView) findViewById(R.id.ecdb);

        Typeface typeface1 = Typeface.createFromAsset(getAssets(),"fonts/Poppins-Bold.ttf");
        grade2.setTypeface(typeface1);
        ecdb.setTypeface(typeface1);
        ecda.setTypeface(typeface1);
        grade1.setTypeface(typeface1);



        // Tables are created only if absent, so an existing database keeps its rows; write-ahead
        // logging is turned off before any query runs.
        sqLiteDatabase=SQLiteDatabase.openOrCreateDatabase(file,null);
        sqLiteDatabase.disableWriteAheadLogging();
        sqLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS quizzz (title VARCHAR,question VARCHAR,opt1 VARCHAR,opt2 VARCHAR,opt3 VARCHAR,opt4 VARCHAR,correct VARCHAR,picture VARCHAR);");
        sqLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS scores(name VARCHAR,level VARCHAR,subject VARCHAR,topic VARCHAR,score INT,date VARCHAR);");
        sqLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS work(name VARCHAR,teacher VARCHAR,exercise_number VARCHAR,date VARCHAR,database_code VARCHAR);");
        sqLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS quizzz3 (title VARCHAR,question VARCHAR,opt1 VARCHAR,opt2 VARCHAR,opt3 VARCHAR,opt4 VARCHAR,correct VARCHAR,picture VARCHAR,answered VARCHAR,mark_image VARCHAR,name VARCHAR);");
        sqLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS grade(teacher VARCHAR,grade VARCHAR);");
        sqLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS auto(number VARCHAR);");
        sqLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS auto2(number VARCHAR);");
        sqLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS auto3(number VARCHAR);");
        sqLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS projects(name VARCHAR,content VARCHAR,topic VARCHAR);");
        sqLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS structured_questions(name VARCHAR,content VARCHAR,topic VARCHAR);");

        // The row count of auto3 is the index of the next project. With 2 rows in auto3 and 5
        // 'pdf' rows in work, the third pdf row's name is chosen and the toast shows 3 followed by
        // that name.
        int rowCount = (int) DatabaseUtils.longForQuery(sqLiteDatabase, "SELECT COUNT(*) FROM auto3", null);
        int count134565 = (int) DatabaseUtils.longForQuery(sqLiteDatabase, "SELECT COUNT(*) FROM work where exercise_number='pdf'", null);

        int count3 = (int) DatabaseUtils.longForQuery(sqLiteDatabase, "SELECT COUNT(*) FROM work where exercise_number='4'", null);

        Cursor cursor1 = sqLiteDatabase.rawQuery("SELECT * FROM work where exercise_number='pdf'", null);

        if (cursor1.getCount() != 0) {

            // Column 0 of work is name, so topicList holds the names of the pdf rows in query
            // order.
            ArrayList<String> topicList = CursorRowList.startRowList(cursor1);
            while (!cursor1.isAfterLast()) {
                CursorColumnCollector.addColumnAndAdvance(cursor1, 0, topicList);

            }

            String[] topicL = topicList.toArray(new String[0]);

            // Only pick the next project when it exists among the pdf rows
            if (rowCount < topicL.length) {
                String topic_n = topicL[rowCount];

                Toast.makeText(this, (rowCount + 1) + topic_n, Toast.LENGTH_SHORT).show();
                prefs = this.getSharedPreferences("MyApp_Settings00xbn", this.MODE_PRIVATE);
                SharedPreferences.Editor editor = prefs.edit();
                PrefsWriter2.savePair(editor,"TOPIC_NAME", topic_n,"LEARNING", topic_n);
            }
        }


        // Once auto3 has as many rows as there are pdf rows, auto3 is emptied so its count
        // restarts from zero, and the teacher list opens instead of a project.
        if (rowCount >= count134565){
                Toast.makeText(this, "NO AVAILABLE PROJECTS...", Toast.LENGTH_LONG).show();
            sqLiteDatabase.execSQL("delete from auto3");

            startActivity(new Intent(PDF_AUTO_PROJECTS.this,MY_LIST2_TEACHERS.class));
        }

        else {
        // Fires while PDFs remain; the new activity pauses this one, and onPause then
        // finishes it about a second after opening.
        launchHandler.postDelayed(new Runnable()  {
            @Override
            public void run() {
                Intent intent = new Intent(PDF_AUTO_PROJECTS.this, AI_PROJECTS.class) ;
                startActivity(intent);
            }
        }, 1000);

            prefs = this.getSharedPreferences("MyApp_Settings00xbn", this.MODE_PRIVATE);
            String TOPIC = prefs.getString("TOPIC_NAME", "");
            String LEARNING = prefs.getString("LEARNING", "");
            String LEVEL = this.getSharedPreferences("MyApp_Settings00xbn", this.MODE_PRIVATE).getString("GRADE", "nothing");
            String USER = this.getSharedPreferences("MyApp_Settings00xbn", this.MODE_PRIVATE).getString("NAME", "nothing");

            grade2.setText(LEVEL);

            int rowCount1 = (int) DatabaseUtils.longForQuery(sqLiteDatabase, "SELECT COUNT(*) FROM quizzz3", null);

            prefs = this.getSharedPreferences("MyApp_Settings00xbn", this.MODE_PRIVATE);
            String CORRECT_ANSWER = prefs.getString("BANG", "nothing");


            // With SELECT *, quizzz columns come in declared order, 0 title to 7 picture. Ordering
            // by opt4 descending compares text, so the first row, whose picture is decoded below,
            // is the one with the greatest opt4 string.
            Cursor cursor = sqLiteDatabase.rawQuery("SELECT * FROM quizzz where title=?  order by opt4 desc", new String[]{TOPIC});
            if (cursor.getCount() == 0)
            {
                Toast.makeText(this, "NO DOCUMENT DATA FOUND", Toast.LENGTH_LONG).show();
            }

            else {
                ArrayList<String> topicsList = new ArrayList<>();
                ArrayList<String> topic_idList = new ArrayList<>();
                ArrayList<String> questlList = new ArrayList<>();
                ArrayList<String> quest_idList = new ArrayList<>();
                ArrayList<String> choiceList = new ArrayList<>();
                ArrayList<String> choice_idList = new ArrayList<>();
                ArrayList<String> pdfsList = CursorRowList.startRowList(cursor);
                // As in the tutor dialog, the loop depends on the helpers advancing the cursor;
                // column 7, picture, feeds encodedPdfs.
                while (!cursor.isAfterLast()) {
                    CursorColumnPairCollector.addColumnPair(cursor, 1, topicsList, 2, topic_idList);
                    CursorColumnPairCollector.addColumnPair(cursor, 3, questlList, 4, quest_idList);
                    CursorColumnPairCollector.addColumnPair(cursor, 5, choiceList, 6, choice_idList);
                    CursorColumnCollector.addColumnAndAdvance(cursor, 7, pdfsList);
                }

                choiceTitles = topicsList.toArray(new String[0]);
                String[] answerList = choice_idList.toArray(new String[0]);

                encodedPdfs = pdfsList.toArray(new String[0]);

                String[] topic_idL = topic_idList.toArray(new String[0]);
                String[] questl = questlList.toArray(new String[0]);
                String[] quest_idL = quest_idList.toArray(new String[0]);
            }

            if (encodedPdfs != null) {
                try {
                    FileOutputStream fos = null;
                    try {
                        //OPEN A FILE PROVIDED
                        File pdfFile1;

                        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q) {
                            pdfFile1 = new File(this.getApplicationContext().getExternalFilesDir(null) + "/TEACHER STUDSYS+ Database/new.pdf");
                        }

                        else
                            pdfFile1 = new File(Environment.getExternalStorageDirectory() + "/TEACHER STUDSYS+ Database/new.pdf");

                        // Opening the stream truncates any earlier new.pdf before decoding starts.
                        // Base64.decode throws IllegalArgumentException on malformed text; the
                        // outer catch prints it, and the display and extraction below are skipped.
                        fos = new FileOutputStream(pdfFile1);
                        byte[] pdfAsBytes = Base64.decode(encodedPdfs[0], Base64.DEFAULT);
                        fos.write(pdfAsBytes);
                    } finally {
                        if (fos != null) {
                            try {
                                fos.close();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    // Only reached when the PDF was written
                    try {
                        String topicTitle;
                        // The title only prefixes the window title; openTopicPdf loads new.pdf
                        // whatever this value is.
                        topicTitle = "Agric1a.pdf";

                        openTopicPdf(topicTitle);

                        //READING OF PDF
                        final File file2;
                        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q) {
                            file2 = new File(this.getApplicationContext().getExternalFilesDir(null) + "/TEACHER STUDSYS+ Database/new.pdf");
                        }
                        else
                            file2 = new File(Environment.getExternalStorageDirectory() + "/TEACHER STUDSYS+ Database/new.pdf");

                        PdfReader reader;
                        try {
                            reader = new PdfReader(String.valueOf(file2));
                            int n;
                            n = reader.getNumberOfPages();

                            StringBuilder content = new StringBuilder();

                            // PdfReader pages run from 1 to n inclusive; in the DAT value, each
                            // page's text is followed by a blank line.
                            for(int pg=1;pg<=n;pg++){
                                content.append(new PdfTextExtractor(reader).getTextFromPage(pg)).append("\n\n");
                                }

                            // Only the first page goes into TXT for the delayed speech below;
                            // later pages are spoken from onPageChanged as the reader moves.
                            String currentText = new PdfTextExtractor(reader).getTextFromPage(1);

                                speechText = currentText.trim() + "\n";

                                SharedPreferences.Editor editor;
                                editor =  this.getSharedPreferences("MyApp_Settings00xbn", this.MODE_PRIVATE).edit();
                                editor.putString("TXT", speechText);
                                editor.putString("DAT", content.toString());

                                // commit writes synchronously, so TXT and DAT are stored before
                                // the delayed speech below reads TXT.
                                editor.commit();

                            reader.close();

                            }
                        catch(Exception e){
                            System.out.println(e);
                        }

                    } catch (Exception exception) {

                    }

                } catch (IOException | IllegalArgumentException e) {
                    e.printStackTrace();
                }
            }

            // If extraction failed, TXT still holds the text saved by an earlier run, which is not
            // spoken: only a run that stored TXT (speechText set) speaks it.
            new Handler().postDelayed(new Runnable()  {
                @Override
                public void run() {

                    // Reads the stored TXT rather than the field; the field is checked only to
                    // decide whether to speak.
                    SharedPreferences prefs = getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE);
                    String speechText = prefs.getString("TXT", "");
                    String module = prefs.getString("MODULE", "nothing");

                    if (module.toUpperCase(Locale.UK).equals("CHISHONA") == false && PDF_AUTO_PROJECTS.this.speechText != null)
                        textToSpeech.speak(speechText, TextToSpeech.QUEUE_FLUSH, null);

                }
            }, 400);

        }
    }

    //BACKGROUND VOICE...
    @Override
    public void onInit(int status) {

        String strStatus;

        // Sets UK English once the engine is ready. A missing or unsupported language, or a failed
        // initialisation, is logged under TTS and shown as a toast.
        if (status == TextToSpeech.SUCCESS)
        {
            int result = textToSpeech.setLanguage(Locale.UK);

            if (result == TextToSpeech.LANG_MISSING_DATA || result == TextToSpeech.LANG_NOT_SUPPORTED) {
                strStatus = "This Language is not supported";

                android.util.Log.e("TTS", strStatus);
                Toast.makeText(this, strStatus, Toast.LENGTH_LONG).show();
            }
        }
        else {
            strStatus = "Initilization Failed!";
            android.util.Log.e("TTS", strStatus);
            Toast.makeText(this, strStatus, Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Every pause ends the activity: speech stops, any launch of AI_PROJECTS still pending is
     * dropped, and finish is called, so opening AI_PROJECTS or the teacher list also closes this
     * screen.
     */
    @Override
    public void onPause() {
        super.onPause();
        //stop the tts object
        textToSpeech.stop();
        launchHandler.removeCallbacksAndMessages(null);

        finish();
    }

    @Override
    protected void onDestroy() {
        // Releases the speech engine created in onCreate before the superclass finishes
        // destruction.
        textToSpeech.shutdown();
        super.onDestroy();
    }
}
