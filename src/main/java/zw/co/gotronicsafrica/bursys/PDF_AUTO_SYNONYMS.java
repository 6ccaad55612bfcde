/*
 * Shows a PDF kept as Base64 text in the quizzz table, reads it aloud and steps through the
 * ENGLISH pdf lessons one visit at a time. onCreate opens work2.db and creates its tables if
 * absent. It then uses the auto12 row count to pick the next ENGLISH pdf row of the work table and
 * store its name as TOPIC_NAME. When no rows remain, it clears auto12 and returns to the teacher
 * list. Otherwise it schedules the content creator screen, decodes the topic's stored document
 * into new.pdf, loads it into the viewer, saves its text to the TXT and DAT preferences and speaks
 * the first page. onPageChanged re-reads new.pdf for each page shown; onPause stops speech,
 * cancels the launch and finishes, and onDestroy releases the speech engine and the database.
 */
package zw.co.gotronicsafrica.bursys;

import com.shockwave.pdfium.PdfDocument;
import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener;
import com.github.barteksc.pdfviewer.listener.OnPageChangeListener;
import com.github.barteksc.pdfviewer.scroll.DefaultScrollHandle;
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

import app.ui.OpenSettingsListener;
import app.ui.ExerciseRouter;
import app.ui.PdfSynonymsCancelListener;
import app.ui.ActivitySelectListener;
import app.ui.CursorUtils;
import app.ui.ErrorLogger;
import app.ui.DialogMessageUtil;
import app.ui.DialogWindowUtils;
import app.ui.SettingsLaunchListener;
import app.ui.SynonymsDismissListener;
import app.ui.ActivityChooserListener7;
import app.ui.PrefsWriter2;

import app.ui.SqlQueryHelper;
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

/**
 * Acts as its own page-change, load-complete and speech-init listener, so the viewer and the
 * TextToSpeech engine call back into onPageChanged, loadComplete and onInit below.
 */
public class PDF_AUTO_SYNONYMS extends AppCompatActivity implements OnPageChangeListener, OnLoadCompleteListener, TextToSpeech.OnInitListener
{
    /**
     * Found in onCreate; loadPdf and its load callback use it, so it must be set before loadPdf
     * runs.
     */
    public com.github.barteksc.pdfviewer.PDFView pdfView;
    /**
     * Zero-based page last reported by the viewer; loadPdf opens the document at this page and
     * onPageChanged updates it.
     */
    public Integer pageNumber = 0;
    /**
     * Used only to build the title bar text in onPageChanged; it is not the file that gets opened.
     */
    public String pdfTitle;
    /**
     * Opened on work2.db in onCreate, queried again by the button handler, and closed in
     * onDestroy.
     */
    public SQLiteDatabase db;
    /**
     * Holds the first-column titles of the latest query; topics is set to this same array, not to
     * a copy.
     */
    public String [] UK;
    public String[] topics;
    /**
     * Picture column values of the topic's quizzz rows; it stays null when the topic has no rows,
     * and the writePdf block checks for that before decoding entry 0.
     */
    public String [] pictures;
    /**
     * Created in onCreate with this activity as the init listener, so onInit picks the speech
     * language before the first speak call can succeed.
     */
    public TextToSpeech tts;
    /**
     * Kept separate from the throwaway handlers below so onPause can cancel just the pending
     * content creator launch.
     */
    private final Handler launchHandler = new Handler();
    public Button upgrade;
    public static final int DEFAULT_INDEX = 0;

    @SuppressLint("GestureBackNavigation")
    @Override
    public void onBackPressed()
    {
        // super is not called, so back does not end this screen itself; it ends because onPause
        // calls finish once the teacher list covers it.
        SessionCleaner.clear();
        startActivity(new Intent(PDF_AUTO_SYNONYMS.this, ( MY_LIST2_TEACHERS.class)));
    }

