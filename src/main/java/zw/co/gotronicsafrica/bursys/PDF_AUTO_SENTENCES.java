/*
 * Picks the next ENGLISH 'pdf' assignment from a local SQLite database, writes the Base64 document
 * stored with its quiz rows to a PDF file, shows it in a PDFView and reads page text aloud with
 * TextToSpeech. onCreate drives the whole flow: it opens work2.db, chooses the topic by the auto14
 * row count, saves it to shared preferences, decodes and writes new.pdf, then calls loadPdf and
 * schedules the sentence-correction screen one second later. Each page change reported by the
 * viewer updates the title and extracts that page's text again for speech. The fields speechText,
 * database and launchHandler are shared by onCreate, the listeners and the delayed runnables, and
 * onPause stops speech, cancels the pending launch and finishes the activity.
 */
package zw.co.gotronicsafrica.bursys;

import com.shockwave.pdfium.PdfDocument;
import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener;
import com.github.barteksc.pdfviewer.listener.OnPageChangeListener;
import com.github.barteksc.pdfviewer.scroll.DefaultScrollHandle;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.speech.tts.TextToSpeech;
import android.util.Base64;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import app.ui.CursorUtils;
import app.ui.SettingsLauncherListener;
import app.ui.ActivitySelectListener2;
import app.ui.OpenMultipleChoiceOnClick;
import app.ui.ExerciseMenuListener;
import app.ui.SentencesDismissListener;
import app.ui.ActivityPickerListener7;
import app.ui.ErrorLogger;
import app.ui.PrefsWriter2;
import app.ui.DialogMessageUtil;
import app.ui.DialogWindowUtils;

import app.ui2.StoragePathHelper;
import app.ui2.CursorRowList;
import app.ui2.CursorColumnCollector;
import app.ui2.CursorColumnPairCollector;

import com.github.barteksc.pdfviewer.PDFView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import com.lowagie.text.pdf.PdfReader;
import com.lowagie.text.pdf.parser.PdfTextExtractor;

import zw.co.gotronicsafrica.studsys66666.R;

public class PDF_AUTO_SENTENCES extends AppCompatActivity implements OnPageChangeListener, OnLoadCompleteListener, TextToSpeech.OnInitListener {
    /**
     * Created in onCreate with this activity as its OnInitListener, so the UK locale is only
     * applied once onInit runs; stopped in onPause and shut down in onDestroy.
     */
    public TextToSpeech speechEngine;
    /**
     * Text of the current page, trimmed and ended with a single newline; set by onCreate for page
     * 1 and by onPageChanged for each page shown, and read by the delayed speech runnables.
     */
    public String speechText;
    /**
     * Opens a dialog of the work rows whose database_code equals the saved TOPIC_NAME.
     */
    public Button tutorButton;


    public static final int DEFAULT_INDEX = 0;
    /**
     * Labels of the latest list built: work names in the tutor dialog, or quizzz question texts
     * when onCreate reads the topic's rows.
     */
    public String[] menuItems = null;


    /**
     * Base64 strings from the picture column of the topic's quizzz rows, sorted by opt4
     * descending; only element 0 is decoded into new.pdf, and the array stays null when the topic
     * has no quizzz rows.
     */
    public String  encodedPdfs[];
    /**
     * Zero-based page last reported to onPageChanged(). loadPdf hands it to the configuration when reopening.
     */
    public Integer currentPage = 0;

    /**
     * Opened on work2.db in onCreate, before any click can reach the tutor listener, and closed in
     * onDestroy.
     */
    public SQLiteDatabase database;
    /**
     * Held as a field so onPause can cancel the delayed launch of the sentence-correction screen;
     * the speech runnables are posted on separate Handlers, so that call leaves them in place.
     */
    private final Handler launchHandler = new Handler();

    /**
     * Clears SessionCleaner and opens the teacher list without calling super; this activity still
     * ends, because onPause runs as the new screen covers it and calls finish.
     */
    @SuppressLint("GestureBackNavigation")
    @Override
    public void onBackPressed() {
        SessionCleaner.clear();
        Intent i = new Intent(PDF_AUTO_SENTENCES.this, MY_LIST2_TEACHERS.class);

        startActivity(i);
    }

