/*
 * Shows a lesson PDF that is stored inside the quiz table, reads its text aloud, and then moves on
 * to the question screen. onCreate opens work2.db and creates its tables if they are missing. It
 * uses the row count of auto9 to pick the next ENGLISH pdf lesson from work and saves that
 * lesson's name as TOPIC_NAME in the shared settings. It then takes the first quizzz row for that
 * topic, decodes its picture column into new.pdf, shows it through loadPdf, and stores the text of
 * the first page and of all pages as TXT and DAT. onPageChanged extracts and speaks each page the
 * viewer turns to. onPause stops speech, cancels the pending screen switch and finishes the
 * activity.
 */
package zw.co.gotronicsafrica.bursys;

import com.shockwave.pdfium.PdfDocument;
import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener;
import com.github.barteksc.pdfviewer.listener.OnPageChangeListener;
import com.github.barteksc.pdfviewer.scroll.DefaultScrollHandle;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.DialogInterface;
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

import app.ui.AdjectivesDismissListener;
import app.ui.ActivityChoiceListener7;
import app.ui.ActivityTypeDialogListener;
import app.ui.AiQuestionActivity;
import app.ui.ErrorLogger;
import app.ui.CursorUtils;
import app.ui.DialogMessageUtil;
import app.ui.DialogWindowUtils;
import app.ui.DismissClickListener3;
import app.ui.ExerciseSelectListener;
import app.ui.OpenSettingsClickListener;
import app.ui.PrefsWriter2;
import app.ui.SettingsDialogClickListener;

import app.ui2.CursorColumnCollector;
import app.ui2.CursorColumnPairCollector;
import app.ui2.CursorRowList;
import app.ui2.StoragePathHelper;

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

/**
 * The activity is its own page-change, load-complete and text-to-speech init listener, so the
 * viewer and the speech engine call back into the methods below; the fields hold the state these
 * callbacks share.
 */
public class PDF_AUTO_ADJECTIVES extends AppCompatActivity implements OnPageChangeListener, OnLoadCompleteListener, TextToSpeech.OnInitListener {


    /**
     * Set by loadPdf and shown in the window title by onPageChanged.
     */
    public String documentTitle;
    public TextToSpeech tts;
    /**
     * choices is overwritten both by onCreate and by each tutor-button click; pdfData holds the
     * picture column of the quiz rows, and only index 0 is decoded.
     */
    public String[] choices, pdfData;
    public SQLiteDatabase database;

    public PDFView pdfView;
    public static final int initialPosition = 0;
    /**
     * Zero-based, updated on every page change and used as the starting page the next time loadPdf
     * runs.
     */
    public Integer currentPage = initialPosition;
    /**
     * Shared between onPageChanged, onCreate and the delayed speech runnables; it stays null until
     * text has been extracted once, which onCreate's runnable checks.
     */
    public String pageText;
    public Button tutorButton;
    /**
     * Kept in a field so that onPause can cancel the delayed AiQuestionActivity launch; the other
     * delayed tasks use fresh Handlers that onPause does not clear.
     */
    private final Handler launchHandler = new Handler();


    @SuppressLint("GestureBackNavigation")
    @Override
    public void onBackPressed() {
        // super is not called, so back does not close the activity directly; starting the teacher
        // list pauses it, and onPause then finishes it.
        SessionCleaner.clear();
        Intent intent = new Intent(PDF_AUTO_ADJECTIVES.this, MY_LIST2_TEACHERS.class);
        startActivity(intent);


    }




