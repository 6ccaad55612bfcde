/*
 * Picks the next ENGLISH 'pdf' work item from a local SQLite file, decodes the PDF stored for it
 * as Base64 in the quizzz table into new.pdf, shows it in a PDFView and reads page text aloud with
 * TextToSpeech. onCreate does the work in order: it uses the row count of auto6 as a position in
 * the list of matching work rows, saves the name at that position as TOPIC_NAME, then loads the
 * quiz rows for that topic, writes the file, displays it and stores its text in shared
 * preferences. Each page change extracts that page's text again and speaks it after 400 ms unless
 * the MODULE setting is CHISHONA. When auto6 already counts as many rows as there are matching
 * work rows, auto6 is emptied and the teacher list opens instead. The tutor button lists the work
 * rows for the current topic in a dialog whose actions are handled by separate listener classes.
 */
package zw.co.gotronicsafrica.bursys;

import com.shockwave.pdfium.PdfDocument;
import android.annotation.SuppressLint;
import android.app.ActionBar;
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

import app.ui.DismissDialogListener;
import app.ui.ActivityPickerListener2;
import app.ui.ErrorLogger;
import app.ui.DialogMessageUtil;
import app.ui.PrepositionsSettingsListener;
import app.ui.DialogWindowUtils;
import app.ui.DismissClickListener26;
import app.ui.ActivityChoiceListener6;
import app.ui.PrepositionsSettingsListener2;
import app.ui.TopicClickListener3;

import com.github.barteksc.pdfviewer.PDFView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener;
import com.github.barteksc.pdfviewer.listener.OnPageChangeListener;
import com.github.barteksc.pdfviewer.scroll.DefaultScrollHandle;

import com.lowagie.text.pdf.PdfReader;
import com.lowagie.text.pdf.parser.PdfTextExtractor;

import zw.co.gotronicsafrica.studsys66666.R;

/**
 * The activity is its own page-change, load-complete and TextToSpeech init listener, so PDFView
 * and the speech engine call back into the methods below.
 */