    /**
     * Name used only in the title set by onPageChanged; the file opened is always new.pdf.
     */
    public String documentName;
    /**
     * Opens new.pdf from the app-specific external files directory on Android 10 and later, or
     * from the path StoragePathHelper builds on older versions; pdfName only feeds the title. The
     * viewer starts at currentPage, scrolls vertically and sends page changes to onPageChanged.
     */
    public final void loadPdf(String pdfName) {

        documentName = pdfName;

        File file;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            file = new File(getApplicationContext().getExternalFilesDir(null) + "/TEACHER STUDSYS+ Database/new.pdf");
        } else {
            file = new File(StoragePathHelper.appendToStoragePath(new StringBuilder(), "/TEACHER STUDSYS+ Database/new.pdf"));
        }

        PDFView.Configurator config = pdfView.fromFile(file);
        // Zero-based, like the index PDFView passes to onPageChanged, so no offset is needed here.
        config.defaultPage(currentPage);

        config.enableSwipe(true);
        config.password("PDF_PASSWORD_PLACEHOLDER");
        config.swipeHorizontal(false);

        config.onPageChange(PDF_AUTO_SENTENCES.this);

        config.enableDoubletap(true);
        config.onLoad(PDF_AUTO_SENTENCES.this);

        config.scrollHandle(new DefaultScrollHandle(this));