    public final void loadPdf(String title) {
        documentTitle = title;
        File u;
        // On Android Q and later the file is in the app-specific external directory; earlier
        // versions build the path with StoragePathHelper. It is the same relative path that
        // onCreate writes the decoded PDF to.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q) {
            u = new File(getApplicationContext().getExternalFilesDir(null) +  "/TEACHER STUDSYS+ Database/new.pdf");

        } else {
            u = new File(StoragePathHelper.appendToStoragePath(new StringBuilder(),"/TEACHER STUDSYS+ Database/new.pdf"));

        }
        PDFView.Configurator cfg =  pdfView.fromFile(u);
        // After a reload, the viewer reopens on the last page the user reached rather than on page
        // 0.
        cfg.defaultPage(currentPage);
        cfg.enableSwipe(true);
        cfg.password("YOUR_PDF_PASSWORD");
        cfg.swipeHorizontal(false);
        cfg.onPageChange(this);
        cfg.enableDoubletap(true);
        cfg.onLoad(this);
        cfg.scrollHandle(new DefaultScrollHandle(this));
        // This listener does the zoom and then calls the activity's own loadComplete, so bookmark
        // logging happens after the page is fitted.
        cfg.onLoad(new OnLoadCompleteListener() {
            @Override
            public void loadComplete(int nbPages) {
                // fit the page width to the view width
                float optimalZoom =  pdfView.getOptimalPageWidth();
                float screenWidth =  pdfView.getWidth();
                // For example, a 1080-pixel-wide view and a 540-pixel optimal page width give a
                // zoom of 2.0, so the page width fills the view.
                float zoomLevel = screenWidth / optimalZoom;
                 pdfView.zoomTo(zoomLevel);

                 // Re-renders the pages at the new zoom level.
                 pdfView.loadPages();
                 PDF_AUTO_ADJECTIVES.this.loadComplete(nbPages);
            }
        });
        // Loading runs in the background and the listeners fire later, so loadPdf returns before
        // any page is shown.
        cfg.load();

    }

    /**
     * Walks the table of contents depth-first and hands each entry's separator, title and
     * zero-based page index to ErrorLogger.logError as format arguments.
     */
    public void printBookmarksTree(List<PdfDocument.Bookmark> tree, String sep) {
        for (PdfDocument.Bookmark b : tree) {

            AppController controller = AppController.instance;
            // Children are visited only when logError returns true, and each level adds one dash:
            // top entries get "-", their children "--", grandchildren "---".
            if (ErrorLogger.logError("%s %s, p %d", new Object[]{sep, b.getTitle(), b.getPageIdx()}, "AppController", b)) {
                printBookmarksTree(b.getChildren(), sep + "-");
            }
        }
    }




    //=====================pdf loaded===================
    @Override
    public void loadComplete(int nbPages) {
        // The returned metadata is not kept.
        pdfView.getDocumentMeta();
        printBookmarksTree( pdfView.getTableOfContents(), "-");


    }
    //======================pdf reaching pages======================================
    @Override
    public void onPageChanged(int page, int pageCount) {
        currentPage = page;
        // page is zero-based, so page 0 of 5 gives a title such as "name 1 / 5".
        setTitle(String.format("%s %s / %s", documentTitle, page + 1, pageCount));
        // PdfTextExtractor numbers pages from 1, hence page + 1.
        int  PAGEA=(page+1);
        String PAGES=String.valueOf(PAGEA);
        File u;
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q) {
            u = new File(getApplicationContext().getExternalFilesDir(null) +  "/TEACHER STUDSYS+ Database/new.pdf");

        } else {
            u = new File(StoragePathHelper.appendToStoragePath(new StringBuilder(),"/TEACHER STUDSYS+ Database/new.pdf"));

        }
        try {

            // The file is reopened with a new reader on every page change; the reader is closed
            // right after posting the runnable, which needs only pageText.
            PdfReader reader = new PdfReader(String.valueOf(u));

            int n = reader.getNumberOfPages();

            pageText = new PdfTextExtractor(reader).getTextFromPage(PAGEA);
            // Surrounding whitespace is trimmed and one newline is added.
            pageText = pageText.trim()+"\n";
            // The runnable reads the pageText field when it runs, not when it is posted, so if
            // another page change lands within 400 ms the newer page's text is spoken.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    SharedPreferences b6=  getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE);


                    // The comparison is done after upper-casing, so "chishona" in any case skips
                    // speech; a missing MODULE key gives "NOTHING", and the text is spoken.
                    String  AUDIO6=b6.getString( "MODULE", "nothing").toUpperCase(Locale.UK);

                    if(AUDIO6.equals("CHISHONA")) {

                    }else{
                        String PAGE8=pageText;
                        // QUEUE_FLUSH cuts off whatever is still being spoken, such as the
                        // previous page.
                        tts.speak(PAGE8, TextToSpeech.QUEUE_FLUSH, null);


                    }
                }
            },400);

            reader.close();


        }catch (Exception ex){
            // If the file is missing or a page can't be read, the exception happens before
            // postDelayed, so that page is shown but not spoken.
            System.out.println(ex);
        }


    }






    //=====================tutors==========================================
    private void TUTOR() {
        // Only registers the listener; the query runs on each click, so it uses whatever
        // TOPIC_NAME holds at click time.
        tutorButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                SharedPreferences b1=  getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE);


                int position =0;

                SharedPreferences b5=  getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE);
                String defaultTopic = b5.getString( "TOPIC_NAME", "");
                // Selects lessons whose database_code equals the saved TOPIC_NAME; with the empty
                // default, only rows with an empty code would match.
                Cursor g0 = database.rawQuery("SELECT * FROM work where database_code=?", new String[]{defaultTopic});
                int tutors=g0.getCount();
                // With no lessons for the topic, a dialog offers cancel, add lesson and add PDF
                // instead of a list.
                if(tutors==0){
                    AlertDialog dialog = new AlertDialog.Builder(PDF_AUTO_ADJECTIVES.this).create();
                    dialog.setIcon(R.mipmap.ic_launcher); dialog.setTitle("DETAILS");
                    dialog.setCancelable(true);


                    WindowManager.LayoutParams layoutParams = DialogMessageUtil.showUpperMessage(defaultTopic, Locale.UK, dialog);
                    DialogWindowUtils.copyWindowParams(dialog, layoutParams);
                    // The helpers return window parameters copied from the dialog, and the gravity
                    // is changed so the dialog sits at the bottom of the screen.
                    layoutParams.gravity = Gravity.BOTTOM;
                    dialog.getWindow().setAttributes(layoutParams);
                    dialog.setButton(DialogInterface.BUTTON_POSITIVE, "CANCEL", new AdjectivesDismissListener(PDF_AUTO_ADJECTIVES.this));


                    dialog.setButton(AlertDialog.BUTTON_NEUTRAL, "ADD LESSON", new ActivityChoiceListener7(PDF_AUTO_ADJECTIVES.this));

                    dialog.setButton(AlertDialog.BUTTON_NEGATIVE, "ADD PDF", new OpenSettingsClickListener(PDF_AUTO_ADJECTIVES.this));


                    dialog.show();

                }else{
                    List<String> rows = new ArrayList<>();
                    List<String> items = new ArrayList<>();
                    List<String> titles = new ArrayList<>();
                    List<String> rowsList = CursorRowList.startRowList(g0);
                    // Nothing in this loop moves the cursor itself, so the helper calls inside it
                    // must advance it for the loop to end.
                    while (!g0.isAfterLast()) {
                        // With the work table as created in onCreate, indexes 0, 2, 4 and 1 are
                        // name, exercise_number, database_code and teacher; names become the list
                        // entries, and exercise numbers and teachers go to the listener.
                        CursorColumnPairCollector.addColumnPair(g0, 0, items, 2, titles);
                        CursorUtils.readTwoColumns(g0, 4, rowsList, 1, rows);

                    }
                    AlertDialog.Builder dialog = new AlertDialog.Builder(PDF_AUTO_ADJECTIVES.this);
                    dialog.setTitle(defaultTopic.toUpperCase(Locale.UK));
                    choices = items.toArray(new String[0]);
                    String[] rowsArray = titles.toArray(new String[0]);

                    String[] rowsStringArray = rowsList.toArray(new String[0]);
                    String[] rowsStrinArray = rows.toArray(new String[0]);


                    dialog.setCancelable(true);
                    // The exercise-number and teacher arrays are filled in the same loop pass as
                    // choices, so a tapped index maps to the same row in all three.
                    dialog.setSingleChoiceItems(choices, 100, new ExerciseSelectListener(PDF_AUTO_ADJECTIVES.this, rowsArray, rowsStrinArray));
                    dialog.setNeutralButton("CANCEL", new DismissClickListener3(PDF_AUTO_ADJECTIVES.this));
                    dialog.setPositiveButton("ADD LESSON", new ActivityTypeDialogListener(PDF_AUTO_ADJECTIVES.this));
                    dialog.setNegativeButton("ADD PDF", new SettingsDialogClickListener(PDF_AUTO_ADJECTIVES.this));

                    dialog.show();

                }
            }








        });

    }






    @Override
    public void onCreate(Bundle savedInstanceState) {


        super.onCreate(savedInstanceState);


        setContentView(R.layout.pdf);

        pdfView =

                findViewById(R.id.pdfView);
        SharedPreferences b1=  getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE);