    /**
     * Always opens new.pdf in the app's database folder, whatever pdfName is; the argument only
     * becomes pdfTitle for the title bar.
     */
    public final void loadPdf(String pdfName) {
        pdfTitle = pdfName;
        File photo;

        // From Android 10 the app-specific external folder is used; older versions build the path
        // through StoragePathHelper.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            photo = new File(getApplicationContext().getExternalFilesDir(null) + "/TEACHER STUDSYS+ Database/"
                    + "new.pdf");
        } else {
            photo = new File(StoragePathHelper.appendToStoragePath(
                    new StringBuilder(), "/TEACHER STUDSYS+ Database/new.pdf"));
        }


        PDFView.Configurator configurator = pdfView.fromFile(photo);
        configurator.defaultPage(pageNumber);
        configurator.enableSwipe(true);
        configurator.password("YOUR_PDF_PASSWORD");
        configurator.swipeHorizontal(false);
        // Registering this activity makes the viewer call onPageChanged, which updates the title
        // and speaks the page.
        configurator.onPageChange(this);
        configurator.enableDoubletap(true);
        configurator.onLoad(this);
        configurator.scrollHandle(new DefaultScrollHandle(this));
        // The listener given last calls this class's loadComplete itself after zooming, so the
        // outline is still logged.
        configurator.onLoad(new OnLoadCompleteListener() {
                    @Override
                    public void loadComplete(int i) {

                        float pageFitWidth =  pdfView.getOptimalPageWidth();

                        // Set the zoom level
                        float defaultZOOM =pdfView.getWidth();
                        // Zooms so a page fills the view width: a 1080 px wide view with a
                        // page-fit width of 900 gives a zoom of 1.2.
                        pdfView.zoomTo(defaultZOOM /pageFitWidth);
                        pdfView.loadPages();
                        PDF_AUTO_SYNONYMS.this.loadComplete(i);
                    }
                });
        configurator.load();
    }

    /**
     * Each nesting level adds one dash to the prefix. It only descends into bo.getChildren() when logBookmark
     * returns true.
     */
    public void listOutline(List<PdfDocument.Bookmark> toc, String sep) {

        for (PdfDocument.Bookmark bo : toc) {
            AppController controller = AppController.instance;
            if (ErrorLogger.logError("%s %s, p %d", new Object[]{sep, bo.getTitle(), bo.getPageIdx()}, "AppController", bo)) {
                listOutline(bo.getChildren(), sep + "-");
            }
        }
    }




    @Override
    public void loadComplete(int nbPages)
    {

        pdfView.getDocumentMeta();



        // Starts the outline walk with a single dash, so top-level bookmarks are logged with "-"
        // and their children with "--".
        listOutline(pdfView.getTableOfContents(), "-");

    }
    /**
     * Called when page is changed
     * @param page the selected page
     * @param pagCount document page count
     */

    public String pageText;


    /**
     * Re-parses new.pdf on every page change, so text extraction cost is paid once per page turn.
     */
    @Override
    public void onPageChanged(int page, int pagCount)
    {
        pageNumber = page;

        // The viewer's page is zero-based, so page 0 of a 5-page document shows as "Agric1a.pdf 1
        // / 5".
        setTitle(String.format("%s %s / %s", pdfTitle, page + 1, pagCount));

        File photo;
        String eh=String.valueOf(page+1);



        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            photo = new File(getApplicationContext().getExternalFilesDir(null) + "/TEACHER STUDSYS+ Database/"
                    + "new.pdf");
        } else {
            photo = new File(StoragePathHelper.appendToStoragePath(
                    new StringBuilder(), "/TEACHER STUDSYS+ Database/new.pdf"));
        }



        PdfReader reader = null;
        try {
            reader = new PdfReader(String.valueOf(photo));
            reader.getNumberOfPages();
            // PdfTextExtractor counts pages from 1, hence page + 1; the text is trimmed and given
            // one trailing newline before being spoken.
            pageText=new PdfTextExtractor(reader).getTextFromPage(page + 1).trim() + "\n"; //Extracting the content from the different pages
            // Speech waits 400 ms; the Runnable reads the pageText field when it runs, so a later
            // page change can replace the text first.
            new Handler().postDelayed(new Runnable()
            {
                @Override
                public void run()
                {
                    SharedPreferences prefs7= getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);
                    String ccv=prefs7.getString("MODULE", "nothing").toUpperCase(Locale.UK);
                    // MODULE is upper-cased with the UK locale, so any casing of chishona turns
                    // speech off; a missing key gives NOTHING, which still speaks.
                    if(!ccv.equals("CHISHONA"))
                    {
                        // QUEUE_FLUSH drops any speech still playing, so fast paging speaks only
                        // the newest page.
                        tts.speak(pageText, TextToSpeech.QUEUE_FLUSH, null);
                    }

                }
            }, 400);

            // The reader is closed right after extraction; the delayed speech uses only the
            // already extracted string.
            reader.close();
        } catch (Exception e) {
            System.out.println(e);
            if (reader != null) {
                reader.close();
            }
        }
    }

    /**
     * Order matters here: the views and tts are set up first, the database next, and only then the
     * auto12 check that may leave the screen or schedule the next one.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pdf);

        pdfView = findViewById(R.id.pdfView);

        getSupportActionBar().setDisplayOptions(16);
        getSupportActionBar().setCustomView(R.layout.custom_logo_final);
        TextView toolBarTTitle  =  findViewById(R.id.grade1);
        TextView toolBarIni = findViewById(R.id.ecdb);
        TextView toolBarName =  findViewById(R.id.ecda);
        TextView grande =  findViewById(R.id.grade2);
        SharedPreferences prefs7 = PDF_AUTO_SYNONYMS.this.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);

        upgrade = findViewById(R.id.tutor);
        // Passing this as listener makes onInit run once the engine is ready; until then speak
        // calls have no effect.
        tts = new TextToSpeech(this,this);

        upgrade.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {

                String tt ;
                final AlertDialog.Builder myDialog = new AlertDialog.Builder(PDF_AUTO_SYNONYMS.this);
                final AlertDialog MyDialog2 = new AlertDialog.Builder(PDF_AUTO_SYNONYMS.this).create();
                SharedPreferences prefs7 = PDF_AUTO_SYNONYMS.this.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);

                tt = prefs7.getString("TOPIC_NAME", "");
                // Lists the work rows whose database_code equals the saved TOPIC_NAME; a missing
                // key gives an empty string and normally no rows.
                Cursor csr = db.rawQuery("SELECT * FROM work where database_code=?", new String[]{tt});

                // With no matching rows, a bottom-aligned dialog offers cancel, add lesson or add
                // PDF instead of a list.
                if(csr.getCount()==0)
                {
                    MyDialog2.setIcon(R.mipmap.ic_launcher);
                    MyDialog2.setTitle("DETAILS");
                    MyDialog2.setCancelable(true);


                    WindowManager.LayoutParams myWindowAttributes = DialogMessageUtil.showUpperMessage(tt, Locale.UK, MyDialog2);
                    DialogWindowUtils.copyWindowParams(MyDialog2, myWindowAttributes);
                    myWindowAttributes.gravity = Gravity.BOTTOM;
                    MyDialog2.getWindow().setAttributes(myWindowAttributes);
                    MyDialog2.setButton(AlertDialog.BUTTON_POSITIVE,"CANCEL", new SynonymsDismissListener(PDF_AUTO_SYNONYMS.this));


                    MyDialog2.setButton(AlertDialog.BUTTON_NEUTRAL, "ADD LESSON", new ActivityChooserListener7(PDF_AUTO_SYNONYMS.this));
                    MyDialog2.setButton(AlertDialog.BUTTON_NEGATIVE, "ADD PDF", new OpenSettingsListener(PDF_AUTO_SYNONYMS.this));

                    MyDialog2.show();


                }

                else
                {
                    List<String> telephones = new ArrayList<String>();
                    List<String> telephones5= new ArrayList<String>();
                    List<String> telephones6= new ArrayList<String>();
                    List<String> telephones7=CursorRowList.startRowList(csr);

                    // The loop ends only when the cursor passes the last row, and only the helper
                    // calls move it, so each pass must advance it.
                    while (!csr.isAfterLast()){
                        CursorColumnPairCollector.addColumnPair(csr, 0, telephones, 2, telephones5);
                        CursorUtils.readTwoColumns(csr, 4, telephones7, 1,  telephones6);
                    }

                    myDialog.setTitle(tt.toUpperCase(Locale.UK));
                    // Dialog items come from column 0, while columns 2 and 1 are handed in
                    // parallel to ExerciseRouter, so index i in each array refers to the same row.
                    UK=telephones.toArray(new String[telephones.size()]);
                    topics = UK;
                    String[] UK2=telephones5.toArray(new String[telephones5.size()]);
                    String[] UK9=telephones7.toArray(new String[telephones7.size()]);
                    String[] UK5=telephones6.toArray(new String[telephones6.size()]);
                    myDialog.setCancelable(true);
                    myDialog.setSingleChoiceItems(UK, 100, new ExerciseRouter(PDF_AUTO_SYNONYMS.this,UK2,UK5));
                    myDialog.setNeutralButton("CANCEL", new PdfSynonymsCancelListener(PDF_AUTO_SYNONYMS.this));
                    myDialog.setPositiveButton("ADD LESSON", new ActivitySelectListener(PDF_AUTO_SYNONYMS.this));


                    myDialog.setNegativeButton("ADD PDF", new SettingsLaunchListener(PDF_AUTO_SYNONYMS.this));


                    myDialog.show();


                }
                // Closed after either branch, since both dialogs keep only the copied arrays and
                // not the cursor.
                csr.close();




            }
        });



        // Same folder as new.pdf, so the lesson database and the decoded document live side by
        // side.
        File photo;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            photo = new File(getApplicationContext().getExternalFilesDir(null) + "/TEACHER STUDSYS+ Database/"
                    + "work2.db");
        } else {
            photo = new File(StoragePathHelper
                    .appendToStoragePath(new StringBuilder(), "/TEACHER STUDSYS+ Database/work2.db"));
        }





        Typeface font2 = Typeface.createFromAsset(getAssets(), "fonts/Poppins-Bold.ttf");




        grande.setTypeface(font2);

        toolBarIni.setTypeface(font2);
        toolBarName.setTypeface(font2);
        toolBarTTitle.setTypeface(font2);
        // openOrCreateDatabase creates work2.db when absent; the CREATE TABLE IF NOT EXISTS
        // statements then make sure every later query finds its table.
        db = SQLiteDatabase.openOrCreateDatabase(photo, null);

        db.disableWriteAheadLogging();


        // quizzz columns in order are title, question, opt1 to opt4, correct, picture, so index 7
        // read below is the picture column.
        db.execSQL("CREATE TABLE IF NOT EXISTS quizzz " + "(" + "title" + " VARCHAR" + "," + "question" + " VARCHAR" + "," + "opt1"
                + " VARCHAR" + "," + "opt2" + " VARCHAR" + "," + "opt3" + " VARCHAR" + "," + "opt4" + " VARCHAR" + "," + "correct"
                + " VARCHAR" + "," + "picture"
                + " VARCHAR" + ");");

        db.execSQL("CREATE TABLE IF NOT EXISTS scores" + "("
                + "name" + " VARCHAR" + ","
                + "level" + " VARCHAR" + ","
                + "subject" + " VARCHAR" + ","
                + "topic" + " VARCHAR" + ","
                + "score" + " INT" + ","
                + "date" + " VARCHAR" + ");");

        db.execSQL("CREATE TABLE IF NOT EXISTS work" + "("
                + "name" + " VARCHAR" + ","
                + "teacher" + " VARCHAR" + ","
                + "exercise_number" + " VARCHAR" + ","
                + "date" + " VARCHAR" + ","
                + "database_code" + " VARCHAR" + ");");

        db.execSQL("CREATE TABLE IF NOT EXISTS quizzz3 " + "(" + "title" + " VARCHAR" + "," + "question" + " VARCHAR" + "," + "opt1"
                + " VARCHAR" + "," + "opt2" + " VARCHAR" + "," + "opt3" + " VARCHAR" + "," + "opt4" + " VARCHAR" + "," + "correct"
                + " VARCHAR" + "," + "picture"
                + " VARCHAR" + ","+ "answered"
                + " VARCHAR" + ","+"mark_image"+" VARCHAR,name VARCHAR" + ");");

        db.execSQL("CREATE TABLE IF NOT EXISTS grade"
                + "(" + "teacher" + " VARCHAR" + ","
                + "grade" + " VARCHAR" + ");");


        db.execSQL("CREATE TABLE IF NOT EXISTS auto12"
                + "(" + "number" + " VARCHAR" + ");");
        // count4 is the number of auto12 rows. The check further down compares it with the
        // ENGLISH pdf rows.
        long tTitle4 = DatabaseUtils.longForQuery(this.db, "SELECT COUNT(*) FROM auto12", null);
        int count4 = (int) tTitle4;

        long tTitle6 = DatabaseUtils.longForQuery(this.db, "SELECT COUNT(*) FROM work where exercise_number='4'", null);
        int count6 = (int) tTitle6;

        // The ENGLISH pdf work rows are the lessons to step through; their count is compared with
        // count4 both here and after the branch.
        Cursor c5 = db.rawQuery("SELECT * FROM work where exercise_number='pdf'  and  database_code='ENGLISH'", null);

        // No pick is made once auto12 has caught up: with 3 ENGLISH pdf rows and count4 equal to
        // 3, this branch is skipped and the reset below runs.
        if(c5.getCount()<=count4)
        {

        }
        else
        {
            List<String> th = new ArrayList<String>();
            List<String> th2;
            th2=CursorRowList.startRowList(c5);

            while (!c5.isAfterLast())
            {
                // Column 0 of work is name and column 4 is database_code, so th gathers the lesson
                // names in query order.
                CursorUtils.readTwoColumns(c5, 0, th, 4, th2);
            }

            String[] UK9=th.toArray(new String[th.size()]);
            String[] UK7=th2.toArray(new String[th2.size()]);

            int spin = count4;

            // Picks the name at index count4, so each stored auto12 row moves the choice one
            // row further.
            String named=UK9[spin];
            String named1=UK9[spin];


            // The toast shows the index run straight into the name, so index 1 and name Verbs
            // appear as "1Verbs".
            Toast.makeText(this,  spin+""+named, Toast.LENGTH_SHORT).show();

            SharedPreferences.Editor topic1 = PDF_AUTO_SYNONYMS.this.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE).edit();

            topic1.putString("TOPIC_NAME",named);
            // The chosen name is stored under TOPIC_NAME, TOPIC_NAME2 and LEARNING; the quizzz
            // lookup below reads it back from TOPIC_NAME.
            PrefsWriter2.savePair(topic1, "TOPIC_NAME2", named, "LEARNING", named);
        }
        // Read before closing c5, since the reset check below needs it.
        int englishPdfs = c5.getCount();
        c5.close();

        // Once auto12 holds at least as many rows as there are ENGLISH pdf work rows, the counter
        // is cleared so the next visit starts from the beginning again, and the user is sent back
        // to the teacher list.
        if(count4>=englishPdfs)
        {
            Toast.makeText(this,  "NO AVAILABLE ASSIGNMENTS WITHOUT ASSIGNMENTS...", Toast.LENGTH_LONG).show();
            // Emptying auto12 drops count4 back to 0 for the next visit, so the first ENGLISH pdf
            // row is picked again.
            db.execSQL("delete from auto12");
            Intent i = new Intent(PDF_AUTO_SYNONYMS.this, ( MY_LIST2_TEACHERS.class));
            startActivity(i);
        }

        else {
        // While PDFs remain, starts the content creator one second after creation.
        // Since onPause finishes this activity, this screen closes when that one appears.
        launchHandler.postDelayed(new Runnable()
        {
            @Override
            public void run()
            {
                // Runs only if onPause has not cancelled it within the second.
                Intent i = new Intent(PDF_AUTO_SYNONYMS.this, AI_CONTENT_CREATOR_AUTO_PDF_SYNONYMS.class);
                startActivity(i);

            }

        }, 1000);

            SharedPreferences prefs = PDF_AUTO_SYNONYMS.this.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);

            // Reads back the topic name picked above; if none was picked, the quizzz query below
            // most likely finds no rows.
            String named= prefs.getString("TOPIC_NAME", "");
            prefs.getString("LEARNING", "");
            SharedPreferences prefs2 = PDF_AUTO_SYNONYMS.this.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);
            String grade = prefs2.getString("GRADE", "nothing");
            String namme = prefs2.getString("NAME", "nothing");
            // Shows the stored GRADE in the custom toolbar; a missing key shows the text nothing.
            grande.setText(grade);


            SharedPreferences prefs112 = PDF_AUTO_SYNONYMS.this.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);
            long tTitle = DatabaseUtils.longForQuery(this.db, "SELECT COUNT(*) FROM quizzz3", null);
            int counting = (int) tTitle;

            String ops=prefs112.getString("BANG", "nothing");

            // Sorting on opt4 descending makes pictures[0] come from the row whose opt4 sorts
            // highest as text, since the column is VARCHAR.
            Cursor c = db.rawQuery("SELECT * FROM quizzz where title=?  order by opt4 desc", new String[]{named});
            if(c.getCount()==0)
            {
                Toast.makeText(this,  "NO DOCUMENT DATA FOUND", Toast.LENGTH_LONG).show();
            }
            else
            {

                List<String> telephones = new ArrayList<String>();
                List<String> telephones5= new ArrayList<String>();
                List<String> telephones2 = new ArrayList<String>();
                List<String> telephones3 = new ArrayList<String>();
                List<String> telephones4 = new ArrayList<String>();
                List<String> telephones6 = new ArrayList<String>();
                List<String> telephones7=CursorRowList.startRowList(c);


                // Each pass reads columns 1 to 7 of one row; the last helper's name says it also
                // moves the cursor, which lets the loop reach its end.
                while (!c.isAfterLast()){
                    CursorColumnPairCollector.addColumnPair(c, 1, telephones, 2, telephones5);
                    CursorColumnPairCollector.addColumnPair(c, 3, telephones2, 4, telephones3);
                    CursorColumnPairCollector.addColumnPair(c, 5, telephones4, 6, telephones6);
                    CursorColumnCollector.addColumnAndAdvance(c, 7, telephones7);
                }
                UK=telephones.toArray(new String[telephones.size()]);
                topics = UK;
                String[] UK2=telephones5.toArray(new String[telephones5.size()]);
                String[] UK5=telephones2.toArray(new String[telephones2.size()]);
                String[] UK6=telephones3.toArray(new String[telephones3.size()]);
                String[] UK9=telephones6.toArray(new String[telephones6.size()]);
                // Only pictures is kept from these arrays; it feeds the Base64 decode below.
                pictures=telephones7.toArray(new String[telephones7.size()]);
            }
            c.close();

            // Leaving this block early skips writing and loading the PDF. The delayed speech after
            // it still runs, but speaks nothing then: pageText is set only by this run's reading.
            writePdf:
            {
                // Nothing to write when the topic has no document rows
                if (pictures == null) {
                    break writePdf;
                }
                File stream = null;
                try {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        stream = new File(getApplicationContext().getExternalFilesDir(null) + "/TEACHER STUDSYS+ Database/"
                                + "new.pdf");
                    } else {
                        stream = new File(Environment.getExternalStorageDirectory() + "/TEACHER STUDSYS+ Database/" + "new.pdf");
                    }
                    // FileOutputStream replaces any earlier new.pdf, so the viewer and the readers
                    // below see this topic's document.
                    FileOutputStream stream22= new FileOutputStream(stream);

                    try {
                        // Base64.decode throws IllegalArgumentException on malformed input; the
                        // outer catch then leaves the block before a broken file is loaded.
                        stream22.write(Base64.decode(pictures[0], Base64.DEFAULT));
                    } finally {
                        try {
                            stream22.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }

                } catch (IOException | IllegalArgumentException e1) {
                    e1.printStackTrace();
                    // Without this break the code would load and parse a file that failed to
                    // write.
                    break writePdf;
                }

                try {

                    String s = "Agric1a.pdf";
                    // The name only sets the title bar text; the viewer opens the new.pdf just
                    // written.
                    loadPdf(s);


                    File photoA = null;
                    PdfReader reader = null;
                    try {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                            photoA = new File(getApplicationContext().getExternalFilesDir(null) + "/TEACHER STUDSYS+ Database/"
                                    + "new.pdf");
                        } else {
                            photoA = new File(Environment.getExternalStorageDirectory() + "/TEACHER STUDSYS+ Database/" +"new.pdf");
                        }

                        // A separate reader is used for extraction because the viewer renders
                        // through its own library and exposes no text.
                        reader = new PdfReader(String.valueOf(photoA));
                        int n = reader.getNumberOfPages();
                        StringBuilder parsedText=new StringBuilder();;
                        // Pages run from 1 to n inclusive, each followed by a blank line, so a
                        // 3-page file gives page1, blank line, page2, blank line, page3, blank
                        // line.
                        for(int i2=1;i2<=n;i2++)
                        {
                            parsedText.append(new PdfTextExtractor(reader).getTextFromPage(i2));
                            parsedText.append("\n\n");
                        }


                        // Only page 1 goes to TXT, trimmed and ended with one newline, matching
                        // the text onPageChanged speaks for the first page.
                        pageText=new PdfTextExtractor(reader).getTextFromPage(1).trim() + "\n";

                        SharedPreferences book= getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);
                        SharedPreferences.Editor ee = book.edit();
                        ee.putString("TXT",pageText);
                        ee.putString("DAT", parsedText.toString());
                        // commit writes before returning, so TXT and DAT are stored before the
                        // delayed speech below reads TXT.
                        ee.commit();



                        reader.close();
                    } catch (Exception e) {
                        System.out.println(e);
                        if (reader != null) {
                            reader.close();
                        }
                    }
                }catch (Exception ignored){
                }
            }
            // Reads TXT back from preferences rather than from a field, and speaks it only when
            // this run stored it (pageText is set then).
            new Handler().postDelayed(new Runnable()
            {
                @Override
                public void run()
                {
                    SharedPreferences book= getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);
                    String od=book.getString("TXT", "");
                    SharedPreferences prefs7= getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);
                    String ccv=prefs7.getString("MODULE", "nothing").toUpperCase(Locale.UK);
                    if(!ccv.equals("CHISHONA") && pageText != null)
                    {
                        // Speaks the stored TXT rather than pageText itself, flushing anything
                        // already queued by the viewer's page callback.
                        tts.speak(od, TextToSpeech.QUEUE_FLUSH, null);
                    }
                }

            }, 400);
        }

    }


    /**
     * Chooses UK English for all speech; on success with a supported language it returns quietly,
     * and every other outcome is logged and shown as a toast.
     */
    @Override
    public void onInit(int i) {
        String ET = null;
        if (i == TextToSpeech.SUCCESS)
        {

            int result = tts.setLanguage(Locale.UK);

            if (result == TextToSpeech.LANG_MISSING_DATA
                    || result == TextToSpeech.LANG_NOT_SUPPORTED)
            {
                ET = "This Language is not supported";
            }
            else
            {
                // The language is usable, so no message is needed.
                return;
            }


        }


        else
        {
            ET = "Initilization Failed!";
        }
        // ET is always set here, because only the supported-language path returns early.
        Log.e("TTS", ET);
        Toast.makeText(this,ET, Toast.LENGTH_LONG).show();
    }


    /**
     * Runs whenever another screen covers this one, including the content creator launched from
     * onCreate.
     */
    @Override
    public void onPause()
    {
        super.onPause();
        tts.stop();
        // Cancels only the content creator launch; speech Runnables posted on the other handlers
        // are not removed here.
        launchHandler.removeCallbacksAndMessages(null);

        // Finishing here keeps this screen out of the back stack, so returning never shows a stale
        // document.
        finish();
    }

    @Override
    protected void onDestroy()
    {
        // Releases the speech engine and closes the database opened in onCreate before the base
        // class tears down the activity.
        tts.shutdown();
        db.close();
        super.onDestroy();
    }

}
