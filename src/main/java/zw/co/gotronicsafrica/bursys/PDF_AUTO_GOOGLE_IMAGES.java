/*
 * Shows one PDF that is stored as Base64 text in a local SQLite database, reads its text aloud
 * with TextToSpeech, and then moves on to another screen. onCreate opens work2.db and uses the row
 * count of auto20 as an index into the work rows marked pdf. The name at that index becomes the
 * topic, which is saved in the shared settings. The first matching quizzz row for the topic is
 * decoded into new.pdf. That file is then shown in the PDFView and parsed with PdfReader, and
 * onPageChanged parses it again to speak each page the user scrolls to. When auto20 already counts
 * every pdf row, the counter table is emptied and the teacher list opens; otherwise a delayed
 * launch of AI_CONTENT_CREATOR_1_INFANT_IMAGES is queued, which onPause cancels if the activity
 * leaves first.
 */
package zw.co.gotronicsafrica.bursys;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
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
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import app.ui.CursorUtils;
import app.ui.ErrorLogger;
import app.ui.OpenImagesSettingsClickListener;
import app.ui.ImagesCancelListener;
import app.ui.DialogMessageUtil;
import app.ui.ActivityPickerListener10;
import app.ui.DialogWindowUtils;
import app.ui.SettingsOpenListener2;
import app.ui.ExerciseTypeClickListener;
import app.ui.ImagesActivityChoiceListener;
import app.ui.PrefsWriter2;

import app.ui2.StoragePathHelper;
import app.ui2.CursorRowList;
import app.ui2.CursorColumnCollector;
import app.ui2.CursorColumnPairCollector;

import com.github.barteksc.pdfviewer.PDFView;
import com.shockwave.pdfium.PdfDocument;

import com.lowagie.text.pdf.PdfReader;
import com.lowagie.text.pdf.parser.PdfTextExtractor;

import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener;
import com.github.barteksc.pdfviewer.listener.OnPageChangeListener;
import com.github.barteksc.pdfviewer.scroll.DefaultScrollHandle;



import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import zw.co.gotronicsafrica.studsys66666.R;

/**
 * Acts as its own PDFView page-change and load listener and as the TextToSpeech init listener, so
 * loadPdf and the TextToSpeech constructor both pass this.
 */
public class PDF_AUTO_GOOGLE_IMAGES extends AppCompatActivity implements OnPageChangeListener, OnLoadCompleteListener, TextToSpeech.OnInitListener {
    public static final int DEFAULT_SELECTION = 0;
    public SQLiteDatabase database;

    public TextToSpeech textToSpeech;

    public String[] itemTitles;
    /**
     * Zero-based page that loadPdf shows first; onPageChanged updates it.
     */
    public Integer currentPage = 0;
    /**
     * Holds column 7 of every quizzz row for the topic, filled in onCreate, and only the first
     * entry is decoded. It stays null when no quizzz row matched, which makes the write step fail
     * and skips display.
     */
    public String [] pdfBase64Data;
    public PDFView pdfView;
    /**
     * Label shown before the page counter in the title; loadPdf sets it.
     */
    public String topicName;

    public Button tutorButton;

    /**
     * Last extracted page text, shared by onCreate, onPageChanged and the delayed speech
     * runnables; null means nothing has been extracted yet in this instance.
     */
    public String pageText;
    /**
     * Kept as a field so onPause can remove the delayed launch posted in onCreate.
     */
    private final Handler launchHandler = new Handler();


    @Override
    @SuppressLint("GestureBackNavigation")
    public void onBackPressed() {

                // Clears session state before returning to the teacher list. super.onBackPressed
                // is not called, so this activity ends through the finish in onPause once the list
                // starts.
                SessionCleaner.clear();


        startActivity(new Intent(this, MY_LIST2_TEACHERS.class));




    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        setContentView(R.layout.pdf);


        pdfView = findViewById(R.id.pdfView);


        SharedPreferences sharedPreferences = getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);


        tutorButton = findViewById(R.id.tutor);


        // Initialisation is asynchronous; onInit receives the result and sets UK English.
        textToSpeech = new TextToSpeech(this, this);