//=======================speech========================================
        tutorButton = findViewById(R.id.tutor);


        // The engine initialises asynchronously and reports back through onInit.
        tts = new TextToSpeech(this, this);








        //=====================tutors==========================================

        TUTOR();









        // The database sits in the same folder as new.pdf, chosen the same way for each Android
        // version.
        File agp = null;
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q) {
            agp = new File(getApplicationContext().getExternalFilesDir(null) +  "/TEACHER STUDSYS+ Database/work2.db");
        } else {
            agp = new File(StoragePathHelper.appendToStoragePath(new StringBuilder(),"/TEACHER STUDSYS+ Database/work2.db"));

        }

        //======fonts================================================
        Typeface POPPINS = Typeface.createFromAsset( getAssets(), "fonts/Poppins-Bold.ttf");
        getSupportActionBar().setDisplayOptions(16);
        getSupportActionBar().setCustomView(R.layout.custom_logo_final);
        TextView grade1 = (TextView) findViewById(R.id.grade1);

        TextView ECDB = (TextView) findViewById(R.id.ecdb);

        TextView ECDA = (TextView) findViewById(R.id.ecda);
        TextView grade2 = (TextView) findViewById(R.id.grade2);


        grade2.setTypeface(POPPINS);
        ECDB.setTypeface(POPPINS);
        ECDA.setTypeface(POPPINS);
        grade1.setTypeface(POPPINS);


        // Creates the database file if it does not exist; write-ahead logging is switched off for
        // this connection.
        database = SQLiteDatabase.openOrCreateDatabase(agp, null);
        database.disableWriteAheadLogging();
        // CREATE TABLE IF NOT EXISTS leaves existing tables untouched, so these statements are
        // safe to repeat on every start; the helpers read columns by index, so the column order
        // here matters.
        database.execSQL("CREATE TABLE IF NOT EXISTS " +"quizzz" + " (title VARCHAR,question VARCHAR,opt1 VARCHAR,opt2 VARCHAR,opt3 VARCHAR,opt4 VARCHAR,correct VARCHAR,picture VARCHAR);");
        database.execSQL("CREATE TABLE IF NOT EXISTS " + "scores" + "(name VARCHAR,level VARCHAR,subject VARCHAR,topic VARCHAR,score INT,date VARCHAR);");

        database.execSQL("CREATE TABLE IF NOT EXISTS " +"work" + "(name VARCHAR,teacher VARCHAR,exercise_number VARCHAR,date VARCHAR,database_code VARCHAR);");
        database.execSQL("CREATE TABLE IF NOT EXISTS " +"quizzz3" + " (title VARCHAR,question VARCHAR,opt1 VARCHAR,opt2 VARCHAR,opt3 VARCHAR,opt4 VARCHAR,correct VARCHAR,picture VARCHAR,answered VARCHAR,mark_image VARCHAR,name VARCHAR);");
        database.execSQL("CREATE TABLE IF NOT EXISTS grade(teacher VARCHAR,grade VARCHAR);");

        // Rows of auto9 are only counted and deleted in this activity.
        database.execSQL("CREATE TABLE IF NOT EXISTS auto9(number VARCHAR);");






        // auto9 counts rows in table auto9. Against the ENGLISH 'pdf' lessons (counter), it decides
        // below whether a lesson is shown at all.
        String queryCount12 = "SELECT COUNT(*) FROM auto9";
        long countStatus25 = DatabaseUtils.longForQuery(database, queryCount12, null);
        int auto9 = (int) countStatus25;

        String queryCount4 = "SELECT COUNT(*) FROM work where exercise_number='4'";
        long countStatus4 = DatabaseUtils.longForQuery(database, queryCount4, null);
        int autoU = (int) countStatus4;

        String query = "SELECT * FROM work where exercise_number='pdf'  and  database_code='ENGLISH'";
        Cursor cursor = database.rawQuery(query, null);
        int counter = cursor.getCount();
        // This branch does nothing; the case where no lesson is left is handled by the following
        // if.
        if (counter <= auto9) {

        } else {
            List<String> items = new ArrayList<>();
            List<String> rowsList = CursorRowList.startRowList(cursor);
            while (!cursor.isAfterLast()) {
                // Collects column 0 (name) as the lesson name and column 4 (database_code) for
                // each ENGLISH pdf lesson.
                CursorUtils.readTwoColumns(cursor, 0, items, 4, rowsList);

            }
            String[] stringarray = items.toArray(new String[0]);
            String[] rowsStringArray = rowsList.toArray(new String[0]);


                // The lesson index is the auto9 row count.
                int position1 = auto9;
                // For example, with 3 lessons and 1 auto9 row, index 1 selects the second lesson
                // in query order.
                String SAINT = stringarray[position1];
                String SHINT = stringarray[position1];



                // Shows the index followed directly by the lesson name, for example "1" and the
                // name with no space between them.
                Toast.makeText(PDF_AUTO_ADJECTIVES.this, position1 + SAINT, Toast.LENGTH_SHORT).show();
                SharedPreferences g7 =  getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE);
                SharedPreferences.Editor editor = g7.edit();

                // TOPIC_NAME is read back below to select the quiz rows, and by the tutor button
                // to list lessons.
                editor.putString("TOPIC_NAME", SAINT);

                // The same lesson name is also stored under TOPIC_NAME2 and LEARNING through the
                // same editor.
                PrefsWriter2.savePair(editor, "TOPIC_NAME2", SAINT, "LEARNING", SAINT);


            }

        // Once auto9 has as many rows as there are ENGLISH 'pdf' lessons (for example 3 and 3),
        // table auto9 is emptied so the count starts over, and the teacher list opens.
        if(auto9>=counter) {
            Toast.makeText(PDF_AUTO_ADJECTIVES.this, "NO AVAILABLE ASSIGNMENTS WITHOUT ASSIGNMENTS...", Toast.LENGTH_LONG).show();
            database.execSQL("delete from auto9");

            Intent intent = new Intent(this, MY_LIST2_TEACHERS.class);
            startActivity(intent);

        }else {
        // The switch to AiQuestionActivity happens after one second unless onPause removes it
        // first.
        launchHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                Intent intent = new Intent(PDF_AUTO_ADJECTIVES.this, AiQuestionActivity.class);
                startActivity(intent);

            }
        }, 1000);

            SharedPreferences b6=  getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE);


            String TOPIC_NAME=b6.getString( "TOPIC_NAME", "");



            SharedPreferences b7= getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE);

            String LEARNING = b7.getString("LEARNING", "");
            SharedPreferences a =  getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE);

            String GRADE=a.getString( "GRADE", "nothing");
            SharedPreferences b=  getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE);

            String NAME=b.getString( "NAME", "nothing");

            // Shows "nothing" when no grade has been saved.
            grade2.setText(GRADE);
            SharedPreferences b2=  getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE);
            String queryCount121 = "SELECT COUNT(*) FROM quizzz3";
            long countStatus152 = DatabaseUtils.longForQuery(database, queryCount121, null);
            int auto222 = (int) countStatus152;





            SharedPreferences b3=  getSharedPreferences("MyApp_Settings00xbn", 0);


            String IMAGE=b3.getString( "BANG", "nothing");


            // Rows are sorted on opt4 as text in descending order, so pdfData[0] comes from the
            // row with the largest opt4 value.
            Cursor s = database.rawQuery("SELECT * FROM quizzz where title=?  order by opt4 desc", new String[]{TOPIC_NAME});
            int u1 = s.getCount();

            if (u1 == 0) {

                // Nothing is shown or spoken, but the switch to AiQuestionActivity posted above
                // still happens.
                Toast.makeText(PDF_AUTO_ADJECTIVES.this, "NO DOCUMENT DATA FOUND", Toast.LENGTH_LONG).show();
            } else {
                List<String> items = new ArrayList<>();
                List<String> rows = new ArrayList<>();
                List<String> rows1 = new ArrayList<>();
                List<String> rows2 = new ArrayList<>();
                List<String> rows3 = new ArrayList<>();
                List<String> rows4 = new ArrayList<>();
                List<String> rowsList = CursorRowList.startRowList(s);

                while (!s.isAfterLast()) {
                    // By the quizzz column order, indexes 1 to 7 are question, opt1, opt2, opt3,
                    // opt4, correct and picture; questions become choices and pictures fill
                    // pdfData.
                    CursorColumnPairCollector.addColumnPair(s, 1, items, 2, rows);
                    CursorColumnPairCollector.addColumnPair(s, 3, rows1, 4, rows2);
                    CursorColumnPairCollector.addColumnPair(s, 5, rows3, 6, rows4);
                  CursorColumnCollector.addColumnAndAdvance(s, 7, rowsList);
                }

                choices=items.toArray(new String[0]);
                String[] stringarray1 = rows4.toArray(new String[0]);

                pdfData=rowsList.toArray(new String[0]);
                String[] stringarray2 = rows.toArray(new String[0]);
                String[] stringarray3 = rows1.toArray(new String[0]);
                String[] stringarray4 = rows2.toArray(new String[0]);


                // Cleared by any write or decode failure; it decides whether the PDF is opened.
                boolean pdfSaved = true;
                try {

                    File u;
                    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q) {
                        u = new File(getApplicationContext().getExternalFilesDir(null) + "/TEACHER STUDSYS+ Database/" + "new.pdf");

                    } else {
                        // On versions before Q, this path is built from
                        // Environment.getExternalStorageDirectory, while loadPdf builds its path
                        // with StoragePathHelper.
                        u = new File(Environment.getExternalStorageDirectory() + "/TEACHER STUDSYS+ Database/" + "new.pdf");

                    }

                    // Opening the stream truncates any earlier new.pdf; a missing folder throws
                    // FileNotFoundException, which is caught below as an IOException.
                    FileOutputStream download_file = new FileOutputStream(u);

                    try {
                        // Column 7 (picture) of the first quiz row holds the PDF as Base64 text,
                        // decoded with default flags. Text that isn't Base64 throws
                        // IllegalArgumentException, which clears pdfSaved too.
                        byte dtByte [] = Base64.decode(pdfData[0],Base64.DEFAULT);
                        download_file.write(dtByte);
                    } finally {
                        try {
                            // The stream is closed even when decoding throws, which can leave
                            // new.pdf empty; pdfSaved is false then, so that file is not opened.
                            download_file.close();
                        } catch (IOException e1) {
                            e1.printStackTrace();
                        }
                    }


                } catch (IOException | IllegalArgumentException e) {

                    e.printStackTrace();
                    pdfSaved = false;
                }
                // the PDF is only shown and read out when it could be written
                if (pdfSaved) {
                try {
                // The title is used only for the window title; the file opened is new.pdf.
                loadPdf("Agric1a.pdf");
                File u;
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q) {
                    u = new File(getApplicationContext().getExternalFilesDir(null) + "/TEACHER STUDSYS+ Database/" + "new.pdf");

                } else {
                    u = new File(Environment.getExternalStorageDirectory() + "/TEACHER STUDSYS+ Database/" + "new.pdf");

                }
                try {

                    // A separate reader is used because the viewer loads the file on its own in
                    // the background.
                    PdfReader reader = new PdfReader(String.valueOf(u));

                    int n = reader.getNumberOfPages();
                    StringBuilder sb = new StringBuilder();
                    // Page numbers start at 1; with 3 pages, i runs 1, 2, 3, and DAT gets each
                    // page's text followed by a blank line.
                    for (int i = 1; i <=n; i++) {

                        sb.append(new PdfTextExtractor(reader).getTextFromPage(i)).append("\n\n");
                    }
                    pageText = new PdfTextExtractor(reader).getTextFromPage(1);
                    pageText = pageText.trim()+"\n";
                    SharedPreferences g9 =  getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE);
                    SharedPreferences.Editor editor = g9.edit();
                    String POST8=pageText;
                    editor.putString("TXT", POST8);
                    editor.putString("DAT", String.valueOf(sb));
                    // commit writes synchronously, so the runnable below, which runs 400 ms later,
                    // finds TXT already stored.
                    editor.commit();

                    reader.close();


                }catch (Exception ex){
                    System.out.println(ex);
                }
                }catch (Exception ignored){

                }
                }