public class PDF_AUTO_PREPOSITIONS extends AppCompatActivity implements OnPageChangeListener,
        OnLoadCompleteListener,TextToSpeech.OnInitListener {
    public static final int INITIAL_PAGE = 0;
    /**
     * Zero-based page last reported by onPageChanged; showPdf passes it as the default page, so a
     * reload reopens where the reader was.
     */
    public Integer currentPage = 0;
    public String pdfTitle;
    public PDFView pdfView;
    /**
     * Overwritten by the tutor-button dialog (work names) and by the quiz load in onCreate
     * (question column); whichever ran last holds.
     */
    public String[] choices;
    public Button tutorButton;
    /**
     * Trimmed text of the current page plus a newline, read at speak time by the delayed runnable
     * in onPageChanged.
     */
    public String pageText;
    /**
     * Opened in onCreate and closed in onDestroy; the tutor button queries it, so it is expected
     * to be open whenever the button is clicked.
     */
    public SQLiteDatabase database;
    /**
     * Picture column of the quizzz rows for the topic, in opt4-descending order; only the first
     * entry is decoded. Stays null when the topic has no quiz rows, which skips the file write.
     */
    public String[] encodedPdf;
    /**
     * Created in onCreate; onInit sets its language once the engine reports back.
     */
    public TextToSpeech tts;
    /**
     * Kept as a field so onPause can cancel the pending one-second launch; the 400 ms speech
     * runnables are posted to their own Handlers and are not removed by that call.
     */
    private final Handler launchHandler = new Handler();

    @Override
    @SuppressLint("GestureBackNavigation")
    public void onBackPressed() {
        // Super is not called, so the default back handling does not run; starting the teacher
        // list pauses this activity and onPause then finishes it.
        SessionCleaner.clear();
        startActivity(new Intent(PDF_AUTO_PREPOSITIONS.this, MY_LIST2_TEACHERS.class));
    }

    /**
     * Points PDFView at new.pdf in the app's storage folder and loads it asynchronously; the name
     * passed only feeds the title built in onPageChanged, so the file shown is new.pdf whatever
     * name is given.
     */
    public final void showPdf(String pdfTitle) {
        this.pdfTitle = pdfTitle;

        File pdfFile;

        // From Android 10 (Q) on, the app-specific external files folder is used; below that, the
        // shared external storage root. Both end in the same relative folder, and every other path
        // in this class follows the same rule.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            pdfFile = new File(getApplicationContext().getExternalFilesDir(null) + "/TEACHER STUDSYS+ Database/new.pdf");
        } else {
            pdfFile = new File(Environment.getExternalStorageDirectory() + "/TEACHER STUDSYS+ Database/new.pdf");
        }

        PDFView.Configurator config = pdfView.fromFile(pdfFile);
        config.defaultPage(currentPage);
        config.enableSwipe(true);
        config.password("<pdf-password>");
        config.swipeHorizontal(false);
        // Page changes call back into onPageChanged, which records the page and speaks its text.
        config.onPageChange(this);
        config.enableDoubletap(true);
        config.onLoad(this);
        config.scrollHandle(new DefaultScrollHandle(this));
        // Fit the page width once the document has loaded
        config.onLoad(new OnLoadCompleteListener() {
                    @Override
                    public void loadComplete(int i) {
                        // Zoom is the view width over the width the library computes for fitting a
                        // page, e.g. a 1080 px view and a 900 px optimal width give 1.2; loadPages
                        // then redraws at that zoom.
                        float optimalScale = pdfView.getOptimalPageWidth();
                        float actualScale = pdfView.getWidth();

                        pdfView.zoomTo(actualScale / optimalScale);
                        pdfView.loadPages();
                        // This listener forwards to the activity's own loadComplete itself, so the
                        // outline walk runs after the zoom is applied.
                        PDF_AUTO_PREPOSITIONS.this.loadComplete(i);
                    }
                });

        // load() only starts loading; callbacks arrive later, so code after this call cannot rely
        // on pages being ready.
        config.load();
    }

    /**
     * Walks the bookmark tree depth-first, passing each entry's path prefix, title and page index
     * to ErrorLogger.logError; children are visited only when that call returns true. Each level
     * adds one dash, so top-level entries carry "-" and their children "--".
     */
    public void walkOutline(List<PdfDocument.Bookmark> outline, String path) {
        for (PdfDocument.Bookmark bm: outline) {
            AppController controller = AppController.instance;
            if (ErrorLogger.logError("%s %s, p %d", new Object[]{path, bm.getTitle(), bm.getPageIdx()}, "AppController", bm)) {
                walkOutline(bm.getChildren(), path + "-");
            }
        }
    }

    @Override
    public void loadComplete(int i) {
        pdfView.getDocumentMeta();
        // The outline walk starts at depth one with a single dash as its prefix.
        List<PdfDocument.Bookmark> toc = pdfView.getTableOfContents();
        walkOutline(toc, "-");
    }

    @Override
    public void onPageChanged(int page, int pagecount) {
        // Stored so a later showPdf reopens at this page.
        currentPage = page;
        // page is zero-based; the title shows it one-based, e.g. page 0 of 12 gives "title 1 /
        // 12".
        setTitle(String.format("%s %s / %s", pdfTitle, page + 1, pagecount));
        // This local shadows the currentPage field and holds the one-based number, matching the
        // one-based page numbering PdfTextExtractor uses.
        String currentPage=String.valueOf(page+1);

        //EXTRACT PDF DATA

        File pdfFile;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            pdfFile = new File(getApplicationContext().getExternalFilesDir(null) + "/TEACHER STUDSYS+ Database/new.pdf");
        } else {
            pdfFile = new File(Environment.getExternalStorageDirectory() + "/TEACHER STUDSYS+ Database/new.pdf");
        }
        try
        {
            // Creating a reader
            PdfReader reader = new PdfReader(String.valueOf(pdfFile));

            int n = reader.getNumberOfPages();

            // Only the current page is extracted; a page past the end or an unreadable file throws
            // into the catch, leaving pageText as it was.
            String pagecontent = new PdfTextExtractor(reader).getTextFromPage(Integer.parseInt(currentPage)).trim()+"\n";
            pageText=pagecontent;

            // The runnable reads the field when it runs, so after quick page turns each pending
            // runnable speaks the newest page; QUEUE_FLUSH drops anything still being read.
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    //VOICE READING
                    SharedPreferences preferences3 = getSharedPreferences("MyApp_Settings00xbn", PDF_AUTO_PREPOSITIONS.MODE_PRIVATE);
                    String module = preferences3.getString("MODULE", "nothing");
                    // Narration is skipped only when MODULE, upper-cased in the UK locale, equals
                    // CHISHONA; a missing MODULE defaults to "nothing" and is spoken.
                    if (!module.toUpperCase(Locale.UK).equals("CHISHONA")) {
                        tts.speak(pageText, TextToSpeech.QUEUE_FLUSH, null);
                    }

            //VOICE NARRATION
                } //end public void run() {

            }, 400);

            // Closing the reader
            reader.close();
        }
        catch (Exception e)
        {
            // The speech post sits inside the try, so on any failure nothing is spoken for this
            // page and the page stays shown.
            System.out.println(e);
        }
        //END EXTRACT PDF DATA

    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pdf);

        pdfView=(PDFView) findViewById(R.id.pdfView);

        getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE);

        tutorButton=(Button)findViewById(R.id.tutor);
        // The activity is passed as the init listener, so onInit sets the UK language when the
        // engine is ready.
        tts=new TextToSpeech(this,this);


        tutorButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                //INITIALIZE VARIABLES
                ArrayList<String> titlee=new ArrayList<String>();
                ArrayList<String> subtopicc=new ArrayList<String>();

                ArrayList<String> list1=new ArrayList<String>();
                ArrayList<String> list2=new ArrayList<String>();

                getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE);
                SharedPreferences preferences4 = getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE);
                // TOPIC_NAME is the work-row name saved further down in onCreate; here it is
                // matched against the database_code column, with an empty string when unset.
                String topic_name = preferences4.getString("TOPIC_NAME", "");

                Cursor cursor=database.rawQuery("SELECT * FROM work where database_code=?", new String[]{topic_name});

                // With no matching rows, a details dialog offers the same three actions without a
                // list of items.
                if (cursor.getCount()==0) {

                    AlertDialog alert = new AlertDialog.Builder(PDF_AUTO_PREPOSITIONS.this).create();
                    alert.setIcon(R.mipmap.ic_launcher);
                    alert.setTitle("DETAILS");

                    alert.setCancelable(true);
                    WindowManager.LayoutParams layoutParams = DialogMessageUtil.showUpperMessage(topic_name, Locale.UK, alert);

                    //MINIMIZE DIALOG
                    DialogWindowUtils.copyWindowParams(alert, layoutParams);
                    layoutParams.gravity = Gravity.BOTTOM;// Place at bottom
                    alert.getWindow().setAttributes(layoutParams);

                    alert.setButton(AlertDialog.BUTTON_POSITIVE, "CANCEL",new DismissClickListener26(PDF_AUTO_PREPOSITIONS.this));
                    alert.setButton(AlertDialog.BUTTON_NEUTRAL, "ADD LESSON",new ActivityChoiceListener6(PDF_AUTO_PREPOSITIONS.this));
                    alert.setButton(AlertDialog.BUTTON_NEGATIVE, "ADD PDF",new PrepositionsSettingsListener2(PDF_AUTO_PREPOSITIONS.this));
                    alert.show();  // show alert dialog

                } else {

                    // Column indexes follow the work table's declared order: 0 name, 1 teacher, 2
                    // exercise_number, 4 database_code.
                    cursor.moveToFirst();
                    while (!cursor.isAfterLast()) {

                        // Read the columns of each row
                        titlee.add(cursor.getString(0));
                        subtopicc.add(cursor.getString(2));
                        list2.add(cursor.getString(4));
                        list1.add(cursor.getString(1));
                        cursor.moveToNext();

                    }

                    // Create the AlertDialog
                    AlertDialog.Builder builder = new AlertDialog.Builder(PDF_AUTO_PREPOSITIONS.this);
                    builder.setTitle(topic_name.toUpperCase(Locale.UK));

                    choices = titlee.toArray(new String[0]);

                    String[] words = subtopicc.toArray(new String[0]);

                    String[] wordsList = list2.toArray(new String[0]);
                    String[] readsList = list1.toArray(new String[0]);


                    builder.setCancelable(true);

                    // The click listener gets exercise numbers and teachers built in the same loop
                    // as the names, so index i in each array refers to one row.
                    builder.setSingleChoiceItems(choices,100, new TopicClickListener3(PDF_AUTO_PREPOSITIONS.this,words,readsList));
                    builder.setNeutralButton("CANCEL",new DismissDialogListener(PDF_AUTO_PREPOSITIONS.this));
                    builder.setPositiveButton("ADD LESSON",new ActivityPickerListener2(PDF_AUTO_PREPOSITIONS.this));
                    builder.setNegativeButton("ADD PDF",new PrepositionsSettingsListener(PDF_AUTO_PREPOSITIONS.this));
                    builder.show();

                }///////////////// end else ///
                // Closed after either branch; the dialogs only hold arrays copied out of it.
                cursor.close();

            }
        });




        File systemDir;

        // Check Android version and assign systemDir accordingly
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            systemDir = new File(getApplicationContext().getExternalFilesDir(null) + "/TEACHER STUDSYS+ Database/work2.db");
        } else {
            systemDir = new File(Environment.getExternalStorageDirectory() + "/TEACHER STUDSYS+ Database/work2.db");
        }

        Typeface tf = Typeface.createFromAsset(getAssets(), "fonts/Poppins-Bold.ttf");

        // Passing a single flag replaces every other display option, so only the custom logo
        // layout is drawn in the bar.
        getSupportActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        getSupportActionBar().setCustomView(R.layout.custom_logo_final);

        TextView upload=(TextView) findViewById(R.id.grade1);
        TextView practice=(TextView) findViewById(R.id.ecdb);
        TextView listen=(TextView) findViewById(R.id.ecda);
        TextView levelBar=(TextView) findViewById(R.id.grade2);

        levelBar.setTypeface(tf);
        practice.setTypeface(tf);
        listen.setTypeface(tf);
        upload.setTypeface(tf);

        // The file is opened straight from its path, so the tables below are created here on each
        // start; IF NOT EXISTS makes repeats harmless and keeps later queries from failing on a
        // fresh file.
        database = SQLiteDatabase.openOrCreateDatabase(systemDir, null);
        // Uses a rollback journal, so the database stays a single file without a write-ahead log
        // beside it.
        database.disableWriteAheadLogging();
        database.execSQL("CREATE TABLE IF NOT EXISTS quizzz (title VARCHAR,question VARCHAR,opt1 VARCHAR,opt2 VARCHAR,opt3 VARCHAR,opt4 VARCHAR,correct VARCHAR,picture VARCHAR);");
        database.execSQL("CREATE TABLE IF NOT EXISTS scores"
                + "(" + "name VARCHAR," + "level VARCHAR," + "subject VARCHAR," + "topic VARCHAR," + "score INT," + "date VARCHAR"+");");
        // CREATE WORK TABLE
        database.execSQL("CREATE TABLE IF NOT EXISTS work"
                + "(" + "name VARCHAR," + "teacher VARCHAR," + "exercise_number VARCHAR," + "date VARCHAR,"+"database_code VARCHAR"+");");
        //CREATE ANSWERED QUESTIONS TABLE
        database.execSQL("CREATE TABLE IF NOT EXISTS quizzz3 (title VARCHAR,question VARCHAR,opt1 VARCHAR,opt2 VARCHAR,opt3 VARCHAR,opt4 VARCHAR,correct VARCHAR,picture VARCHAR,answered VARCHAR,mark_image VARCHAR,name VARCHAR);");
        //CREATE GRADE TABLE
        database.execSQL("CREATE TABLE IF NOT EXISTS grade(teacher VARCHAR,grade VARCHAR);");
        
        //CREATE ASSIGNMENTS NUMBERS TABLE
        database.execSQL("CREATE TABLE IF NOT EXISTS auto6(number VARCHAR);");

        // auto6 rows are counted against the ENGLISH work rows marked 'pdf' to decide whether
        // anything is left to show.
        String sql = "SELECT COUNT(*) FROM auto6";
        // longForQuery returns the first column of the first row, here the row count.
        int count = (int) DatabaseUtils.longForQuery(database, sql, null);

        String sql3= "SELECT COUNT(*) FROM work where exercise_number='4'";
        int count3 = (int) DatabaseUtils.longForQuery(database, sql3, null);

        //GET LATEST NUMBER
        Cursor cursor=database.rawQuery("SELECT * FROM work where exercise_number='pdf'  and  database_code='ENGLISH'",null);

        // Greater-than guarantees words[count] exists, since words gets one entry per row. No
        // ORDER BY is given, so which row sits at that position depends on the order SQLite
        // returns them.
        if (cursor.getCount()>count) {

            //INITIALIZE VARIABLES
            ArrayList<String> titlee=new ArrayList<String>();
            ArrayList<String> namee=new ArrayList<String>();

            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {

                titlee.add(cursor.getString(0));
                namee.add(cursor.getString(4));
                cursor.moveToNext();
            }
            
            String[] words=titlee.toArray(new String[0]);
            String[] reads=namee.toArray(new String[0]);

            // n is char zero, so count+(int)n equals count.
            char n=0;
            // The row picked is count, the number of rows in auto6.
            String number=words[count+(int)n];
            // For example, auto6 with 2 rows and 5 matching work rows picks the third name,
            // toasted as "2" followed directly by that name.
            Toast.makeText(this, (count+(int)n)+number,  Toast.LENGTH_SHORT).show();

            //CONNECT TO CURRENT TOPIC AND SAVE TOPIC NAME
            SharedPreferences.Editor editor2 = getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE).edit();
            editor2.putString("TOPIC_NAME", number);
            editor2.putString("TOPIC_NAME2", number);
            editor2.putString("LEARNING", number);
            // commit writes synchronously, so the TOPIC_NAME read later in onCreate already sees
            // this value.
            editor2.commit();

        } //end if
        // This is the same count tested above, so a topic is saved exactly when the branch below
        // launches the next screen.
        int englishPdfs = cursor.getCount();
        cursor.close();
        
        // With no more ENGLISH 'pdf' work rows than auto6 entries, auto6 is emptied so counting
        // restarts at 0, and the app returns to the teacher list.
        if(count>=englishPdfs){

            Toast.makeText(this, "NO AVAILABLE ASSIGNMENTS WITHOUT ASSIGNMENTS...", Toast.LENGTH_LONG).show();
            //CLEAR TABLE3
            database.execSQL("delete from auto6");
            // Only the teacher list starts on this path; the PDF and speech steps below belong to
            // the else branch.
            Intent intent= new Intent(PDF_AUTO_PREPOSITIONS.this, MY_LIST2_TEACHERS.class);
            startActivity(intent);
        } else {
        // Starts the assistant screen after one second; onPause removes this callback, so leaving
        // earlier cancels it, and starting that screen pauses this one, whose onPause finishes it.
        launchHandler.postDelayed(new Runnable() {
            public void run() {
         //ASSISTANT
                Intent intent=new Intent(PDF_AUTO_PREPOSITIONS.this, AI_CONTENT_CREATOR_AUTO_PDF_PREPOSITIONS.class);
                startActivity(intent);
            } //end public void run() {

        }, 1000);

        //CHECK FOR NEW ASSIGNMENT
        SharedPreferences preferences = getSharedPreferences("MyApp_Settings00xbn", PDF_AUTO_PREPOSITIONS.MODE_PRIVATE);
        // Holds the name just saved above, since this read only happens on the branch that saved
        // it.
        String topic_name= preferences.getString("TOPIC_NAME", "");
        String learning = preferences.getString("LEARNING", "");
        
        //CHECK USERNAME AND LEVEL
        SharedPreferences prefs = getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE);
        String grade = prefs.getString("GRADE", "nothing");
        String name = prefs.getString("NAME", "nothing");
        levelBar.setText(grade);
        // USERNAME AND LEVEL
         
        //CURRENT SESSION NUMBER OF ANSWERED QUESTIONS AS EXTRACTED ITEMS
        SharedPreferences preferences2 = getSharedPreferences("MyApp_Settings00xbn", PDF_AUTO_PREPOSITIONS.MODE_PRIVATE);
        String banQuery = "SELECT COUNT(*) FROM quizzz3";
                int bang = (int) DatabaseUtils.longForQuery(database, banQuery, null);
        SharedPreferences preferences5 = getSharedPreferences("MyApp_Settings00xbn", PDF_AUTO_PREPOSITIONS.MODE_PRIVATE);
        String bang2 = preferences5.getString("BANG", "nothing");
        //START THE SESSION NUMBER OF ANSWERED QUESTIONS AS EXTRACTED ITEMS
            
        String sql5="SELECT * FROM quizzz where title=?  order by opt4 desc";
        // Rows for the chosen topic, opt4 descending; the VARCHAR columns have text affinity in
        // SQLite, so the order compares text, e.g. "9" sorts before "10".
        Cursor cursor2 = database.rawQuery(sql5, new String[]{topic_name});

        if (cursor2.getCount()==0) {
            // encodedPdf stays null on this path, so the file write, display and extraction below
            // are all skipped.
            Toast.makeText(this, "NO DOCUMENT DATA FOUND",  Toast.LENGTH_LONG).show();
        }else{

            //INITIALIZE VARIABLES
            ArrayList<String> titlee=new ArrayList<String>();
            ArrayList<String> subtopicc=new ArrayList<String>();

            ArrayList<String> optt1=new ArrayList<String>();
            ArrayList<String> optt2=new ArrayList<String>();

            ArrayList<String> answerr=new ArrayList<String>();
            ArrayList<String> answerrr=new ArrayList<String>();

            ArrayList<String> pic=new ArrayList<String>();

            cursor2.moveToFirst();
            while (!cursor2.isAfterLast()) {
                
                // Read the columns of each row
                titlee.add(cursor2.getString(1));
                subtopicc.add(cursor2.getString(2));
                optt1.add(cursor2.getString(3));
                optt2.add(cursor2.getString(4));
                answerr.add(cursor2.getString(5));
                answerrr.add(cursor2.getString(6));
                pic.add(cursor2.getString(7));
                cursor2.moveToNext();
            }

            choices = titlee.toArray(new String[0]);

            String[] answerList = answerrr.toArray(new String[0]);
            encodedPdf = pic.toArray(new String[0]);

            String[] questionsList2=subtopicc.toArray(new String[0]);
            String[] optt1List2=optt1.toArray(new String[0]);
            String[] optt2List2=optt2.toArray(new String[0]);
      
        } //end else
        cursor2.close();

            //Base64 STRING TO FILE
            boolean pdfSaved = false;
            if (encodedPdf != null) {
            FileOutputStream fos2 = null;
            try {
                File pdfFile2;

                // Check Android version and assign pdfFile2 accordingly
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    pdfFile2 = new File(getApplicationContext().getExternalFilesDir(null) + "/TEACHER STUDSYS+ Database/new.pdf");
                } else {
                    pdfFile2 = new File(Environment.getExternalStorageDirectory() + "/TEACHER STUDSYS+ Database/new.pdf");
                }


                // Opening the stream creates or truncates new.pdf before decoding, so a decode
                // failure leaves an empty file; a missing folder raises FileNotFoundException, an
                // IOException caught below.
                fos2 = new FileOutputStream(pdfFile2);

                // Only the first row's picture, the one with the highest opt4, is decoded;
                // malformed Base64 throws IllegalArgumentException, caught below.
                byte[] decoder2 = Base64.decode(encodedPdf[0], Base64.DEFAULT);

                // write to your destination

                fos2.write(decoder2);

                // Set only after the write returns, so any exception above keeps the viewer and
                // extraction from running.
                pdfSaved = true;

            } catch (IOException | IllegalArgumentException e) {
                 e.printStackTrace();
            } finally {
                // Closed in finally so the file handle is released whether or not the write
                // succeeded.
                if (fos2 != null) {
                    try {
                        fos2.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
            }


            //END Base64 STRING TO FILE

    //PICK PDF AND ASSIGN FILE NAME .pdf
        // Only shown when the PDF file could be written
        if (pdfSaved) {
        try {
            // showPdf loads new.pdf asynchronously, while the extraction below reads the same file
            // separately with its own reader.
            showPdf("Agric1a.pdf");
            // The data itself is in new.pdf
            File pdfFile3;

            // Check Android version and assign pdfFile accordingly
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                pdfFile3 = new File(getApplicationContext().getExternalFilesDir(null) + "/TEACHER STUDSYS+ Database/new.pdf");
            } else {
                pdfFile3 = new File(Environment.getExternalStorageDirectory() + "/TEACHER STUDSYS+ Database/new.pdf");
            }

            //EXTRACT PDF DATA ON PAGE INITIALISE FUNCTION
                try
                {
                    // Creating a reader
                    PdfReader reader = new PdfReader(String.valueOf(pdfFile3));

                    int n = reader.getNumberOfPages();

                    StringBuilder dat=new StringBuilder();

                    for (int i=1;i<=n;i++) {

                        // Pages run from 1 through n; each page's text is followed by a blank line
                        // in DAT.
                        String pageContent = new PdfTextExtractor(reader).getTextFromPage(i);
                        dat.append(pageContent).append("\n\n");
                    }

                    // Page 1 is extracted again, trimmed and ended with one newline, the same form
                    // onPageChanged uses for a page.
                    String pagecontent = new PdfTextExtractor(reader).getTextFromPage(1).trim()+"\n";
                    pageText=pagecontent;

                    SharedPreferences.Editor editor3 = getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE).edit();
                    editor3.putString("TXT", pageText);
                    editor3.putString("DAT", dat.toString());
                    // Stored with commit, so the runnable that reads TXT 400 ms later finds it.
                    editor3.commit();


                    // Closing the reader
                    reader.close();
                }
                catch (Exception ex)
                {
                    // On failure TXT and DAT keep whatever values they already held.
                    System.out.println(ex);
                }
           //END EXTRACT PDF DATA ON PAGE INITIALISE FUNCTION  
        } catch (Exception e) {
        }
        }
    //PICK PDF AND ASSIGN FILE NAME .pdf

            //VOICE FUNCTION AFTER EXTRACTING PDF DATA ON MAIN TITLE PAGE
            new Handler().postDelayed(new Runnable() {
                public void run() {

                    String pageText;

                    SharedPreferences preferences3 = getSharedPreferences("MyApp_Settings00xbn", PDF_AUTO_PREPOSITIONS.MODE_PRIVATE);
                    // TXT is spoken only when this run extracted it into the field; with no
                    // document or a failed extraction, an earlier run's TXT is not read out.
                    pageText = preferences3.getString("TXT", "");

                    SharedPreferences preferences4 = getSharedPreferences("MyApp_Settings00xbn", PDF_AUTO_PREPOSITIONS.MODE_PRIVATE);
                    String module = preferences4.getString("MODULE", "nothing");
                    // QUEUE_FLUSH cuts off any narration already under way before this text
                    // starts.
                    if (!module.toUpperCase(Locale.UK).equals("CHISHONA") && PDF_AUTO_PREPOSITIONS.this.pageText != null) {
                        tts.speak(pageText, TextToSpeech.QUEUE_FLUSH, null);
                    }
                    //VOICE NARRATION

                } //end public void run() {

            }, 400);

            //END VOICE FUNCTION AFTER EXTRACTING PDF DATA ON MAIN TITLE PAGE


    }  //end else
}

    @Override
    public void onInit(int status) {
        // Any status other than SUCCESS gets a log entry and a toast; on success only a missing or
        // unsupported UK voice is reported, and speak calls are still made later.
        if (status == TextToSpeech.SUCCESS) {

            int result1 = tts.setLanguage(Locale.UK);

            if (result1 == TextToSpeech.LANG_MISSING_DATA
                    || result1 == TextToSpeech.LANG_NOT_SUPPORTED) {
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
        // Releases the speech engine and the database; both are set in onCreate before any
        // branching.
        tts.shutdown();
        database.close();
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops speech so nothing keeps playing after the activity leaves the screen.
        tts.stop();
        launchHandler.removeCallbacksAndMessages(null);

        // Called on every pause, so the activity never stays in the background; coming back builds
        // a fresh instance that repeats onCreate's selection.
        finish(); //KILL ACTIVITY

    }
}