        // Lists the work rows whose database_code equals the stored TOPIC_NAME. The database field
        // is opened later in onCreate, but a click can only arrive after onCreate returns, so it
        // is set by then.
        tutorButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                SharedPreferences pdfSettings = getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);


                SharedPreferences sharedPreferences = getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);
                // An empty string is used when no topic is stored, which matches only rows whose
                // database_code is empty.
                String TOPIC_NAME = sharedPreferences.getString("TOPIC_NAME", "");


                String selectQuery = "SELECT * FROM work where database_code=?";
                Cursor cursor = database.rawQuery(selectQuery, new String[]{TOPIC_NAME});
                // With no rows, the dialog offers cancel, add lesson and add PDF instead of a
                // list.
                if (cursor.getCount() == 0) {
                    AlertDialog A1 = new AlertDialog.Builder(PDF_AUTO_GOOGLE_IMAGES.this).create();
                    A1.setIcon(R.mipmap.ic_launcher);
                    A1.setTitle("DETAILS");
                    A1.setCancelable(true);
                    WindowManager.LayoutParams params = DialogMessageUtil.showUpperMessage(TOPIC_NAME, Locale.UK, A1);
                    DialogWindowUtils.copyWindowParams(A1, params);
                    // Gravity is changed after the params are copied and before they are applied
                    // back to the window, so the dialog sits at the bottom of the screen.
                    params.gravity = Gravity.BOTTOM;
                    A1.getWindow().setAttributes(params);

                    A1.setButton(AlertDialog.BUTTON_POSITIVE, "CANCEL", new ImagesCancelListener(PDF_AUTO_GOOGLE_IMAGES.this));

                    A1.setButton(AlertDialog.BUTTON_NEUTRAL, "ADD LESSON", new ActivityPickerListener10(PDF_AUTO_GOOGLE_IMAGES.this));

                    A1.setButton(AlertDialog.BUTTON_NEGATIVE, "ADD PDF", new SettingsOpenListener2(PDF_AUTO_GOOGLE_IMAGES.this));

                    A1.show();
                } else {


                    ArrayList<String> itemTitlesList = new ArrayList<>();
                    ArrayList<String> itemIdsList = new ArrayList<>();
                    ArrayList<String> itemContentList = new ArrayList<>();


                    // Column indexes follow the work table's CREATE order below: 0 name, 1
                    // teacher, 2 exercise_number, 3 date, 4 database_code.
                    List<String> ecdb_basic_language_development_action_words = CursorRowList.startRowList(cursor);

                    // The loop stops only when the cursor passes its last row, so the helpers
                    // called in the body must move it forward one row per pass.
                    while (!cursor.isAfterLast()) {
                        CursorColumnPairCollector.addColumnPair(cursor, 0, itemTitlesList, 2, itemIdsList);
                        CursorUtils.readTwoColumns(cursor, 4, ecdb_basic_language_development_action_words, 1, itemContentList);


                    }


              AlertDialog.Builder builder = new AlertDialog.Builder(PDF_AUTO_GOOGLE_IMAGES.this);
              builder.setTitle(TOPIC_NAME.toUpperCase(Locale.UK));
              // Stored in the field, which is the array the single-choice list below reads.
              PDF_AUTO_GOOGLE_IMAGES.this.itemTitles = itemTitlesList.toArray(new String[0]);
              String[] ecdaIdentifiers = itemIdsList.toArray(new String[0]);
              String[] ecdaData = ecdb_basic_language_development_action_words.toArray(new String[0]);
              String[] ecdaData13 = itemContentList.toArray(new String[0]);


              builder.setCancelable(true);
              // The listener gets two arrays filled in the same pass as the titles, so a tapped
              // index refers to the same row in each; 100 is passed as the preselected index.
              builder.setSingleChoiceItems(itemTitles, 100, new ExerciseTypeClickListener(PDF_AUTO_GOOGLE_IMAGES.this, ecdaIdentifiers, ecdaData13));

              builder.setNeutralButton("CANCEL", new ImagesCancelListener(PDF_AUTO_GOOGLE_IMAGES.this));

              builder.setPositiveButton("ADD LESSON", new ImagesActivityChoiceListener(PDF_AUTO_GOOGLE_IMAGES.this));

              builder.setNegativeButton("ADD PDF", new OpenImagesSettingsClickListener(PDF_AUTO_GOOGLE_IMAGES.this));

              builder.show();


           }
           // Closed after either branch, once the needed values have been copied into lists.
           cursor.close();
       }
        });



        // API 29 and up keep the database in the app's external files folder; older versions build
        // the path through StoragePathHelper.
        File batch;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
             batch = new File(getApplicationContext().getExternalFilesDir(null) + "/TEACHER STUDSYS+ Database/work2.db");
        } else {
            String myFileName="/TEACHER STUDSYS+ Database/work2.db";
            batch = new File(StoragePathHelper.externalPath(new StringBuilder(), myFileName));
        }

        // Poppins Bold from assets is applied to all four labels below.
        Typeface EE = Typeface.createFromAsset(getAssets(), "fonts/Poppins-Bold.ttf");

        // Replaces the action bar title with the custom logo layout.
        getSupportActionBar().setDisplayOptions(androidx.appcompat.app.ActionBar.DISPLAY_SHOW_CUSTOM);
         getSupportActionBar().setCustomView(R.layout.custom_logo_final);


        TextView ecdbLabel = findViewById(R.id.grade1);
        TextView ecdbText = findViewById(R.id.ecdb);
        TextView ecdaText = findViewById(R.id.ecda);
        TextView gradeLabel = findViewById(R.id.grade2);


        gradeLabel.setTypeface(EE);
        ecdbText.setTypeface(EE);
        ecdaText.setTypeface(EE);
        ecdbLabel.setTypeface(EE);


        // Opens work2.db, creating it if absent. The CREATE TABLE IF NOT EXISTS statements keep
        // existing tables and data and only add missing ones.
        database = SQLiteDatabase.openOrCreateDatabase(batch, null);
        database.disableWriteAheadLogging();
        database.execSQL("CREATE TABLE IF NOT EXISTS quizzz (title VARCHAR,question VARCHAR,opt1 VARCHAR,opt2 VARCHAR,opt3 VARCHAR,opt4 VARCHAR,correct VARCHAR,picture VARCHAR);");

        database.execSQL("CREATE TABLE IF NOT EXISTS scores(name VARCHAR,level VARCHAR,subject VARCHAR,topic VARCHAR,score INT,date VARCHAR);");

        database.execSQL("CREATE TABLE IF NOT EXISTS work(name VARCHAR,teacher VARCHAR,exercise_number VARCHAR,date VARCHAR,database_code VARCHAR);");


         database.execSQL("CREATE TABLE IF NOT EXISTS quizzz3 (title VARCHAR,question VARCHAR,opt1 VARCHAR,opt2 VARCHAR,opt3 VARCHAR,opt4 VARCHAR,correct VARCHAR,picture VARCHAR,answered VARCHAR,mark_image VARCHAR,name VARCHAR);");

        database.execSQL("CREATE TABLE IF NOT EXISTS grade(teacher VARCHAR,grade VARCHAR);");
        database.execSQL("CREATE TABLE IF NOT EXISTS auto20(number VARCHAR);");


        // The auto20 row count is used as a zero-based index into the pdf rows of work, so 2 rows
        // selects the third pdf row.
        int number_of_auto = (int) DatabaseUtils.longForQuery(database, "SELECT COUNT(*) FROM auto20", null);
        int number_of_pdfs = (int) DatabaseUtils.longForQuery(database, "SELECT COUNT(*) FROM work where exercise_number='pdf'", null);
        int number_of_general_knowledge = (int) DatabaseUtils.longForQuery(database, "SELECT COUNT(*) FROM work where exercise_number='4'", null);




            // Selects the same rows that number_of_pdfs counts, so the check here and the check
            // further down split on the same numbers.
            String selectQuery2 = "SELECT * FROM work where exercise_number='pdf'";

            Cursor cursor2 = database.rawQuery(selectQuery2, null);

            // Nothing is chosen when the index would fall past the last pdf row; the branch
            // further down then sends the user back to the list.
            if (cursor2.getCount() <= number_of_auto) {

            } else {

                ArrayList<String> itemDataList = new ArrayList<>();
                List<String> ecdb_basic_language_development_action_words = CursorRowList.startRowList(cursor2);

                while (!cursor2.isAfterLast()) {
                    // Column 0 (name) of each pdf row is gathered as the topic names.
                    CursorUtils.readTwoColumns(cursor2, 0, itemDataList, 4, ecdb_basic_language_development_action_words);
                }

                String[] ecdaIdentifiers = itemDataList.toArray(new String[0]);
                String[] ecdaData = ecdb_basic_language_development_action_words.toArray(new String[0]);

                // The index is the auto20 row count. The toast joins the number and name as text.
                Toast.makeText(this, (number_of_auto + 1) + ecdaIdentifiers[number_of_auto], Toast.LENGTH_SHORT).show();


                // With 0 auto20 rows and 3 pdf rows, index 0 picks the first pdf row's name, and
                // the toast shows that name with 1 in front.
                String TOPIC_NAME_XBN = ecdaIdentifiers[number_of_auto];
                 SharedPreferences pdfSettings = getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);

                SharedPreferences.Editor settingsEditor = pdfSettings.edit();
                // The chosen name becomes TOPIC_NAME, which both the quizzz query below and the
                // tutor button look up; PrefsWriter2 is also given it under the keys TOPIC_NAME2
                // and LEARNING.
                settingsEditor.putString("TOPIC_NAME", TOPIC_NAME_XBN);
                 PrefsWriter2.savePair(settingsEditor, "TOPIC_NAME2", TOPIC_NAME_XBN, "LEARNING",
                        TOPIC_NAME_XBN);
             }
            cursor2.close();

            // Reached when the auto20 count is at or past the number of pdf rows, for example 3
            // auto20 rows with 3 pdf rows. auto20 is emptied so the next run starts again at index
            // 0, and the teacher list opens.
            if (number_of_auto >= number_of_pdfs) {
                Toast.makeText(this, "NO AVAILABLE ASSIGNMENTS WITHOUT ASSIGNMENTS...", Toast.LENGTH_LONG).show();
                database.execSQL("delete from auto20");

                Intent to = new Intent(PDF_AUTO_GOOGLE_IMAGES.this, MY_LIST2_TEACHERS.class);
                startActivity(to);

            }


             else {
        // While PDFs remain, one second after creation this opens AI_CONTENT_CREATOR_1_INFANT_IMAGES.
        // Because onPause finishes this activity, that launch also ends it.
        launchHandler.postDelayed(new Runnable() {
             @Override
             public void run() {
                 Intent to = new Intent(PDF_AUTO_GOOGLE_IMAGES.this, AI_CONTENT_CREATOR_1_INFANT_IMAGES.class);
                 startActivity(to);
             }
       },1000);



                 SharedPreferences sharedPreferences1 = getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);
                  String TOPIC_NAME = sharedPreferences1.getString("TOPIC_NAME", "");
                  String LEARNING = sharedPreferences1.getString("LEARNING", "");



                 SharedPreferences settings4 = getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);
                 String Grade = settings4.getString("GRADE", "nothing");
                 String NAME = settings4.getString("NAME", "nothing");
                 // Shows the stored GRADE, or the word nothing when none is stored.
                 gradeLabel.setText(Grade);


                 SharedPreferences settings5 = getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);

                 int count_quizzes = (int) DatabaseUtils.longForQuery(database, "SELECT COUNT(*) FROM quizzz3", null);

                 SharedPreferences xbn = getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);
                 String BANG = xbn.getString("BANG", "nothing");



                 // Rows for the topic are sorted by opt4 descending, compared as text. The first
                 // row, whose picture column becomes the PDF, is therefore the one with the
                 // largest opt4.
                 String selectQuery = "SELECT * FROM quizzz where title=?  order by opt4 desc";

                 Cursor cursor = database.rawQuery(selectQuery, new String[]{TOPIC_NAME});

                 // No matching quizzz row leaves pdfBase64Data unset; only a toast is shown here.
                 if (cursor.getCount() == 0) {

                     Toast.makeText(this, "NO DOCUMENT DATA FOUND", Toast.LENGTH_LONG).show();


                 } else {


                     ArrayList<String> itemTitlesList = new ArrayList<>();
                     ArrayList<String> itemDataList = new ArrayList<>();
                     ArrayList<String> itemQuestionsList = new ArrayList<>();
                     ArrayList<String> itemCorrectList = new ArrayList<>();
                     ArrayList<String> itemOption2List = new ArrayList<>();
                     ArrayList<String> itemImageList = new ArrayList<>();
                     // quizzz columns by CREATE order are 0 title, 1 question, 2 to 5 opt1 to
                     // opt4, 6 correct and 7 picture. The picture column holds the Base64 text
                     // decoded into the PDF below.
                     List<String> ecdb_basic_language_development_action_words = CursorRowList.startRowList(cursor);

                     while (!cursor.isAfterLast()) {
                         // Use the helper class to add column pairs to the corresponding ArrayLists
                         CursorColumnPairCollector.addColumnPair(cursor, 1, itemTitlesList, 2, itemDataList);
                         CursorColumnPairCollector.addColumnPair(cursor, 3, itemQuestionsList, 4, itemCorrectList);
                         CursorColumnPairCollector.addColumnPair(cursor, 5, itemOption2List, 6, itemImageList);
                         // Use the helper class to add a single column to the corresponding ArrayList
                         CursorColumnCollector.addColumnAndAdvance(cursor, 7, ecdb_basic_language_development_action_words);
                     }

                     itemTitles = itemTitlesList.toArray(new String[0]);
                     String[] itemIdentifiers = itemImageList.toArray(new String[0]);
                     pdfBase64Data = ecdb_basic_language_development_action_words.toArray(new String[0]);
                     String[] itemQuestions = itemDataList.toArray(new String[0]);
                     String[] itemIdentifiers2 = itemQuestionsList.toArray(new String[0]);
                     String[] itemQuestions2 = itemCorrectList.toArray(new String[0]);


                 }
                 cursor.close();

                // Display and text extraction below run only after a successful write of new.pdf.
                boolean pdfWritten = false;
                try {
                    File destination;
                    // Runs once, for index 0 only, so just the first sorted row is written.
                    for (int bbb = 0; bbb < 1; bbb++) {


                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                            // Overwrites new.pdf on each run; loadPdf, the text extraction below
                            // and onPageChanged all open this same path.
                            destination = new File(getApplicationContext().getExternalFilesDir(null) + "/TEACHER STUDSYS+ Database/new.pdf");
                        } else {
                            String myFileName = "/TEACHER STUDSYS+ Database/new.pdf";
                            destination = new File(Environment.getExternalStorageDirectory() + myFileName);
                        }

                        FileOutputStream fos = new FileOutputStream(destination);
                        try {
                            // Base64.decode throws IllegalArgumentException on malformed input;
                            // the finally block still closes the stream, and the outer catch
                            // leaves pdfWritten false.
                            fos.write(Base64.decode(pdfBase64Data[bbb], Base64.DEFAULT));
                        } finally {
                            try {
                                fos.close();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                    // This is reached only if opening and writing raised no exception; otherwise
                    // the PDF is neither shown nor read.
                    pdfWritten = true;
                } catch (Exception e) {
                    // Any failure ends up here, including a null pdfBase64Data when no quizzz row
                    // matched.
                    e.printStackTrace();
                }


                // The PDF is only shown and read out once it has been written to storage
                if (pdfWritten) {
                try {
                    for (int bbb = 0; bbb < 1; bbb++) {

                        // Shows the freshly written new.pdf; the argument only sets the title
                        // label used by onPageChanged.
                        loadPdf("Agric1a.pdf");

                        File pdfFile ;
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                            pdfFile = new File(getApplicationContext().getExternalFilesDir(null) + "/TEACHER STUDSYS+ Database/new.pdf");
                        } else {
                            String myFileName="/TEACHER STUDSYS+ Database/new.pdf";
                            pdfFile = new File(Environment.getExternalStorageDirectory() + myFileName);
                        }

                         try {
                            // A second, separate parse of the same file fills the text settings
                            // that the delayed speech step reads.
                            PdfReader mReader = new PdfReader(String.valueOf(pdfFile));
                            int numberOfPages = mReader.getNumberOfPages();

                            StringBuilder aa12 = new StringBuilder();

                            // PdfReader pages are numbered from 1. For a 3-page file, DAT gets
                            // pages 1, 2 and 3, each followed by a blank line, while TXT gets only
                            // page 1, trimmed and ended with one newline.
                            for (int i = 1; i <= numberOfPages; i++) {
                                aa12.append(new PdfTextExtractor(mReader).getTextFromPage(i)).append("\n\n");
                            }
                            String textFromPdf = new PdfTextExtractor(mReader).getTextFromPage(1).trim() + '\n';
                            pageText = textFromPdf;
                            SharedPreferences pdfSettings = getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);
                            SharedPreferences.Editor settingsEditor = pdfSettings.edit();
                            settingsEditor.putString("TXT", textFromPdf);
                            settingsEditor.putString("DAT", aa12.toString());
                            // commit writes synchronously, so TXT is stored before the 400 ms
                            // runnable reads it.
                            settingsEditor.commit();

                            mReader.close();

                        } catch (Exception e) {
                            // Parse errors are printed and leave TXT and pageText as they were.
                            System.out.println(e);
                        }


                    }

                } catch (Exception e) {
                }
                }

                // Posted whether or not the write succeeded; the pageText check inside skips
                // speech when no text was extracted. This handler is not the launchHandler field,
                // so onPause does not remove it.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        SharedPreferences pdfSettings = getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);
                        String TXT=pdfSettings.getString("TXT","");

                        SharedPreferences xbn= getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);
                        // MODULE falls back to nothing, so a missing setting still lets the text
                        // be spoken.
                        String BOOK=xbn.getString("MODULE","nothing");


                        if (BOOK.toUpperCase(Locale.UK).equals("CHISHONA") || pageText == null)
                        {
                        }
                        else {
                            // QUEUE_FLUSH drops anything still being spoken. Reading aloud is
                            // skipped for the CHISHONA module in any letter case, and when this
                            // run read no text (pageText unset).
                            textToSpeech.speak(TXT, TextToSpeech.QUEUE_FLUSH, null);
                        }

                    }
                },400);


     }

    }

    @Override
    public void onInit(int i) {

        // A failure of either the engine or the UK voice is logged under TTS and shown as a long
        // toast.
        if (i == TextToSpeech.SUCCESS) {
            // set language
            int result = textToSpeech.setLanguage(Locale.UK);
            // languge data is not supported
            if (result == TextToSpeech.LANG_MISSING_DATA || result == TextToSpeech.LANG_NOT_SUPPORTED) {
                String errorMessage = "This Language is not supported";
                Log.e("TTS", errorMessage);
                Toast.makeText(this, errorMessage, Toast.LENGTH_LONG).show();

            }
        } else {
            String initErrorMessage = "Initilization Failed!";
            Log.e("TTS", initErrorMessage);
            Toast.makeText(this, initErrorMessage, Toast.LENGTH_LONG).show();
        }
    }


    /**
     * Shows new.pdf from the same storage path the other methods use, starting at currentPage,
     * with vertical scrolling, swipe, double-tap zoom and a scroll handle. Page changes call back
     * onPageChanged.
     */
    public final void loadPdf(String pdfTopic) {
        topicName = pdfTopic;


        File destination;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            destination = new File(getApplicationContext().getExternalFilesDir(null) + "/TEACHER STUDSYS+ Database/new.pdf");
        } else {
            String myFileName="/TEACHER STUDSYS+ Database/new.pdf";
            destination = new File(StoragePathHelper.externalPath(new StringBuilder(), myFileName));
        }
    PDFView.Configurator configurator = pdfView.fromFile(destination);
    // currentPage is 0 on a fresh instance, so the first page is shown.
    configurator.defaultPage(this.currentPage);
    configurator.enableSwipe(true);

    configurator.password("PDF_PASSWORD_PLACEHOLDER");
    configurator.swipeHorizontal(false);

    configurator.onPageChange(this);
    configurator.enableDoubletap(true);

    // This listener is replaced by the one set below, which calls loadComplete itself.
    configurator.onLoad(this);
    configurator.scrollHandle(new DefaultScrollHandle(this));
    // Replaces the load listener set above: fit the page width to the view once loaded
    configurator.onLoad(new OnLoadCompleteListener() {@Override
    public void loadComplete(int i) {

                        // The zoom gets view width over page width, so 1080 / 540 gives 2.0.
                        float pageWidth = pdfView.getOptimalPageWidth();
                        float screenWidth = pdfView.getWidth();
                        pdfView.zoomTo(screenWidth / pageWidth);
                        // Re-renders the pages at the new zoom, then runs the activity's own
                        // loadComplete for the outline.
                        pdfView.loadPages();
                        PDF_AUTO_GOOGLE_IMAGES.this.loadComplete(i);
    }
});


    configurator.load();
    }


    /**
     * Walks the bookmark tree depth first, passing the indent, title and page index to
     * ErrorLogger. Children are visited only when logError returns true, and each level adds one
     * dash to the indent, so a bookmark under a top-level one gets the indent --.
     */
    public  void listOutline(List<PdfDocument.Bookmark> outline, String indent) {
        for (PdfDocument.Bookmark bookmark : outline) {
            AppController controller = AppController.instance;



            if (ErrorLogger.logError("%s %s, p %d", new Object[]{indent, bookmark.getTitle(), bookmark.getPageIdx()}, "AppController", bookmark)) {
                listOutline(bookmark.getChildren(), indent + "-");
            }
        }
    }

    @Override
    public void loadComplete(int i) {

        // The result is not kept; the outline walk below starts with the indent -.
        pdfView.getDocumentMeta();
        listOutline(pdfView.getTableOfContents(), "-");
    }

    /**
     * currentPage arrives zero-based. Page 0 of 12 sets the title to the topic followed by 1 / 12,
     * and the text is read from PdfReader page 1.
     */
    @Override
    public void onPageChanged(int currentPage, int pageCount) {

        this.currentPage = currentPage;
        setTitle(String.format("%s %s / %s", topicName, currentPage + 1, pageCount));

        int pageNumber = currentPage + 1;

        String pgnum = String.valueOf(pageNumber);


        File destination;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
             destination = new File(getApplicationContext().getExternalFilesDir(null) + "/TEACHER STUDSYS+ Database/new.pdf");
        } else {
            String myFileName="/TEACHER STUDSYS+ Database/new.pdf";
            destination = new File(StoragePathHelper.externalPath(new StringBuilder(), myFileName));
        }


        try {
             // Reopens new.pdf on each page change so that only the current page's text is
             // extracted.
             PdfReader mReader = new PdfReader(String.valueOf(destination));

            int numberOfPages = mReader.getNumberOfPages();
            String textFromPdf = new PdfTextExtractor(mReader).getTextFromPage(pageNumber).trim() + '\n';
            pageText = textFromPdf;

             final Handler handler = new Handler();
             // After 400 ms the runnable speaks whatever pageText holds at that moment. A quicker
             // second page change therefore replaces the text, and QUEUE_FLUSH cuts off any speech
             // in progress.
             handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                 SharedPreferences xbn= getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);
                 String BOOK=xbn.getString("MODULE","nothing");

                 // CHISHONA in any letter case turns speech off.
                 if (BOOK.toUpperCase(Locale.UK).equals("CHISHONA"))
                 {
                 }
                 else {
                    textToSpeech.speak(pageText, TextToSpeech.QUEUE_FLUSH, null);
                 }
                }
            },400);

           // The runnable uses only the extracted string, so closing the reader before it fires
           // does not affect it.
           mReader.close();

        } catch (Exception e) {
            // A bad page number or an unreadable file is printed and leaves pageText unchanged,
            // and no speech is queued.
            System.out.println(e);
        }
    }


    /**
     * Leaving the screen for any reason stops speech, cancels the pending content-creator launch
     * and finishes the activity, so it never resumes.
     */
    @Override
    public void onPause() {
        super.onPause();

        textToSpeech.stop();
        launchHandler.removeCallbacksAndMessages(null);

        finish();
    }

    @Override
    protected void onDestroy() {
        // Releases the TextToSpeech engine created in onCreate.
        textToSpeech.shutdown();
        super.onDestroy();
    }


















}
