/*
 * Shows a PDF stored as Base64 in a local SQLite database, reads its pages aloud with
 * text-to-speech, and then moves on to the next screen. onCreate opens work2.db and skips as many
 * 'pdf' work rows as auto4 holds to choose a topic. It writes the picture column of the matching
 * quizzz row to new.pdf, loads that file into the PDFView and saves the extracted text to shared
 * preferences. When the page changes, new.pdf is read again so the current page can be spoken, and
 * the tutor button lists the work rows for the stored topic. State is shared through the
 * MyApp_Settings00xbn preferences and the db, pageText and pageNumber fields, and db must be
 * opened in onCreate before any query runs.
 */
package zw.co.gotronicsafrica.bursys;

import android.app.AlertDialog;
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

import app.ui.ActivityChooserDialog;
import app.ui.ActivityChooserListener5;
import app.ui.ErrorLogger;
import app.ui.CursorUtils;
import app.ui.DialogMessageUtil;
import app.ui.DialogWindowUtils;
import app.ui.DismissClickListener20;
import app.ui.ExerciseTypeListener2;
import app.ui.OpenStructuredQuestionsSettingsClickListener;
import app.ui.PrefsWriter2;
import app.ui.QuestionsDialogListener;
import app.ui.SettingsNavigationListener;

import app.ui2.CursorColumnCollector;
import app.ui2.CursorColumnPairCollector;
import app.ui2.CursorRowList;
import app.ui2.StoragePathHelper;

import com.github.barteksc.pdfviewer.PDFView;
import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener;
import com.github.barteksc.pdfviewer.listener.OnPageChangeListener;
import com.github.barteksc.pdfviewer.scroll.DefaultScrollHandle;
import com.shockwave.pdfium.PdfDocument;

import com.lowagie.text.pdf.PdfReader;
import com.lowagie.text.pdf.parser.PdfTextExtractor;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import zw.co.gotronicsafrica.studsys66666.R;

/**
 * Acts as its own page-change, load-complete and TTS init listener, so passing this to PDFView and
 * TextToSpeech wires up the callbacks below.
 */
@SuppressWarnings("deprecation")
public class PDF_AUTO_STRUCTURED_QUESTIONS extends AppCompatActivity implements OnPageChangeListener, OnLoadCompleteListener, TextToSpeech.OnInitListener {
    /**
     * Opened on work2.db in onCreate and closed in onDestroy; the tutor button's query relies on
     * it being open.
     */
    public SQLiteDatabase db;
    /**
     * Created in onCreate with this activity as its init listener, stopped in onPause and shut
     * down in onDestroy.
     */
    public TextToSpeech t1;
    public static final int noSelection = 0;
    public Button tutor;
    public PDFView pdfView;
    /**
     * Zero-based page the viewer opens at; onPageChanged keeps it current, so a later loadDocument
     * call resumes on the same page.
     */
    public Integer pageNumber = 0;
    public String[] optionTitles;
    /**
     * Picture column of the matching quizzz rows in opt4-descending order; the first entry is
     * decoded as the PDF. It stays null when no rows match, which the loadPdf block checks.
     */
    public String[] pictures;
    /**
     * Kept as a field so onPause can cancel the delayed launch posted in onCreate.
     */
    private final Handler launchHandler = new Handler();


    @Override
    public void onInit(int status) {

        // On failure or missing UK voice data the code only logs and shows a toast; later speak
        // calls are still made.
        if (status == TextToSpeech.SUCCESS) {

            int result = t1.setLanguage(Locale.UK);

            if (result == TextToSpeech.LANG_MISSING_DATA
                    || result == TextToSpeech.LANG_NOT_SUPPORTED) {
                String error="This Language is not supported";
                Log.e("TTS", error);
                Toast.makeText(PDF_AUTO_STRUCTURED_QUESTIONS.this, error, Toast.LENGTH_LONG).show();
            }
        } else {
            String error="Initilization Failed!";

            Log.e("TTS", error);
            Toast.makeText(PDF_AUTO_STRUCTURED_QUESTIONS.this, error, Toast.LENGTH_LONG).show();
        }

    }