//======pick text values==========================================================
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        SharedPreferences b6=  getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE);


                        // This runs whether or not the PDF was written, but speaks TXT only when
                        // this run stored it (pageText is set then), not an earlier document's.
                        String POST8=b6.getString( "TXT", "");
                        SharedPreferences b7=  getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE);

                        String AUDIO4=b7.getString( "MODULE", "nothing").toUpperCase(Locale.UK);
                        // No speech happens for the CHISHONA module, or when no page text has been
                        // extracted in this activity.
                        if(AUDIO4.equals("CHISHONA") || pageText == null) {

                        }else{

                            tts.speak(POST8, TextToSpeech.QUEUE_FLUSH, null);

                        }
                    }
                },400);







            }
        }
    }


    @Override
    public void onInit(int status) {
        if (status == TextToSpeech.SUCCESS) {
            // Speech is set to UK English; an unsupported language or missing data only produces a
            // log entry and a toast.
            int result = tts.setLanguage(Locale.UK);
            if (result == TextToSpeech.LANG_MISSING_DATA || result == TextToSpeech.LANG_NOT_SUPPORTED) {

                Log.e("TTS", "This Language is not supported");
                Toast.makeText(this, "This Language is not supported", Toast.LENGTH_LONG).show();
            }

        } else {
            Log.e("TTS", "Initilization Failed!");
            Toast.makeText(this, "Initilization Failed!", Toast.LENGTH_LONG).show();
        }

    }








    @Override
    protected void onDestroy() {
        // Releases the speech engine, so tts must not be used after this.
        tts.shutdown();
        super.onDestroy();
    }

    @Override
    public void onPause() {
//jumps out the activity
        super.onPause();

        // Stops any speech that is in progress.
        tts.stop();
        // Cancels the delayed AiQuestionActivity launch, so leaving within the first second does
        // not open it.
        launchHandler.removeCallbacksAndMessages(null);


        // The activity ends whenever it leaves the foreground, including when AiQuestionActivity
        // or the teacher list opens on top of it.
        finish();
    }


}
