/*
 * Shows a lesson PDF for the topic stored in shared preferences and reads its pages aloud. On
 * create it opens a local SQLite database and takes the Base64 picture column from the first
 * matching quizzz row. It writes that data out as new.pdf and loads the file into the PDFView.
 * Each page change extracts that page's text with a separate PDF reader and speaks it after a
 * short delay. A tap on the exercise view lists work rows for the same topic in a chooser dialog,
 * and onDestroy releases the speech engine and the database.
 */
package zw.co.gotronicsafrica.bursys;

import android.app.ActionBar;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.database.Cursor;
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
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import app.ui.ErrorLogger;
import app.ui.CancelDialogListener6;
import app.ui.CursorUtils;
import app.ui.DialogMessageUtil;
import app.ui.DialogWindowUtils;
import app.ui.EmptyDialogClickListener;
import app.ui.TopicSelectListener2;

import app.ui2.CursorColumnCollector;
import app.ui2.CursorColumnPairCollector;
import app.ui2.CursorRowList;
import app.ui.SqlQueryHelper;
import app.ui2.StoragePathHelper;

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
 * Acts as its own page-change, load-complete and text-to-speech init listener, so the PDF viewer
 * and the speech engine call back into the methods below.
 */
public class SLIDES extends AppCompatActivity implements OnPageChangeListener,
        OnLoadCompleteListener,TextToSpeech.OnInitListener {

    public PDFView pdfView;
    /**
     * Zero-based page shown; onPageChanged updates it and loadDocument opens at it, so a reload
     * resumes on the last page seen.
     */
    public Integer currentPage = 0;
    /**
     * Label shown before the page counter in the window title.
     */
    public String title;
    /**
     * Latest extracted page text; the delayed speech in onPageChanged reads this field when it
     * fires, not when it was posted.
     */
    public String pageText;
    public TextToSpeech tts;
    public static final int defaultIndex = 0;
    public SQLiteDatabase database;
    /**
     * Picture column of each matching quizzz row; only element 0 is decoded into the PDF, and the
     * field stays null when no row matches, which ends onCreate early.
     */
    public String [] pdfData;
    /**
     * Labels for a chooser; filled from quizzz in onCreate and overwritten from work on each
     * exercise tap.
     */
    public String [] choices;
    public TextView exerciseView;

    /**
     * Points the viewer at new.pdf, which onCreate writes first; pdfname only sets the title text.
     * Swipes move horizontally between pages, double tap zooms, and a scroll handle is attached.
     */
    public final void loadDocument(String pdfname) {
        this.title = pdfname;
        final File file ;
        // From Android 10 (Q) the file lives in the app's own external files directory; older
        // versions build the path from shared storage.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            file = new File(getApplicationContext().getExternalFilesDir(null) + "/TEACHER STUDSYS+ Database/new.pdf");
        } else {
            file = new File(StoragePathHelper.appendToStoragePath(new StringBuilder(), "/TEACHER STUDSYS+ Database/new.pdf"));
        }
        PDFView.Configurator configurator = pdfView.fromFile(file);
        configurator.defaultPage(this.currentPage);
        configurator.enableSwipe(true);
        configurator.password("<PDF_PASSWORD>");
        configurator.swipeHorizontal(true);
        configurator.onPageChange(this);
        configurator.enableDoubletap(true);
        configurator.onLoad(this);
        configurator.scrollHandle(new DefaultScrollHandle(this));
        // This listener is registered after the activity itself and forwards to the activity's
        // loadComplete once it has fitted the width, so the table-of-contents walk still runs.
        configurator.onLoad(new OnLoadCompleteListener() {
            @Override
            public void loadComplete(int i) {
                // fit the page width to the view
                float pageWidth = pdfView.getOptimalPageWidth();
                float viewWidth = pdfView.getWidth();
                // Scales so one page fills the view width; for a 1080-pixel view and a 540-unit
                // page width the zoom is 2.0.
                float zoom = viewWidth / pageWidth;
                pdfView.zoomTo(zoom);
                pdfView.loadPages();
                SLIDES.this.loadComplete(i);
            }
        });
        configurator.load();
    }
    /**
     * Walks the bookmark tree depth-first; each level adds one dash to the prefix, so top entries
     * get "-" and their children "--". A bookmark's children are visited only when logError
     * returns true.
     */
    public void addBookmarks(List<PdfDocument.Bookmark> bookmarks, String text) {
        for (PdfDocument.Bookmark bookmark : bookmarks) {
            if (ErrorLogger.logError("%s %s, p %d", new Object[]{text, bookmark.getTitle(), bookmark.getPageIdx()}, "AppController", bookmark)) {
                addBookmarks(bookmark.getChildren(), text + "-");
            }
        }
    }



    @Override
    public void loadComplete(int i) {
        pdfView.getDocumentMeta();

        addBookmarks(pdfView.getTableOfContents(), "-");
    }

    @Override
    public void onPageChanged(int page, int pageCount) {
        currentPage = page;
        setTitle(String.format("%s %s / %s", title, page + 1, pageCount));
        // The text extractor counts pages from 1, so viewer page 0 maps to extractor page 1.
        int page2 = page + 1;
        String gq =  String.valueOf(page2);
        final File file ;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            file = new File(getApplicationContext().getExternalFilesDir(null) + "/TEACHER STUDSYS+ Database/new.pdf");
        } else {
            file = new File(StoragePathHelper.appendToStoragePath(new StringBuilder(), "/TEACHER STUDSYS+ Database/new.pdf"));
        }

        // A second reader opens the same file only to pull out plain text; any failure to read or
        // extract is printed and nothing is spoken for that page.
        try {
            PdfReader documento = new PdfReader(String.valueOf(file));
            documento.getNumberOfPages();
            pageText = new PdfTextExtractor(documento).getTextFromPage(page2).trim() + "\n";

            // Speech starts 400 ms later; QUEUE_FLUSH drops anything still being spoken, so
            // turning pages quickly replaces the previous page's reading.
            new Handler().postDelayed(new Runnable(){

                @Override
                public void run() {
                    String txt=pageText;
                    tts.speak(txt,TextToSpeech.QUEUE_FLUSH,null);
                }
            }, 400);
            documento.close();
        } catch (Exception e) {
            System.out.println(e);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pdf);

        pdfView = (PDFView) findViewById(R.id.pdfView);


        SharedPreferences myPrefs = getSharedPreferences("MyApp_Settings" + "00xbn",
                MODE_PRIVATE);
        exerciseView = (TextView) findViewById(R.id.exercise);
        // The engine initialises asynchronously and reports to onInit, where the language is set.
        tts=new TextToSpeech(this,this);
        // The handler uses database, which is opened further down in onCreate; taps are delivered
        // only after onCreate returns, so the field is set by then.
        exerciseView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SharedPreferences    myexPrefs = getSharedPreferences("MyApp_Settings" + "00xbn",
                        MODE_PRIVATE);

                Cursor allRows3;
            // Rows are matched on database_code against the stored topic; with no stored topic the
            // empty string is matched.
            String    topics= myexPrefs.getString("TOPIC_NAME", "");

                 allRows3 = database.rawQuery("SELECT * FROM work where database_code=?", new String[]{topics});



                // No row for the topic: a plain notice with an OK button is shown instead of the
                // chooser.
                if (allRows3.getCount() == 0) {
                    AlertDialog alertDialog = new AlertDialog.Builder(SLIDES.this).create();
                    alertDialog.setIcon(R.mipmap.ic_launcher);
                    alertDialog.setTitle("NO ASSIGNMENT");
                    alertDialog.setCancelable(true);
                    alertDialog.setMessage("No Activity Found");

                    alertDialog.setButton(DialogInterface.BUTTON_POSITIVE, "0K", new EmptyDialogClickListener(SLIDES.this));
                    alertDialog.show();
                } else {


                    List<String> lines = new ArrayList<String>();
                    List<String> lines2 = new ArrayList<String>();
                    List<String> lines3 = new ArrayList<String>();
                    List<String> lines4 = new ArrayList<String>();
                    // The returned list replaces lines3, which then collects column 4 below.
                    lines3 = CursorRowList.startRowList(allRows3);
                    // The loop ends only after the helper calls have moved the cursor past the
                    // last row.
                    while (!allRows3.isAfterLast()) {
                        // With the column order of the work table created below, index 0 is name,
                        // 1 teacher, 2 exercise_number and 4 database_code.
                        CursorColumnPairCollector.addColumnPair(allRows3,0,lines,2,lines2);
                        CursorUtils.readTwoColumns(allRows3,4,lines3,1,lines4);
                    }

                    AlertDialog.Builder builder = new AlertDialog.Builder(SLIDES.this);
                    builder.setTitle("ASSIGNMENTS & ACTIVITIES");

                    choices = lines.toArray( new String[0]);
                    String [] choiceValues = lines2.toArray( new String[0]);
                    String [] choicess = lines3.toArray( new String[0]);

                    String [] choicessx = lines4.toArray( new String[0]);
                    builder.setCancelable(true);
                    // Entries show the names; the listener gets the exercise numbers, teachers and
                    // codes as arrays in the same row order. Checked index 100 marks no entry when
                    // there are 100 or fewer items.
                    builder.setSingleChoiceItems(choices, 100, new TopicSelectListener2(SLIDES.this,choiceValues,choicessx,choicess));
                    builder.setNeutralButton("VIEW LESSON",new CancelDialogListener6(SLIDES.this));

                    AlertDialog dialog = builder.create();
                    dialog.show();

                }
                allRows3.close();
            }
        });
        // Same directory rule as new.pdf, applied to the database file.
        File databasePath;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            databasePath = new File(getApplicationContext().getExternalFilesDir(null) + "/TEACHER STUDSYS+ Database/work2.db");

        } else {
            databasePath = new File(StoragePathHelper.appendToStoragePath(new StringBuilder(), "/TEACHER STUDSYS+ Database/work2.db"));
        }


        String bold = "fonts/Poppins-Bold.ttf";
        Typeface boldFont = Typeface.createFromAsset(getAssets(),bold);
        // Replaces the standard bar with a custom layout; the four text views below come from it
        // and get the bold asset font.
        getSupportActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        getSupportActionBar().setCustomView(R.layout.custom_logo_final);
        TextView logo = (TextView) findViewById(R.id.grade1);
        TextView mat = (TextView) findViewById(R.id.ecdb);
        TextView file = (TextView) findViewById(R.id.ecda);
        TextView grade12 = (TextView) findViewById(R.id.grade2);
        grade12.setTypeface(boldFont);
        mat.setTypeface(boldFont);
        file.setTypeface(boldFont);
        logo.setTypeface(boldFont);

        // Creates the file if absent; the CREATE TABLE IF NOT EXISTS statements leave tables
        // already present untouched, so an existing database keeps its rows.
        database = SQLiteDatabase.openOrCreateDatabase(databasePath, null);
        database.disableWriteAheadLogging();
        database.execSQL("CREATE TABLE IF NOT EXISTS quizzz (title VARCHAR,question VARCHAR,opt1 VARCHAR,opt2 VARCHAR,opt3 VARCHAR,opt4 VARCHAR,correct VARCHAR,picture VARCHAR);");
        database.execSQL("CREATE TABLE IF NOT EXISTS scores(name VARCHAR,level VARCHAR,subject VARCHAR,topic VARCHAR,score INT,date VARCHAR);");
        database.execSQL("CREATE TABLE IF NOT EXISTS work(name VARCHAR,teacher VARCHAR,exercise_number VARCHAR,date VARCHAR,database_code VARCHAR);");
        database.execSQL("CREATE TABLE IF NOT EXISTS quizzz3 (title VARCHAR,question VARCHAR,opt1 VARCHAR,opt2 VARCHAR,opt3 VARCHAR,opt4 VARCHAR,correct VARCHAR,picture VARCHAR,answered VARCHAR,mark_image VARCHAR,name VARCHAR);");


        SharedPreferences    myexPrefs = getSharedPreferences("MyApp_Settings" + "00xbn",
                MODE_PRIVATE);

        // The stored topic selects both the lesson rows here and the activities in the tap
        // handler.
        String query3 = myexPrefs.getString("TOPIC_NAME", "");
        SharedPreferences myPrefsxs = getSharedPreferences("MyApp_Settings" + "00xbn",
                MODE_PRIVATE);
        // Missing keys fall back to "nothing", which is then shown as the grade.
        String gradezed = myPrefsxs.getString("GRADE", "nothing");
        String namezed = myPrefsxs.getString("NAME", "nothing");

        grade12.setText(   gradezed);
        AlertDialog alertDialog = new AlertDialog.Builder(SLIDES.this).create();
        alertDialog.setIcon(R.mipmap.ic_launcher);
        alertDialog.setTitle("DETAILS");
        alertDialog.setCancelable(true);





        // The returned window params are given bottom gravity and applied, so the DETAILS dialog
        // sits at the foot of the screen.
        WindowManager.LayoutParams wmlp = DialogMessageUtil.showUpperMessage( query3, Locale.UK, alertDialog);
        DialogWindowUtils.copyWindowParams(alertDialog,wmlp);
        wmlp.gravity = Gravity.BOTTOM;
        alertDialog.getWindow().setAttributes(wmlp);

        alertDialog.setButton(DialogInterface.BUTTON_POSITIVE, "CLOSE", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(final DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        alertDialog.show();
        // opt4 has text affinity (VARCHAR), so rows sort as strings: "9" comes before "10", and
        // the row with the largest opt4 text becomes pdfData[0].
        Cursor allRows2 = database.rawQuery("SELECT * FROM quizzz where title=?  order by opt4 desc", new String[]{query3});
        // No matching row leaves pdfData null, so the check below returns before any file is
        // written or speech is scheduled.
        if(allRows2.getCount()==0){
            Toast.makeText(SLIDES.this, "NO DOCUMENT DATA FOUND", Toast.LENGTH_LONG).show();
        }else{

            List<String> lines = new ArrayList<String>();
            List<String> lines2 = new ArrayList<String>();
            List<String> lines3 = new ArrayList<String>();
            List<String> lines4 = new ArrayList<String>();
            List<String> lines5 = new ArrayList<String>();
            List<String> lines6 = new ArrayList<String>();
            List<String> lines7 = new ArrayList<String>();
            // As in the tap handler, lines7 is replaced by the list the helper returns before
            // column 7 (picture) is added.
            lines7 = CursorRowList.startRowList(allRows2);
            while (!allRows2.isAfterLast()) {
                CursorColumnPairCollector.addColumnPair(allRows2,1,lines,2,lines2);

                CursorColumnPairCollector.addColumnPair(allRows2,3,lines3,4,lines4);
                CursorColumnPairCollector.addColumnPair(allRows2,5,lines5,6,lines6);
                // Of the lists filled here, only this one is used further, through pdfData.
                CursorColumnCollector.addColumnAndAdvance(allRows2,7,lines7);
            }

            choices = lines.toArray( new String[0]);
            String [] choicess = lines6.toArray( new String[0]);
            pdfData  = lines7.toArray( new String[0]);

            String [] choiceValues = lines2.toArray( new String[0]);
            String [] choicesx = lines3.toArray( new String[0]);

            String [] choicessx = lines4.toArray( new String[0]);

        }
        allRows2.close();

        if (pdfData == null) {
            return;
        }

        // An IOException while writing, including a FileNotFoundException when the directory is
        // absent, lands in the outer catch; loading is skipped but the delayed speech below is
        // still posted.
        try {
            final File file2 ;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                file2 = new File(getApplicationContext().getExternalFilesDir(null) + "/TEACHER STUDSYS+ Database/new.pdf");

            } else {
                file2 = new File(Environment.getExternalStorageDirectory() + "/TEACHER STUDSYS+ Database/new.pdf");
            }

//Converting Base64 String into PDF file
            FileOutputStream os = new FileOutputStream(file2);
            try {
                // Decodes the whole Base64 text into memory and overwrites any earlier new.pdf;
                // the stream is closed even if decoding throws.
                os.write(Base64.decode(pdfData[0], Base64.DEFAULT));
            } finally {
                try {
                    os.close();

                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            try {
                // Loading starts only after the stream is closed, so the viewer reads the complete
                // file.
                loadDocument("Agric1a.pdf");

                final File savedFile ;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    savedFile = new File(getApplicationContext().getExternalFilesDir(null) + "/TEACHER STUDSYS+ Database/new.pdf");

                } else {
                    savedFile = new File(Environment.getExternalStorageDirectory() + "/TEACHER STUDSYS+ Database/new.pdf");
                }



                try {
                    PdfReader documento = new PdfReader(String.valueOf(savedFile));
                    documento.getNumberOfPages();
                    // Page 1 text is stored under TXT so the runnable below can read it from
                    // preferences.
                    pageText = new PdfTextExtractor(documento).getTextFromPage(1).trim() + "\n";
                    SharedPreferences sharedpreferences = getSharedPreferences("MyApp_Settings" + "00xbn",
                            Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = sharedpreferences.edit();
                    // TXT holds the text of the first page. If extraction fails it is cleared, so
                    // the delayed speech reads "".
                    editor.putString("TXT", pageText);
                    // commit writes synchronously, so the value is in place before the 400 ms
                    // runnable reads it.
                    editor.commit();
                    documento.close();
                } catch (Exception e) {
                    getSharedPreferences("MyApp_Settings" + "00xbn", Context.MODE_PRIVATE)
                            .edit().putString("TXT", "").commit();
                    System.out.println(e);
                }

            } catch (Exception e) {

            }
        } catch (IOException e) {
            e.printStackTrace();
        }


        //to read the speech
        new Handler().postDelayed(new Runnable(){

            @Override
            public void run() {
                // Reads TXT at run time; if nothing was ever stored, the default empty string is
                // spoken.
                SharedPreferences    myexPrefs = getSharedPreferences("MyApp_Settings" + "00xbn",
                        MODE_PRIVATE);
                String txt = myexPrefs.getString("TXT","");
                tts.speak(txt,TextToSpeech.QUEUE_FLUSH,null);
            }
        }, 400);


    }

    @Override
    public void onInit(int status) {
        // Only on success is the UK voice requested; missing data or an unsupported locale is
        // reported with a log line and a toast.
        if(status== TextToSpeech.SUCCESS){

            int result=tts.setLanguage(Locale.UK);
            if(result==TextToSpeech.LANG_MISSING_DATA ||
                    result==TextToSpeech.LANG_NOT_SUPPORTED){
                Log.e("TTS","This Language is not supported");
                Toast.makeText(this, "This Language is not supported", Toast.LENGTH_LONG).show();
            }

        }else {

            Log.e("TTS", "Initilization Failed!");
            Toast.makeText(this, "Initilization Failed!", Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onPause() {
        super.onPause();

        // Stops speech in progress when the activity leaves the foreground; the engine is not shut
        // down, so later page changes can still speak.
        tts.stop();
    }

    @Override
    protected void onDestroy() {
        // Releases the engine and the database before the base class finishes tearing down.
        tts.shutdown();
        database.close();
        super.onDestroy();
    }
}