    /**
     * Text of the page being read, trimmed and given one trailing newline. The delayed speech
     * runnables read it when they run, not when they are posted, and in onCreate a null value
     * means no text was extracted.
     */
    public String pageText;
    @Override
    public void loadComplete(int nbPages) {
        PdfDocument.Meta meta = pdfView.getDocumentMeta();
        // Walks the document outline, starting with a one-dash prefix.
        printBookmarksTree(pdfView.getTableOfContents(), "-");

    }
    public String documentTitle;

    /**
     * Logs each bookmark through ErrorLogger as prefix, title and page index, and recurses into
     * its children only when logError returns true. The prefix gains one dash per level: '-' for
     * top entries, '--' for their children and '---' below that. An empty list ends the recursion.
     */
    public void printBookmarksTree(List<PdfDocument.Bookmark> tree, String sep) {
        for (PdfDocument.Bookmark b : tree) {

            AppController controller = AppController.instance;

            if (ErrorLogger.logError("%s %s, p %d", new Object[]{sep, b.getTitle(), b.getPageIdx()}, "AppController", b)) {
                printBookmarksTree(b.getChildren(), sep + "-");
            }
        }
    }
    /**
     * Sets the title that onPageChanged shows and opens new.pdf at pageNumber, with vertical
     * scrolling, swipe and double-tap zoom. new.pdf must already exist; onCreate writes it just
     * before calling this.
     */
    public final void loadDocument(String newTitle) {
        documentTitle = newTitle;

            // Android 10 and later use the app's own external files folder, and earlier versions
            // use the shared storage path; every reader of new.pdf builds its path the same way.
            File file = (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) ?
                    new File(getApplicationContext().getExternalFilesDir(null) + "/TEACHER STUDSYS+ Database/new.pdf") :
                    // Before Android 10
                    new File( StoragePathHelper.appendToStoragePath(new StringBuilder(), "/TEACHER STUDSYS+ Database/"+ "new.pdf").toString());


        PDFView.Configurator configurator = pdfView.fromFile(file);
        configurator.defaultPage(pageNumber);
        configurator.enableSwipe(true);
        configurator.password("PDF_PASSWORD");
        configurator.swipeHorizontal(false);
        configurator.onPageChange(this);
        configurator.enableDoubletap(true);
        configurator.onLoad(this);
        configurator.scrollHandle(new DefaultScrollHandle(PDF_AUTO_STRUCTURED_QUESTIONS.this));
        // This listener fits the page to the view's width and then forwards to the activity's
        // loadComplete, so bookmark logging still runs.
        configurator.onLoad(new OnLoadCompleteListener() {
                    @Override
                    public void loadComplete(int nbPages) {
                        // get the optimal page width
                        float hg = pdfView.getOptimalPageWidth();

                        // get the pdf view container width
                        float w = pdfView.getWidth();

                        // -> now you have the zoom level required to "fit width"
                        float scale = w/hg;

                        // apply the computed zoom level ("fit width")
                        pdfView.zoomTo(scale);

                        // The zoom is the view width divided by the optimal page width: a
                        // 1080-pixel view and a 540-pixel page give 2.0. The pages are then
                        // reloaded at that zoom.
                        pdfView.loadPages();

                        PDF_AUTO_STRUCTURED_QUESTIONS.this.loadComplete(nbPages);
                    }
                });
        configurator.load();


    }