        // Fits the page width to the view before forwarding to loadComplete: a view 1080 px wide
        // and an optimal page width of 540 give a zoom of 1080 / 540 = 2.0.
        config.onLoad(new OnLoadCompleteListener() {
            @Override
            public void loadComplete(int nbPages) {
                float pdfFileWidth =  pdfView.getOptimalPageWidth();
                float width = pdfView.getWidth();
                pdfView.zoomTo(width / pdfFileWidth);
                pdfView.loadPages();
                PDF_AUTO_SENTENCES.this.loadComplete(nbPages);

            }
        });
        config.load();
    }

    public PDFView pdfView;

    /**
     * Visits bookmarks depth-first, passing prefix, title and page index to ErrorLogger.logError;
     * children are visited only when that call returns true, each level adding one dash, so a
     * top-level entry gets "-" and its child "--".
     */
    public void walkOutline(List<PdfDocument.Bookmark> topLevelBookmarks, String levelPrefix) {
        for (PdfDocument.Bookmark b : topLevelBookmarks) {
            AppController controller = AppController.instance;
            if (ErrorLogger.logError("%s %s, p %d", new Object[] { levelPrefix, b.getTitle(), b.getPageIdx() }, "AppController", b)) {
                walkOutline(b.getChildren(), levelPrefix + "-");
            }
        }
    }

    /**
     * Runs once the document is loaded, starting the outline walk at the top level with a
     * single-dash prefix.
     */
    @Override
    public void loadComplete(int nbPages) {

        this.pdfView.getDocumentMeta();
        walkOutline(this.pdfView.getTableOfContents(), "-");

    }


    /**
     * Stores the zero-based page, shows "name page / total" as the title and speaks that page.
     * Example: page 0 of 12 in Agric1a.pdf gives the title "Agric1a.pdf 1 / 12" and extracts page
     * 1, since PdfTextExtractor counts pages from 1.
     */
    @Override
    public void onPageChanged(int page, int pageCount) {
        currentPage = page;
        setTitle(String.format("%s %s / %s", documentName, page + 1, pageCount));
        String text = String.valueOf(page + 1);

        File file2;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            file2 = new File(getApplicationContext().getExternalFilesDir(null) + "/TEACHER STUDSYS+ Database/new.pdf");
        } else {
            file2 = new File(StoragePathHelper.appendToStoragePath(new StringBuilder(), "/TEACHER STUDSYS+ Database/new.pdf"));
        }
        try {

            // The file is read again on every page change; a missing or unreadable file throws
            // into the catch below, which only prints the exception, so the title still updates
            // but nothing is spoken.
            PdfReader reader = new PdfReader(
                    String.valueOf(file2));

            int n = reader.getNumberOfPages();

            //Extracting the content from a particular page.
            String no1 = text;
            // Round trip through a string to the one-based number: page 0 becomes "1", then 1.
            String no = String.valueOf(Integer.parseInt(no1));
            int pageNumber = Integer.parseInt(no);
            speechText = new PdfTextExtractor(reader).getTextFromPage(pageNumber).trim();

            speechText = speechText + "\n";

            // Speech starts 400 ms later; QUEUE_FLUSH discards anything still queued, so a later
            // page replaces an earlier one.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {

                    String sysUpperLanguage2 = "";

                       // MODULE is compared in upper case, so "chishona" or "ChiShona" also
                       // suppress speech; a missing key gives "NOTHING" and speech goes ahead.
                       sysUpperLanguage2 =
                                getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE)
                                .getString("MODULE", "nothing")
                                .toUpperCase(Locale.UK);
                    if (!sysUpperLanguage2.equals("CHISHONA")) {

                        String content = speechText;

                        // speechText is read when the runnable runs, not when it was posted, so a
                        // second page change within the 400 ms speaks the newer page.
                        speechEngine.speak(content, TextToSpeech.QUEUE_FLUSH, null);

                    }

                }
            }, 400);

            // The page text is already held in speechText, so the delayed speech does not need the
            // reader.
            reader.close();
        } catch (Exception our_exp) {

           System.out.println(our_exp);

        }
    }


    /**
     * Builds the screen, then runs the selection, decoding and display sequence; every step after
     * the database is opened relies on it being open and on the tables below existing.
     */
    @Override
	public void onCreate(Bundle savedInstanceState)
	{
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pdf);
        pdfView = findViewById(R.id.pdfView);

        getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE);
        tutorButton = findViewById(R.id.tutor);
        speechEngine = new TextToSpeech(this, this);
        tutorButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE);
            // TOPIC_NAME defaults to an empty string, which matches only work rows whose
            // database_code is empty.
            String n1 =  getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE)
                        .getString("TOPIC_NAME", "");

                // The topic is bound as a parameter rather than joined into the SQL; the cursor is
                // closed at the end of this listener in both branches.
                Cursor videoCursor2 =
                        database.rawQuery("SELECT * FROM work where database_code=?", new String[] { n1 });


                if (videoCursor2.getCount() == 0)

                {


                    android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(PDF_AUTO_SENTENCES.this);

                    final android.app.AlertDialog dialog = builder.create();
                    dialog.setIcon(R.mipmap.ic_launcher);
                    dialog.setTitle("DETAILS");
                    dialog.setCancelable(true);
                    // Window params come from DialogMessageUtil and are copied onto the dialog
                    // before gravity moves it to the bottom of the screen.
                    android.view.WindowManager.LayoutParams wmlp = DialogMessageUtil.showUpperMessage(n1, Locale.UK, dialog);
                    DialogWindowUtils.copyWindowParams(dialog, wmlp);
                    wmlp.gravity = Gravity.BOTTOM;

                    dialog.getWindow().setAttributes(wmlp);

                    dialog.setButton(dialog.BUTTON_POSITIVE, "CANCEL", new SentencesDismissListener(PDF_AUTO_SENTENCES.this));
                    dialog.setButton(dialog.BUTTON_NEUTRAL, "ADD LESSON", new ActivitySelectListener2(PDF_AUTO_SENTENCES.this));
                    dialog.setButton(dialog.BUTTON_NEGATIVE, "ADD PDF", new OpenMultipleChoiceOnClick(PDF_AUTO_SENTENCES.this));
                    dialog.show();
                }
                else {
                    ArrayList<String> topicLists = new ArrayList<String>();
                    List<String> teacherLists = new ArrayList<>();
                    List<String> qTypeLists = new ArrayList<>();
                    ArrayList<String> codeLists = CursorRowList.startRowList(videoCursor2);

                    // With the work column order (name, teacher, exercise_number, date,
                    // database_code), name goes to topicLists, exercise_number to teacherLists,
                    // database_code to codeLists and teacher to qTypeLists; the loop ends only
                    // when a helper call moves the cursor past the last row.
                    while (!videoCursor2.isAfterLast())
                    {

                        CursorColumnPairCollector.addColumnPair(videoCursor2, 0, topicLists, 2, teacherLists);

                        CursorUtils.readTwoColumns(videoCursor2, 4, codeLists, 1, qTypeLists);


                    }
                    android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(PDF_AUTO_SENTENCES.this);
                    builder.setTitle(n1.toUpperCase(Locale.UK));

                    menuItems = topicLists.toArray(new String[topicLists.size()]);

                    final String[] topicListXX = teacherLists.toArray(new String[teacherLists.size()]);
                    final String[] qTypeListXX = qTypeLists.toArray(new String[qTypeLists.size()]);
                    final String[] codeListXX = codeLists.toArray(new String[codeLists.size()]);

                    builder.setCancelable(true);

                    // The exercise numbers and teachers are filled in the same loop passes as the
                    // menu labels, so position i in each array belongs to menu item i.
                    builder.setSingleChoiceItems(menuItems, 100, new ExerciseMenuListener(PDF_AUTO_SENTENCES.this, topicListXX, qTypeListXX));
                    builder.setNeutralButton("CANCEL", new SettingsLauncherListener(PDF_AUTO_SENTENCES.this));
                    builder.setPositiveButton("ADD LESSON",  new ActivityPickerListener7 (PDF_AUTO_SENTENCES.this));
                    builder.setNegativeButton("ADD PDF",  new SettingsLauncherListener(PDF_AUTO_SENTENCES.this));


                    android.app.AlertDialog alert = builder.create();
                    alert.show();

                }
                videoCursor2.close();

            }
            });



        // work2.db sits in the same folder as new.pdf, chosen by the same Android-version test.
        File file;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            file = new File(getApplicationContext().getExternalFilesDir(null) + "/TEACHER STUDSYS+ Database/work2.db");
        } else {
            file = new File(StoragePathHelper.appendToStoragePath(new StringBuilder(), "/TEACHER STUDSYS+ Database/work2.db"));
        }


            final Typeface myTypeface = Typeface.createFromAsset(getAssets(), "fonts/Poppins-Bold.ttf");

            getSupportActionBar().setDisplayOptions(16);
            getSupportActionBar().setCustomView(R.layout.custom_logo_final);

            TextView gradeTXX = findViewById(R.id.grade1);
            TextView ecdbTXX = findViewById(R.id.ecdb);
            TextView ecdaTXX = findViewById(R.id.ecda);
            TextView gradeTXXB = findViewById(R.id.grade2);
            gradeTXXB.setTypeface(myTypeface);
            ecdbTXX.setTypeface(myTypeface);
            ecdaTXX.setTypeface(myTypeface);
            gradeTXX.setTypeface(myTypeface);


            // Creates the file if it is missing; the CREATE TABLE IF NOT EXISTS statements below
            // leave existing tables and their rows untouched.
            database = SQLiteDatabase.openOrCreateDatabase(file, null);
            database.disableWriteAheadLogging();

            // quizzz columns by position are title 0, question 1, opt1 2, opt2 3, opt3 4, opt4 5,
            // correct 6, picture 7; the reading loop further down depends on this order.
            database.execSQL("CREATE TABLE IF NOT EXISTS quizzz (title VARCHAR," +

                    "question VARCHAR," +

                    "opt1 VARCHAR," +

                    "opt2 VARCHAR," +

                    "opt3 VARCHAR," +

                    "opt4 VARCHAR," +

                    "correct VARCHAR," +

                    "picture VARCHAR" +

                    ");");


            database.execSQL("CREATE TABLE IF NOT EXISTS scores(name VARCHAR,level VARCHAR,subject VARCHAR,topic VARCHAR,score INT,date VARCHAR);");


            // The work cursors in this file read by position: name 0, teacher 1, exercise_number
            // 2, date 3, database_code 4.
            database.execSQL("CREATE TABLE IF NOT EXISTS work(name VARCHAR,teacher VARCHAR,exercise_number VARCHAR,date VARCHAR,database_code VARCHAR);");


            database.execSQL("CREATE TABLE IF NOT EXISTS quizzz3 (title VARCHAR," +

                    "question VARCHAR," +

                    "opt1 VARCHAR," +

                    "opt2 VARCHAR," +

                    "opt3 VARCHAR," +

                    "opt4 VARCHAR," +

                    "correct VARCHAR," +

                    "picture VARCHAR," +
                    "answered VARCHAR," +
                    "mark_image VARCHAR," +
                    "name VARCHAR" +
                    ");");

            database.execSQL("CREATE TABLE IF NOT EXISTS grade(teacher VARCHAR,grade VARCHAR);");

            // This file only counts and empties auto14; its row count picks the next assignment.
            database.execSQL("CREATE TABLE IF NOT EXISTS auto14(number VARCHAR);");




            // xi counts auto14 rows. Against the ENGLISH 'pdf' rows, it decides below whether an
            // assignment is loaded.
            int xi = (int) DatabaseUtils.longForQuery(database, "SELECT COUNT(*) FROM auto14", null);

        DatabaseUtils.longForQuery(database, "SELECT COUNT(*) FROM work where exercise_number='4'", null);


            String sql5;

            sql5 = "SELECT * FROM work where exercise_number='pdf'  and  database_code='ENGLISH'";

            Cursor videoCursor2 =
                    database.rawQuery(sql5, null);


            // Only when more than xi rows exist is teacherList[xi] in range: with 5 rows and xi of
            // 2 the third row is chosen and the toast reads "3" followed by its name, while xi of
            // 5 skips this block.
            if (videoCursor2.getCount() <= xi)

            {

            } else {
                ArrayList<String> teacherLists = new ArrayList<String>();
                ArrayList<String> codeLists2 = CursorRowList.startRowList(videoCursor2);

                while (!videoCursor2.isAfterLast()) {

                    // Column 0 (name) goes to teacherLists and column 4 (database_code) to
                    // codeLists2; the loop ends only when a helper call moves the cursor past the
                    // last row.
                    CursorUtils.readTwoColumns(videoCursor2, 0, teacherLists, 4, codeLists2);

                }


                final String[] teacherList = teacherLists.toArray(new String[teacherLists.size()]);
                final String[] teacherList2 = codeLists2.toArray(new String[codeLists2.size()]);


                // The index is the auto14 row count.
                String pppppppp = teacherList[xi];
                String qwewwwwww = teacherList[xi];
                Toast.makeText(PDF_AUTO_SENTENCES.this, (xi + 1) + pppppppp, Toast.LENGTH_SHORT).show();

                SharedPreferences rr2 = getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE);
                SharedPreferences.Editor Ed22 = rr2.edit();
                // TOPIC_NAME is read back from these preferences further down to select the quizzz
                // rows.
                Ed22.putString("TOPIC_NAME", pppppppp);

                PrefsWriter2.savePair(Ed22, "TOPIC_NAME2", pppppppp, "LEARNING", pppppppp);

            }
            // Taken before close for the check below.
            int englishPdfs = videoCursor2.getCount();
            videoCursor2.close();


            // When auto14 holds as many rows as there are ENGLISH 'pdf' rows in work, the screen
            // goes back to the teacher list instead of loading a document.
            if (xi >= englishPdfs) {
                Toast.makeText(PDF_AUTO_SENTENCES.this, "NO AVAILABLE ASSIGNMENTS WITHOUT ASSIGNMENTS...", Toast.LENGTH_LONG).show();

                // Emptying auto14 resets the count to 0, so the next visit picks the first ENGLISH
                // 'pdf' row again.
                database.execSQL("delete from auto14");

                Intent j = new Intent(PDF_AUTO_SENTENCES.this, MY_LIST2_TEACHERS.class);

                startActivity(j);


            } else {
        // The sentence-correction screen opens one second later unless onPause cancels it first;
        // opening it pauses this activity, whose onPause then finishes it.
        launchHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                Intent p = new Intent(PDF_AUTO_SENTENCES.this, zw.co.gotronicsafrica.bursys.AI_CONTENT_CREATOR_AUTO_PDF_CORRECT_SENTENCES.class);
                startActivity(p);
            }
        }, 1000);


                SharedPreferences topicsqwer = getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE);
                // The topic chosen above is read back from the preferences rather than from a
                // local variable.
                String topic = topicsqwer.getString("TOPIC_NAME", "");

                String learning2 = topicsqwer.getString("LEARNING", "");

                SharedPreferences topicx =


                        getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE);
                // GRADE defaults to "nothing", which is then shown as the grade text.
                String sysQ20 = topicx.getString("GRADE", "nothing");

                String sysQ40 = topicx.getString("NAME", "nothing");

                gradeTXXB.setText(sysQ20);


                SharedPreferences username0000 =
                        getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE);

                int qNumber = (int) DatabaseUtils.longForQuery(database, "SELECT COUNT(*) FROM quizzz3", null);

                SharedPreferences tablexy =
                        getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE);
                String sysUpperLanguage = tablexy
                        .getString("BANG", "nothing")

                ;


                // opt4 is VARCHAR, so the descending sort compares text: "9" sorts before "10",
                // and row 0 is the one whose opt4 is greatest as a string.
                String videoqry1 = "SELECT * FROM quizzz where title=?  order by opt4 desc";
                Cursor videoCursor1 =
                        database.rawQuery(videoqry1, new String[] { topic });


                // With no rows, encodedPdfs stays null, so decoding element 0 below throws and the
                // outer catch ends the document step without writing or loading a file.
                if (videoCursor1.getCount() == 0) {
                    Toast.makeText(PDF_AUTO_SENTENCES.this, "NO DOCUMENT DATA FOUND", Toast.LENGTH_LONG).show();

                } else {
                    ArrayList<String> teacherLists = new ArrayList<String>();
                    List<String> teacherLists2 = new ArrayList<>();
                    List<String> codeLists6 = new ArrayList<>();
                    List<String> codeLists7 = new ArrayList<>();
                    List<String> codeLists8 = new ArrayList<>();
                    List<String> codeLists9 = new ArrayList<>();
                    ArrayList<String> codeLists10 = CursorRowList.startRowList(videoCursor1);

                    while (!videoCursor1.isAfterLast()) {

                        // Per row: question and opt1 to teacherLists and teacherLists2, opt2 and
                        // opt3 to codeLists6 and codeLists7, opt4 and correct to codeLists8 and
                        // codeLists9, picture to codeLists10; the loop ends only when a call moves
                        // the cursor past the last row.
                        CursorColumnPairCollector.addColumnPair(videoCursor1, 1, teacherLists, 2, teacherLists2);

                        CursorColumnPairCollector.addColumnPair(videoCursor1, 3, codeLists6, 4, codeLists7);
                        CursorColumnPairCollector.addColumnPair(videoCursor1, 5, codeLists8, 6, codeLists9);

                        CursorColumnCollector.addColumnAndAdvance(videoCursor1, 7, codeLists10);
                    }


                    menuItems = teacherLists.toArray(new String[teacherLists.size()]);
                    String[] opt2 = codeLists9.toArray(new String[codeLists9.size()]);
                    encodedPdfs = codeLists10.toArray(new String[codeLists10.size()]);


                    final String[] opt1z = teacherLists2.toArray(new String[teacherLists2.size()]);
                    final String[] opt4z = codeLists6.toArray(new String[codeLists6.size()]);
                    final String[] opt5z = codeLists7.toArray(new String[codeLists7.size()]);


                }
                videoCursor1.close();


                try {

                    File file2;

                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        file2 = new File(getApplicationContext().getExternalFilesDir(null)
                                +
                                "/TEACHER STUDSYS+ Database/new.pdf"
                        );
                    } else {
                        file2 = new File(Environment.getExternalStorageDirectory() +
                                "/TEACHER STUDSYS+ Database/new.pdf"
                        );
                    }


                    try {

                        // Base64.DEFAULT expects the standard alphabet and tolerates line breaks;
                        // malformed input throws IllegalArgumentException, which only the outer
                        // catch handles.
                        byte[] data = Base64.decode(encodedPdfs[0], Base64.DEFAULT);

                        // Overwrites any earlier new.pdf, so each visit shows only the current
                        // topic's document.
                        FileOutputStream output = new FileOutputStream(file2);
                        try {
                            output.write(data);
                        } finally {
                            try {

                                // Closing in finally releases the file handle even when write
                                // fails, before loadPdf opens the same path.
                                output.close();

                            } catch (IOException e) {

                                e.printStackTrace();
                            }
                        }

                        // The document is only opened once it has been written out.
                        int pageNumber = 1;

                        try {

                            // Agric1a.pdf only becomes the title text; the file opened is the
                            // new.pdf written just above.
                            loadPdf("Agric1a.pdf");

                            File file3;


                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                                file3 = new File(getApplicationContext().getExternalFilesDir(null) + "/TEACHER STUDSYS+ Database/new.pdf");
                            } else {
                                file3 = new File(
                                        Environment.getExternalStorageDirectory() + "/TEACHER STUDSYS+ Database/new.pdf"


                                );
                            }


                            try {

                                // A second reader gathers the whole document: pages 1 to n, each
                                // followed by a blank line, so 3 pages give "p1\n\np2\n\np3\n\n";
                                // page 1 alone becomes the spoken text.
                                PdfReader reader = new PdfReader(
                                        String.valueOf(file3));

                                int n = reader.getNumberOfPages();
                                StringBuilder resultz = new StringBuilder();
                                //This is the delimeter used to separate each page.
                                String delimeter = "\n\n";

                                for (int i = 1; i <= n; i++) {
                                    String value = new PdfTextExtractor(reader).getTextFromPage(i);
                                    resultz.append(value);
                                    resultz.append(delimeter);
                                }
                                speechText = new PdfTextExtractor(reader).getTextFromPage(pageNumber).trim();
                                speechText = speechText + "\n";


                                SharedPreferences pp33 =
                                        getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE);
                                SharedPreferences.Editor Ed35 = pp33.edit();
                                Ed35.putString("TXT", speechText);
                                Ed35.putString("DAT", resultz.toString());
                                // commit writes synchronously, so TXT and DAT are stored before
                                // the delayed speech reads TXT.
                                Ed35.commit();
                                reader.close();
                            } catch (Exception our) {

                                System.out.println(our);

                            }

                        } catch (Exception exx) {

                        }

                    } catch (IOException e) {

                        e.printStackTrace();
                    }

                } catch (Exception ex) {

                }


                // After 400 ms the text saved as TXT is spoken; a CHISHONA module or a null
                // speechText, meaning no page was extracted yet, suppresses it.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {

                        SharedPreferences ttxt =
                                getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE);
                        String ans = ttxt.getString("TXT", "");

                        String sysUpperLanguage2 = "";

                        sysUpperLanguage2 =
                                getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE)
                                        .getString("MODULE", "nothing")
                                        .toUpperCase(Locale.UK);
                        if (!sysUpperLanguage2.equals("CHISHONA") && speechText != null) {

                            speechEngine.speak(ans, TextToSpeech.QUEUE_FLUSH, null);

                        }

                    }
                }, 400);

            }


	}

    /**
     * Sets UK English once the engine is ready; missing language data, an unsupported language and
     * a failed start are each logged under the TTS tag and shown in a long toast.
     */
    @Override
    public void onInit(int status) {

        if (status == TextToSpeech.SUCCESS) {
            int result = speechEngine.setLanguage(Locale.UK);

            //Language is not supported or the language data is not found
            if (result == TextToSpeech.LANG_MISSING_DATA || result == TextToSpeech.LANG_NOT_SUPPORTED) {
                Log.e("TTS", "This Language is not supported");
                Toast.makeText(this, "This Language is not supported", Toast.LENGTH_LONG).show();

            }
        }
        //Initialization Failed
        else {
            Log.e("TTS", "Initilization Failed!");
            Toast.makeText(this, "Initilization Failed!", Toast.LENGTH_LONG).show();

        }

    }


    /**
     * Because this finishes the activity, leaving the screen for any reason ends it, and returning
     * means a fresh onCreate with a new selection.
     */
    @Override

    public void onPause() {

        super.onPause();
        speechEngine.stop();
        launchHandler.removeCallbacksAndMessages(null);

        finish();

    }

    /**
     * Releases the speech engine and the database opened in onCreate before the framework
     * teardown.
     */
    @Override
    protected void onDestroy() {
        speechEngine.shutdown();
        database.close();
        super.onDestroy();
    }
}