    /**
     * Called by PDFView with a zero-based page. It records the page and shows a title such as
     * 'Agric1a.pdf 3 / 10' for page 2 of 10. It then pulls that page's text from new.pdf with a
     * fresh PdfReader and queues it to be spoken 400 ms later.
     */
    @Override
    public void onPageChanged(int page, int pageCount) {
        this.pageNumber=page;
        setTitle(String.format("%s %s / %s", documentTitle,(page + 1), pageCount));
        final String nd = String.valueOf(page + 1);
        File file = (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) ?
                new File(getApplicationContext().getExternalFilesDir(null) + "/TEACHER STUDSYS+ Database/new.pdf") :
                // Before Android 10
                new File( StoragePathHelper.appendToStoragePath(new StringBuilder(), "/TEACHER STUDSYS+ Database/"+ "new.pdf").toString());
        // The reader takes a path string, so the File is turned into its path.
        String pdfFileName=""+file;

        PdfReader pdfReader = null;
        try{
            pdfReader = new PdfReader(pdfFileName);
            int pageCount2 =  pdfReader.getNumberOfPages();


            // PdfTextExtractor counts pages from 1, hence page + 1 for the viewer's zero-based
            // page.
            String newStringx = new PdfTextExtractor(pdfReader).getTextFromPage(page +1);
            newStringx = newStringx.trim() +"\n";
            pageText=newStringx;


            // The runnable reads pageText when it runs, so two page changes within 400 ms both
            // speak the later page, and QUEUE_FLUSH drops whatever was still being spoken.
            final Handler handler2 = new Handler();
            handler2.postDelayed(new Runnable() {
                @Override
                public void run() {
                    SharedPreferences settings6 = getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE);
                    String MODULE = settings6.getString("MODULE", "nothing").toUpperCase(Locale.UK);

                    // MODULE is upper-cased before the comparison, so a stored 'ChiShona' also
                    // matches and the page stays silent.
                    if (MODULE.equals("CHISHONA")) {

                    } else {
                        t1.speak(pageText, TextToSpeech.QUEUE_FLUSH, null);
                    }
                }
            },400);



            pdfReader.close();
        }catch(Exception e){
            // If the file cannot be opened or read, the error is printed and the reader is closed
            // if it was created; in that case no speech is queued.
            System.out.println(e);
            if (pdfReader != null) {
                pdfReader.close();
            }
        }
    }
    /**
     * Does not call the superclass, so back opens the teacher list instead of only closing.
     * Starting that screen pauses this one, and onPause then finishes it.
     */
    @Override
    public void onBackPressed() {
        Intent i= new Intent(PDF_AUTO_STRUCTURED_QUESTIONS.this, MY_LIST2_TEACHERS.class);
        startActivity(i);

    }

    /**
     * Steps run in order: views and the TTS engine are set up, the database is opened and its
     * tables created, the next topic is chosen, and only then is the PDF written, loaded and its
     * text stored.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.pdf);
        pdfView = (PDFView)findViewById(R.id.pdfView);

        SharedPreferences settings7 = getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE);



        tutor = (Button) findViewById(R.id.tutor);

        t1=new TextToSpeech(this, this);

        // Lists the work rows whose database_code equals the stored TOPIC_NAME. With no rows, a
        // dialog at the bottom of the screen offers cancel, add lesson or add PDF. Otherwise a
        // single-choice list of the rows' names is shown with the same three actions.
        tutor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SharedPreferences settings = getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE);
                String topic_name=settings.getString("TOPIC_NAME", "");
                SharedPreferences settings89 = getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE);

                String Query = "SELECT * FROM work where database_code=?";


                // db is opened later in onCreate, but always before the user can tap the button.
                Cursor cursor3 = db.rawQuery(Query, new String[]{topic_name});

                if (cursor3.getCount() == 0) {


                    AlertDialog alertDialog = new AlertDialog.Builder(PDF_AUTO_STRUCTURED_QUESTIONS.this).create();

                    alertDialog.setIcon(R.mipmap.ic_launcher);
                    alertDialog.setTitle("DETAILS");

                    alertDialog.setCancelable(true);
                    WindowManager.LayoutParams L2=DialogMessageUtil.showUpperMessage(topic_name,Locale.UK,alertDialog);
                    DialogWindowUtils.copyWindowParams(alertDialog, L2);

                    // The dialog is placed at the bottom of the screen by setting gravity on the
                    // returned parameters and applying them to its window.
                    L2.gravity = Gravity.BOTTOM;

                    alertDialog.getWindow().setAttributes(L2);

                    alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, "CANCEL", new DismissClickListener20(PDF_AUTO_STRUCTURED_QUESTIONS.this));


                    alertDialog.setButton(AlertDialog.BUTTON_NEUTRAL,"ADD LESSON", new ActivityChooserListener5(PDF_AUTO_STRUCTURED_QUESTIONS.this));


                    alertDialog.setButton(AlertDialog.BUTTON_NEGATIVE,"ADD PDF", new OpenStructuredQuestionsSettingsClickListener(PDF_AUTO_STRUCTURED_QUESTIONS.this));

                    alertDialog.show();



                } else {

                    ArrayList<String> listT31 = new ArrayList<String>();
                    ArrayList<String> listT32 = new ArrayList<String>();
                    ArrayList<String> listT33 = new ArrayList<String>();
                    // Following the work table's column order (name, teacher, exercise_number,
                    // date, database_code), each row adds its name and exercise number to the
                    // first two lists and its database code and teacher to the next two, so the
                    // lists stay parallel.
                    ArrayList<String> listTITLE = CursorRowList.startRowList(cursor3);
                    {
                        // The loop ends only once the cursor is past its last row, so it relies on
                        // the helper calls in its body to move the cursor forward.
                        while (!cursor3.isAfterLast()) {

                            CursorColumnPairCollector.addColumnPair(cursor3, 0, listT31, 2, listT32);
                            CursorUtils.readTwoColumns(cursor3, 4, listTITLE, 1, listT33);

                        }
                    }

                    final AlertDialog.Builder builder = new AlertDialog.Builder(PDF_AUTO_STRUCTURED_QUESTIONS.this);
                    builder.setTitle(topic_name.toUpperCase(Locale.UK));

                    optionTitles = listT31.toArray(new String[0]);
                    String[] topic1 = listT32.toArray(new String[0]);
                    final String[] listTITLE2 = listTITLE.toArray(new String[0]);
                    final String[] list4z = listT33.toArray(new String[0]);


                    int position = noSelection;
                    builder.setCancelable(true);

                    // The listener receives exercise numbers and teachers in the same row order as
                    // the titles, so a chosen index picks matching entries. Checked index 100
                    // preselects nothing in lists shorter than 101 rows.
                    builder.setSingleChoiceItems(optionTitles, 100, new ExerciseTypeListener2(PDF_AUTO_STRUCTURED_QUESTIONS.this, topic1, list4z));

                    builder.setNeutralButton("CANCEL", new QuestionsDialogListener(PDF_AUTO_STRUCTURED_QUESTIONS.this));


                    builder.setPositiveButton("ADD LESSON", new ActivityChooserDialog(PDF_AUTO_STRUCTURED_QUESTIONS.this));


                    builder.setNegativeButton("ADD PDF", new SettingsNavigationListener(PDF_AUTO_STRUCTURED_QUESTIONS.this));

                    builder.show();




                }
                // Closed after both branches; the dialogs use the arrays built from the cursor,
                // not the cursor itself.
                cursor3.close();

                return;

            }
        });


        // Same storage rule as for new.pdf, applied to the work2.db database file.
        File file = (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) ?
                new File(getApplicationContext().getExternalFilesDir(null) + "/TEACHER STUDSYS+ Database/work2.db") :
                // Before Android 10
                new File( StoragePathHelper.appendToStoragePath(new StringBuilder(), "/TEACHER STUDSYS+ Database/"+ "work2.db").toString());

        Typeface typeface2 = Typeface.createFromAsset(getAssets(), "fonts/Poppins-Bold.ttf");

        // 16 is ActionBar.DISPLAY_SHOW_CUSTOM, so only the custom logo layout set next is shown in
        // the action bar.
        this.getSupportActionBar().setDisplayOptions(16);
        this.getSupportActionBar().setCustomView(R.layout.custom_logo_final);

        TextView grade = (TextView) findViewById(R.id.grade1);
        TextView database_code = (TextView) findViewById(R.id.ecdb);
        TextView date1 = (TextView) findViewById(R.id.ecda);
        TextView ecd = (TextView) findViewById(R.id.grade2);
        ecd.setTypeface(typeface2);
        database_code.setTypeface(typeface2);
        date1.setTypeface(typeface2);
        grade.setTypeface(typeface2);



        // Opens the database at that path, creating it if needed; it stays open for the life of
        // the activity.
        db = SQLiteDatabase.openOrCreateDatabase(file, null);
        db.disableWriteAheadLogging();

        // Each table is created only if absent, so the counts and queries below also work on a
        // fresh file.
        db.execSQL("CREATE TABLE IF NOT EXISTS quizzz (title VARCHAR,question VARCHAR,opt1 VARCHAR,opt2 VARCHAR,opt3 VARCHAR,opt4 VARCHAR,correct VARCHAR,picture VARCHAR);");

        db.execSQL("CREATE TABLE IF NOT EXISTS scores(name VARCHAR,level VARCHAR,subject VARCHAR,topic VARCHAR,score INT,date VARCHAR);");

       db.execSQL("CREATE TABLE IF NOT EXISTS work(name VARCHAR,teacher VARCHAR,exercise_number VARCHAR,date VARCHAR,database_code VARCHAR);");

        db.execSQL("CREATE TABLE IF NOT EXISTS quizzz3 (title VARCHAR,question VARCHAR,opt1 VARCHAR,opt2 VARCHAR,opt3 VARCHAR,opt4 VARCHAR,correct VARCHAR,picture VARCHAR,answered VARCHAR,mark_image VARCHAR,name VARCHAR);");

        db.execSQL("CREATE TABLE IF NOT EXISTS grade(teacher VARCHAR,grade VARCHAR);");

        db.execSQL("CREATE TABLE IF NOT EXISTS auto(number VARCHAR);");
        db.execSQL("CREATE TABLE IF NOT EXISTS auto2(number VARCHAR);");
        db.execSQL("CREATE TABLE IF NOT EXISTS auto3(number VARCHAR);");
        db.execSQL("CREATE TABLE IF NOT EXISTS auto4(number VARCHAR);");
        db.execSQL("CREATE TABLE IF NOT EXISTS projects(name VARCHAR,content VARCHAR,topic VARCHAR);");
        db.execSQL("CREATE TABLE IF NOT EXISTS structured_questions(name VARCHAR,content VARCHAR,topic VARCHAR);");

        String countquery = "SELECT COUNT(*) FROM auto4";
        String countquery2 = "SELECT COUNT(*) FROM work where exercise_number='pdf'";
        String countquery3 = "SELECT COUNT(*) FROM work where exercise_number='4'";

        // auto4's row count is how many 'pdf' work rows to skip; count2 counts the 'pdf' rows
        // themselves.
        long count1= DatabaseUtils.longForQuery(db,countquery,null);
        long count2= DatabaseUtils.longForQuery(db,countquery2,null);
        long count3= DatabaseUtils.longForQuery(db,countquery3,null);
        int int1 = (int) count1;
        int int2=(int) count2;
        int int3=(int) count3;



        String Query4 = "SELECT * FROM work where exercise_number='pdf'";



        Cursor cursor2 = db.rawQuery(Query4, null);

        // cursor2 holds the same rows that count2 counts, so a topic is picked exactly when the
        // else branch further down runs.
        if (cursor2.getCount() <= int1) {
        }else {



            ArrayList<String> listT32 = CursorRowList.startRowList(cursor2);
            {
                while (!cursor2.isAfterLast()) {
                    // Column 0 of a work row is its name.
                    CursorColumnCollector.addColumnAndAdvance(cursor2, 0, listT32);

                }

            }

            String[] topic1 = listT32.toArray(new String[0]);

            // For example, with 2 rows in auto4 and 5 'pdf' rows, index 2 picks the third row's
            // name, and the toast shows '2' followed by that name.
            int v=int1;

            // Skips as many 'pdf' work rows as auto4 has rows.
            String topic_name = topic1[v];
            Toast.makeText(this, ""+v+topic_name, Toast.LENGTH_SHORT).show();
            SharedPreferences settings2 = getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE);
            SharedPreferences.Editor editor2 = settings2.edit();
            // The chosen name is stored as TOPIC_NAME, which the quizzz lookup below reads back.
            PrefsWriter2.savePair(editor2, "TOPIC_NAME",topic_name, "LEARNING",topic_name);
        }
        cursor2.close();
        // When auto4 has as many rows as there are 'pdf' work rows, auto3 is emptied and the
        // teacher list is opened.
        if(int1>=int2){

            Toast.makeText(this, "NO AVAILABLE ASSIGNMENTS WITHOUT ASSIGNMENTS...", Toast.LENGTH_LONG).show();
            db.execSQL("delete from " + "auto3");
            Intent i= new Intent(PDF_AUTO_STRUCTURED_QUESTIONS.this, MY_LIST2_TEACHERS.class);
            startActivity(i);
        }else {
        // While PDFs remain, opens AI_STUCTURED_QUESTIONS one second after creation.
        // That pauses this screen, and onPause stops any speech and finishes this activity.
        launchHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                Intent i= new Intent(PDF_AUTO_STRUCTURED_QUESTIONS.this, AI_STUCTURED_QUESTIONS.class);
                startActivity(i);




            }
        },1000);

            {
                SharedPreferences settings2 = getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE);
                String topic_name = settings2.getString("TOPIC_NAME", "");
                String learning = settings2.getString("LEARNING", "");


                SharedPreferences settings = getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE);

                SharedPreferences settings1 = getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE);
                String grade8 = settings1.getString("GRADE", "nothing");
                String name = settings1.getString("NAME", "nothing");
                // Shows the stored grade, or 'nothing' when none is saved.
                ecd.setText(grade8);

                countquery = "SELECT COUNT(*) FROM quizzz3";

                count1 = DatabaseUtils.longForQuery(db, countquery, null);
                int int91 = (int) count1;





                SharedPreferences settings66 = getSharedPreferences("MyApp_Settings00xbn", 0);
                String title = settings66.getString("BANG", "nothing");


                // opt4 is text, so descending order compares characters: '9' ranks above '10', and
                // the first row's picture becomes the PDF.
                String Query = "SELECT * FROM quizzz where title=?  order by opt4 desc";


                Cursor cursor = db.rawQuery(Query, new String[]{topic_name});

                if (cursor.getCount() == 0) {


                    Toast.makeText(this, "NO DOCUMENT DATA FOUND", Toast.LENGTH_LONG).show();

                } else {

                    ArrayList<String> listT1 = new ArrayList<String>();
                    ArrayList<String> listT2 = new ArrayList<String>();
                    ArrayList<String> listx3 = new ArrayList<String>();
                    ArrayList<String> listx4 = new ArrayList<String>();
                    ArrayList<String> listz5 = new ArrayList<String>();
                    ArrayList<String> listax6 = new ArrayList<String>();
                    // Following the quizzz column order, each row adds its question and opt1, its
                    // opt2 and opt3, its opt4 and correct answer, and its picture column to
                    // parallel collections.
                    ArrayList<String> listTITLE = CursorRowList.startRowList(cursor);
                    {
                        while (!cursor.isAfterLast()) {
                            CursorColumnPairCollector.addColumnPair(cursor, 1, listT1, 2, listT2);
                            CursorColumnPairCollector.addColumnPair(cursor, 3, listx3, 4, listx4);
                            CursorColumnPairCollector.addColumnPair(cursor, 5, listz5, 6, listax6);
                            CursorColumnCollector.addColumnAndAdvance(cursor, 7, listTITLE);

                        }
                    }

                    // Only the questions and the pictures are kept in fields; pictures[0] is the
                    // Base64 PDF written below.
                    optionTitles = listT1.toArray(new String[0]);
                    String[] list1 = listT2.toArray(new String[0]);
                    pictures = listTITLE.toArray(new String[0]);
                    String[] list2x = listx3.toArray(new String[0]);
                    String[] list3z = listx4.toArray(new String[0]);
                    String[] list5z = listax6.toArray(new String[0]);


                }
                cursor.close();

                loadPdf:
                {
                    // nothing to write or load when no document rows were found
                    if (pictures == null || pictures.length == 0) {
                        break loadPdf;
                    }

                try {
                    // Overwrites new.pdf with the decoded picture of the first quizzz row.
                    File path2 = (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) ?
                            new File(getApplicationContext().getExternalFilesDir(null) + "/TEACHER STUDSYS+ Database/" + "new.pdf") :
                            // Before Android 10
                            new File(Environment.getExternalStorageDirectory() + "/TEACHER STUDSYS+ Database/" + "new.pdf");
                    FileOutputStream stream = new FileOutputStream(path2);
                    //We have the stream, now write the file



                    try {
                        // Base64.decode throws IllegalArgumentException on malformed text; that,
                        // or any write error, skips loading through the catch below.
                        byte[] data = Base64.decode(pictures[0], Base64.DEFAULT);
                        stream.write(data);
                    } finally {
                        try {
                            // Closed in finally so a failed write does not leave the stream open.
                            stream.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                } catch (IOException | IllegalArgumentException e) {
                    e.printStackTrace();
                    // the document could not be written, so it is not loaded
                    break loadPdf;
                }

                try {
                    // The argument is only the title shown by onPageChanged; the file loaded is
                    // always new.pdf.
                    loadDocument("Agric1a.pdf");


                    File file2 = (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) ?
                            new File(getApplicationContext().getExternalFilesDir(null) + "/TEACHER STUDSYS+ Database/new.pdf") :
                            // Before Android 10
                            new File(Environment.getExternalStorageDirectory() + "/TEACHER STUDSYS+ Database/" + "new.pdf");
                    String pdfFileName=""+file2;
                    PdfReader pdfReader = null;
                    try{
                        pdfReader = new PdfReader(pdfFileName);
                        int pageCount2 =  pdfReader.getNumberOfPages();
                        StringBuilder extractedData = new StringBuilder();
                        // Pages count from 1; each page's text is appended, followed by a blank
                        // line.
                        for(int i = 1; i<= pageCount2; i++){
                            String newStringx = new PdfTextExtractor(pdfReader).getTextFromPage(i);
                            extractedData.append(newStringx).append("\n\n");



                        }

                        // Page 1 is read again and trimmed with one trailing newline, the same
                        // format as in onPageChanged, so TXT holds what onPageChanged would speak
                        // for the first page.
                        String newStringx = new PdfTextExtractor(pdfReader).getTextFromPage(1);
                        newStringx = newStringx.trim() +"\n";
                        pageText=newStringx;


                        SharedPreferences settings89 = getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE);
                        SharedPreferences.Editor editor89 = settings89.edit();
                        // commit writes synchronously, so the delayed speech below finds TXT
                        // already saved.
                        editor89.putString("TXT", pageText);
                        editor89.putString("DAT", ""+extractedData);
                        editor89.commit();
                        pdfReader.close();
                    }catch(Exception e){
                        // Extraction errors are printed and the reader is closed; pageText may
                        // then still be null, which keeps the speech below silent.
                        System.out.println(e);
                        if (pdfReader != null) {
                            pdfReader.close();
                        }
                    }






                } catch (final Exception exception) {


                }
                }
                // Speaks the first page's text from the stored TXT, not from the field, and only
                // when this run stored it (the field is set then).
                final Handler handler2 = new Handler();
                handler2.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        SharedPreferences settings89 = getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE);
                        String pageText=settings89.getString("TXT", "");
                        SharedPreferences settings6 = getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE);
                        String MODULE = settings6.getString("MODULE", "nothing").toUpperCase(Locale.UK);

                        if (MODULE.equals("CHISHONA") || PDF_AUTO_STRUCTURED_QUESTIONS.this.pageText == null) {

                        } else {
                            t1.speak(pageText, TextToSpeech.QUEUE_FLUSH, null);
                        }
                    }
                },400);
            }
        }

    }
    @Override
    public void onPause() {
        super.onPause();
        t1.stop();
        // Drops the one-second launch if the screen is left before it fires, so
        // AI_STUCTURED_QUESTIONS is not opened afterwards.
        launchHandler.removeCallbacksAndMessages(null);
        finish();


    }

    /**
     * Releases the speech engine and closes the database before the superclass cleanup runs.
     */
    @Override
    public void onDestroy() {
        t1.shutdown();
        db.close();
        super.onDestroy();
    }

}
