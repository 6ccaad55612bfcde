/*
 * Steps through the ENGLISH PDF lessons stored in a local SQLite database one at a time, shows
 * each in a PDF viewer and reads its text aloud. On create it opens work2.db and uses the row
 * count of auto7 as an index into the ENGLISH pdf rows of work, saving that lesson name as
 * TOPIC_NAME. It then decodes the Base64 PDF from the picture column of the matching quizzz rows,
 * writes it to new.pdf, displays it and stores its first-page and full text in preferences. Each
 * page change extracts that page's text again and speaks it 400 ms later unless MODULE is
 * CHISHONA. While lessons remain, it starts AI_CONTENT_CREATOR_AUTO_PDF_VERBS after one second;
 * otherwise it clears auto7 and returns to the teacher list.
 */
package zw.co.gotronicsafrica.bursys;

import android.annotation.SuppressLint;
import android.app.ActionBar;
import android.app.AlertDialog;
import android.content.Context;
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

import app.ui.ActivitySelectListener3;
import app.ui.ActivityPickListener;
import app.ui.ErrorLogger;
import app.ui.CancelDialogListener4;
import app.ui.CursorUtils;
import app.ui.DialogMessageUtil;
import app.ui.DialogWindowUtils;
import app.ui.DismissOnClick;
import app.ui.ExerciseTypeListener;
import app.ui.PrefsWriter2;
import app.ui.SettingsClickListener2;
import app.ui.VerbsSettingsListener;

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

public class PDF_AUTO_VERBS extends AppCompatActivity implements OnPageChangeListener, OnLoadCompleteListener, TextToSpeech.OnInitListener {

    /**
     * Opened from work2.db in onCreate and closed in onDestroy; the tutor button's query relies on
     * onCreate having opened it first.
     */
    public SQLiteDatabase database;
    /**
     * Zero-based page index kept by onPageChanged, so loadPdf reopens the document at the last
     * shown page; after the third page it holds 2.
     */
    public Integer currentPage = 0;
    /**
     * Created in onCreate with this activity as its init listener; onInit picks the UK locale,
     * onPause stops speech and onDestroy shuts it down.
     */
    public TextToSpeech tts;
    public  static final int defaultIndex = 0;
    /**
     * Filled in two places: the tutor dialog sets it to work names and onCreate's quiz load sets
     * it to the question column, so whichever ran last wins.
     */
    public String[] titles;
    public Button tutorButton;
    public PDFView pdfView;
    public String topicName;
    /**
     * Text of the page to speak; onCreate fills it from page 1 and onPageChanged replaces it with
     * the current page, both trimmed and ending in a newline.
     */
    public String pageText;
    /**
     * Filled from the picture column of the quizzz rows for the current topic; stays null when no
     * row matches, and onCreate then skips writing and showing new.pdf.
     */
    public String[] base64Pdfs;
    /**
     * Kept as a field, unlike the other handlers, so onPause can cancel the delayed launch of the
     * next activity.
     */
    private final Handler launchHandler = new Handler();

    @SuppressLint("GestureBackNavigation")

    @Override

    public void onBackPressed() {
        // Back does not call super; it runs SessionCleaner.clear and then opens MY_LIST2_TEACHERS.
        SessionCleaner.clear();

        Intent t2 = new Intent(PDF_AUTO_VERBS.this, MY_LIST2_TEACHERS.class);
        startActivity(t2);


    }


    /**
     * Shows new.pdf from the app's database folder; the argument only becomes the title prefix
     * used by onPageChanged. Needs pdfView, so it must run after the views are found in onCreate.
     */
    public final void loadPdf(String context) {
        topicName = context;

        File myExternalFile ;

        // From Android 10 on, the file sits under the app-specific external files folder; below
        // that, the path comes from StoragePathHelper. onPageChanged makes the same choice.
        if (Build.VERSION.SDK_INT >=Build.VERSION_CODES.Q) {
            myExternalFile = new File(getApplicationContext().getExternalFilesDir(null) + "/TEACHER STUDSYS+ Database/new.pdf");


        } else {
            myExternalFile = new File(StoragePathHelper.appendToStoragePath(new StringBuilder(), "/TEACHER STUDSYS+ Database/new.pdf"));


        }


        PDFView.Configurator cfg = pdfView.fromFile(myExternalFile);

        // A reload starts at the last page seen rather than the first.
        cfg.defaultPage(currentPage);
        cfg.enableSwipe(true);
        cfg.password("YOUR_PDF_PASSWORD");
        cfg.swipeHorizontal(false);
        cfg.onPageChange(this);
        cfg.enableDoubletap(true);
        cfg.onLoad(this);


        cfg.scrollHandle(new DefaultScrollHandle(this));
        // This listener ends by calling the activity's own loadComplete, so the bookmark logging
        // still runs after the zoom step.
        cfg.onLoad(new OnLoadCompleteListener() {
            @Override
            public void loadComplete(int nbPages) {
                // Get the initial document width
                float documentWidth = pdfView.getOptimalPageWidth();

                // Get the available width of the PDFView
                float availableWidth = pdfView.getWidth();

                // Scale the document to fit the available width
                pdfView.zoomTo(availableWidth / documentWidth);
                // With an optimal page width of 800 and a view 1080 wide, the zoom above is 1.35;
                // loadPages then renders at that scale.
                pdfView.loadPages();
                PDF_AUTO_VERBS.this.loadComplete(nbPages);
            }
        });

        // Nothing is shown until load is called; the listeners set above fire after this.
        cfg.load();
    }






    /**
     * Walks the table of contents depth first; each level down adds one dash, so top entries log
     * with "-" and their children with "--".
     */
    public void addBookmarks(List<PdfDocument.Bookmark> bms, String prefix) {
        for (PdfDocument.Bookmark bm : bms) {
            AppController controller = AppController.instance;
            // logs the bookmark and tells whether it has children
            if (ErrorLogger.logError("%s %s, p %d", new Object[]{prefix, bm.getTitle(), bm.getPageIdx()}, "AppController", bm)) {
                addBookmarks(bm.getChildren(), prefix + "-");
            }
        }
    }

    @Override
    public void loadComplete(int nbPages) {
        // The returned metadata is not kept.
        pdfView.getDocumentMeta();

        // Starts the outline walk at one dash for the top level.
        addBookmarks(pdfView.getTableOfContents(), "-");

    }

    @Override
    public void onPageChanged(int page, int pageCount) {
        // Saved so a later loadPdf keeps the place.
        currentPage = page;
        // The viewer counts pages from 0, so the title shows page + 1; page 0 of 5 under
        // "Agric1a.pdf" gives "Agric1a.pdf 1 / 5".
        setTitle(String.format("%s %s / %s", topicName, page + 1, pageCount));

        int pagg = page + 1;
        String p = String.valueOf(pagg);


        try {
            File myExternalFile ;

            if (Build.VERSION.SDK_INT >=Build.VERSION_CODES.Q) {
                myExternalFile = new File(getApplicationContext().getExternalFilesDir(null) + "/TEACHER STUDSYS+ Database/new.pdf");


            } else {
                myExternalFile = new File(StoragePathHelper.appendToStoragePath(new StringBuilder(), "/TEACHER STUDSYS+ Database/new.pdf"));


            }




            // A separate PdfReader opens the same file only to pull out text; the viewer keeps its
            // own copy open.
            PdfReader reader = new PdfReader(myExternalFile + "");
            reader.getNumberOfPages(); // Get the number of pages

                // PdfTextExtractor counts pages from 1, which is why pagg, not page, is passed.
                pageText = new PdfTextExtractor(reader).getTextFromPage(pagg).trim() + "\n";


            // Speech runs 400 ms later and reads the pageText field when it runs, so a quicker
            // page change replaces the text before it is spoken.
            new Handler().postDelayed(new Runnable() {
                @SuppressLint("WrongConstant")
                public void run() {


                    SharedPreferences prefs67 = getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);
                    String chishona = prefs67.getString("MODULE", "nothing");

                    String upperString = chishona.toUpperCase(Locale.UK);

                    // Speaks for every MODULE except CHISHONA in any letter case; an unset MODULE
                    // gives "nothing" and speech goes ahead.
                    if (!upperString.equals("CHISHONA")) {

                       String speak = pageText;
                        // QUEUE_FLUSH cuts off whatever is still being spoken.
                        tts.speak(speak, TextToSpeech.QUEUE_FLUSH, null);



                    }


                }
            }, 400);


            // The reader can close before the delayed speech runs, because the runnable only uses
            // the extracted string.
            reader.close();
        } catch (Exception e) {

            // If opening or extracting fails, the error is printed and no speech is scheduled for
            // that page.
            System.out.println(e);
        }
    }



    @Override
    public void onCreate(Bundle t) {
        super.onCreate(t);

        setContentView(R.layout.pdf);


        pdfView = (PDFView) findViewById(R.id.pdfView);


        SharedPreferences preferencesp67 = getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);

        tutorButton = (Button) findViewById(R.id.tutor);

        // This activity is the init listener, so onInit sets the language once the engine is
        // ready.
        tts = new TextToSpeech(this, this);

        tutorButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                SharedPreferences myPrefs = getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);
                // Read at click time, not at setup, so it reflects the topic chosen later in
                // onCreate.
                String todate = myPrefs.getString("TOPIC_NAME", "");

                // Matches work rows whose database_code equals the topic; an unset TOPIC_NAME
                // gives "", so only rows with an empty code match.
                Cursor cu2 = database.rawQuery("SELECT * FROM work where database_code=?", new String[]{todate});

                if (cu2.getCount() == 0) {

                    AlertDialog.Builder builder = new AlertDialog.Builder(PDF_AUTO_VERBS.this);
                    final AlertDialog dialog = builder.create();
                    dialog.setIcon(R.mipmap.ic_launcher);
                    dialog.setTitle("DETAILS");
                    dialog.setCancelable(true);

                    WindowManager.LayoutParams lp = DialogMessageUtil.showUpperMessage(todate, Locale.UK, dialog);

                    DialogWindowUtils.copyWindowParams(dialog, lp);

                    // Set after copying the window params, so the dialog sits at the bottom of the
                    // screen.
                    lp.gravity = Gravity.BOTTOM;

                    dialog.getWindow().setAttributes(lp);

                    dialog.setButton(AlertDialog.BUTTON_POSITIVE, "CANCEL", new DismissOnClick(PDF_AUTO_VERBS.this));

                    dialog.setButton(AlertDialog.BUTTON_NEUTRAL, "ADD LESSON", new ActivityPickListener(PDF_AUTO_VERBS.this));
                    dialog.setButton(AlertDialog.BUTTON_NEGATIVE, "ADD PDF", new VerbsSettingsListener(PDF_AUTO_VERBS.this));

                    dialog.show();



                } else {

                    ArrayList<String> Name3 = new ArrayList<>();
                    ArrayList<String> class3 = new ArrayList<>();

                    ArrayList<String> folderName3 = new ArrayList<>();


                    // In the work table created below, column 0 is name, 1 teacher, 2
                    // exercise_number and 4 database_code; those are the columns gathered here.
                    ArrayList<String> dpcode2 = CursorRowList.startRowList(cu2);

                    // No line in this loop moves the cursor itself, so the loop ends only because
                    // the helper calls advance it.
                    while (!cu2 .isAfterLast()) {

                        CursorColumnPairCollector.addColumnPair(cu2, 0, Name3, 2, class3);

                        CursorUtils.readTwoColumns(cu2, 4, dpcode2, 1, folderName3);


                    }





                    AlertDialog.Builder builder = new AlertDialog.Builder(PDF_AUTO_VERBS.this);

                    String titled = todate.toUpperCase(Locale.UK);

                    builder.setTitle(titled);



                    // create a list of items for the dialog to display

                    titles = Name3.toArray(new String[Name3.size()]);

                    // classS and dbB give ExerciseTypeListener the exercise_number and teacher
                    // values at the same positions as the titles.
                    String[] classS = class3.toArray(new String[class3.size()]);

                    String[] dbA = dpcode2.toArray(new String[dpcode2.size()]);
                    String[] dbB = folderName3.toArray(new String[folderName3.size()]);

                    builder.setCancelable(true);

                    // create a listener for the dialog

                    DialogInterface.OnClickListener listener = new ExerciseTypeListener(PDF_AUTO_VERBS.this, classS, dbB);

                    // set the items and the listener for the dialog

                    builder.setSingleChoiceItems(titles, 100, listener);




                    // add a cancel button

                    builder.setNeutralButton("CANCEL", new CancelDialogListener4(PDF_AUTO_VERBS.this));
                    builder.setPositiveButton("ADD LESSON", new ActivitySelectListener3(PDF_AUTO_VERBS.this));
                       builder.setNegativeButton("ADD PDF", new SettingsClickListener2(PDF_AUTO_VERBS.this));

                    // show the dialog

                    builder.show();



                }

                // Closed after either branch, once the dialog has its own arrays.
                cu2.close();

            }
        });




        // The same folder choice as in loadPdf, here for the database file work2.db.
        File database3 ;

            if (Build.VERSION.SDK_INT >=Build.VERSION_CODES.Q) {


                database3 = new File(getApplicationContext().getExternalFilesDir(null) + "/TEACHER STUDSYS+ Database/work2.db");

        } else {
                database3 = new File(StoragePathHelper.appendToStoragePath(new StringBuilder(), "/TEACHER STUDSYS+ Database/work2.db"));


            }




        // Loading Font Face
        Typeface tfBold = Typeface.createFromAsset(getAssets(),"fonts/Poppins-Bold.ttf");


        getSupportActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        getSupportActionBar().setCustomView(R.layout.custom_logo_final);

        TextView textView145 = (TextView) findViewById(R.id.grade1);

        TextView ecdb2 = (TextView) findViewById(R.id.ecdb);
        TextView ecda2 = (TextView) findViewById(R.id.ecda);
        TextView textView1 = (TextView) findViewById(R.id.grade2);

        // Applying font
        textView1.setTypeface(tfBold);
        ecdb2.setTypeface(tfBold);
        ecda2.setTypeface(tfBold);
        textView145.setTypeface(tfBold);

        // Creates the file if it is absent; write-ahead logging is switched off right after.
        database = SQLiteDatabase.openOrCreateDatabase (database3, null);
        database.disableWriteAheadLogging();


        // Tables are made only when absent, so an existing database keeps its data and its
        // columns.
        database.execSQL("CREATE TABLE IF NOT EXISTS quizzz (title VARCHAR,question VARCHAR,opt1 VARCHAR,opt2 VARCHAR,opt3 VARCHAR,opt4 VARCHAR,correct VARCHAR,picture VARCHAR);");
        database.execSQL("CREATE TABLE IF NOT EXISTS scores(name VARCHAR,level VARCHAR,subject VARCHAR,topic VARCHAR,score INT,date VARCHAR);");

        database.execSQL("CREATE TABLE IF NOT EXISTS work(name VARCHAR,teacher VARCHAR,exercise_number VARCHAR,date VARCHAR,database_code VARCHAR);");

        database.execSQL("CREATE TABLE IF NOT EXISTS quizzz3 (title VARCHAR,question VARCHAR,opt1 VARCHAR,opt2 VARCHAR,opt3 VARCHAR,opt4 VARCHAR,correct VARCHAR,picture VARCHAR,answered VARCHAR,mark_image VARCHAR,name VARCHAR);");
        database.execSQL("CREATE TABLE IF NOT EXISTS grade(teacher VARCHAR,grade VARCHAR);");





        // Rows of auto7 are only counted here: the count is the position in the ENGLISH pdf list,
        // and deleting them all restarts at 0.
        database.execSQL("CREATE TABLE IF NOT EXISTS auto7(number VARCHAR);");

        long nm23 = DatabaseUtils.longForQuery(database, "SELECT COUNT(*) FROM auto7", null);
        int auto7 = (int) nm23;

        long nm25 = DatabaseUtils.longForQuery(database, "SELECT COUNT(*) FROM work where exercise_number='4'", null);
        int aits = (int) nm25;

        // There is no ORDER BY, so the auto7 index walks the rows in whatever order SQLite returns
        // them.
        String QUERY45 = "SELECT * FROM work where exercise_number='pdf'  and  database_code='ENGLISH'";

        Cursor n13 = database.rawQuery(QUERY45, null);

        // Runs only when an entry exists at index auto7; with three ENGLISH rows and auto7 = 3
        // this block is skipped.
        if (n13.getCount() > auto7) {

            ArrayList<String> Name3 = new ArrayList<>();

            ArrayList<String> folderName3 = CursorRowList.startRowList(n13);

            while (!n13 .isAfterLast()) {

                // Column 0 is the lesson name and column 4 its database_code, which the query
                // fixes to ENGLISH.
                CursorUtils.readTwoColumns(n13, 0, Name3, 4, folderName3);

            }

            String[] nm3 = Name3.toArray(new String[Name3.size()]);
            String[] db2A = folderName3.toArray(new String[folderName3.size()]);		  // full file name

            // With auto7 = 0 it takes the first ENGLISH pdf name; with auto7 = 2, the third.
            String passMe = nm3[auto7];

            // Shows the one-based position joined to the name, such as "2Verbs" for auto7 = 1.
            Toast.makeText(PDF_AUTO_VERBS.this, auto7+1 + passMe, Toast.LENGTH_SHORT).show();


            SharedPreferences prefs4444 = getSharedPreferences("MyApp_Settings00xbn",
                    Context.MODE_PRIVATE);

            SharedPreferences.Editor editor;
            editor = prefs4444.edit();

            // TOPIC_NAME becomes the title looked up in quizzz below and the code the tutor button
            // matches.
            editor.putString("TOPIC_NAME", passMe);

            PrefsWriter2.savePair(editor, "TOPIC_NAME2", passMe, "LEARNING", passMe);

        }

        // When the counter reaches the ENGLISH pdf count, auto7 is cleared so the sequence
        // restarts, and the user is sent back to the list.
        int englishPdfs = n13.getCount();
        n13.close();
        // Also reached when there are no ENGLISH entries at all, since 0 >= 0.
        if (auto7 >= englishPdfs) {

            Toast.makeText(PDF_AUTO_VERBS.this, "NO AVAILABLE ASSIGNMENTS WITHOUT ASSIGNMENTS...", Toast.LENGTH_LONG).show();

            // Empties the counter table, so the next run starts at the first entry.
            database.execSQL("delete from auto7");

            Intent t2 = new Intent(PDF_AUTO_VERBS.this, MY_LIST2_TEACHERS.class);
            startActivity(t2);

        } else {
        // While PDFs remain, this starts AI_CONTENT_CREATOR_AUTO_PDF_VERBS after one second.
        // Because onPause calls finish, this activity ends once that
        // one comes up.
        launchHandler.postDelayed(new Runnable() {
            public void run() {

                Intent intent67 = new Intent(PDF_AUTO_VERBS.this, AI_CONTENT_CREATOR_AUTO_PDF_VERBS.class);
                startActivity(intent67);

            }
        }, 1000);

            // LOAD QUIZZ


            SharedPreferences myPrefs = getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);

            // The lesson name picked above; it selects the quizzz rows whose title matches.
            String todate = myPrefs.getString("TOPIC_NAME", "");

            String  qz6 = myPrefs.getString("LEARNING", "");



            SharedPreferences postData2 = getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);
            String qq27 = postData2.getString("GRADE", "nothing");
            String qq34  = postData2.getString("NAME", "nothing");





            // Shows the GRADE preference, or "nothing" when it is unset.
            textView1.setText(qq27);

            getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);

            long nm =  DatabaseUtils.longForQuery(database, "SELECT COUNT(*) FROM quizzz3", null);

            String totMess = getSharedPreferences("MyApp_Settings00xbn", 0).getString("BANG", "nothing");

            // Sorting by opt4 descending makes base64Pdfs[0] the row whose opt4 sorts highest as
            // text.
            Cursor cu2 = database.rawQuery("SELECT * FROM quizzz where title=?  order by opt4 desc", new String[]{todate});

            if (cu2.getCount() == 0) {

                Toast.makeText(PDF_AUTO_VERBS.this, "NO DOCUMENT DATA FOUND", Toast.LENGTH_LONG).show();

            } else {





                ArrayList<String> titleList = new ArrayList<>();

                ArrayList<String> subjects = new ArrayList<>();
                ArrayList<String> topics = new ArrayList<>();

                ArrayList<String> opt45 = new ArrayList<>();
                ArrayList<String> bans = new ArrayList<>();
                ArrayList<String> correct = new ArrayList<>();
                ArrayList<String> folderName = CursorRowList.startRowList(cu2);

                while (!cu2.isAfterLast()) {

                    // By the quizzz schema, index 1 is question, 2 opt1, 3 opt2, 4 opt3, 5 opt4, 6
                    // correct and 7 picture; picture ends up in base64Pdfs.
                    CursorColumnPairCollector.addColumnPair(cu2, 1, titleList, 2, subjects);

                    CursorColumnPairCollector.addColumnPair(cu2, 3, topics, 4, opt45);

                    CursorColumnPairCollector.addColumnPair(cu2, 5, bans, 6, correct);

                    CursorColumnCollector.addColumnAndAdvance(cu2, 7, folderName);

                }

                // Only titles and base64Pdfs outlive this block; the other arrays are local.
                titles = titleList.toArray(new String[titleList.size()]);

                String[] subjects2 = correct.toArray(new String[correct.size()]);
                base64Pdfs = folderName.toArray(new String[folderName.size()]);
                String[] opt44 = subjects.toArray(new String[subjects.size()]);
                String[] opt45yr23 = topics.toArray(new String[topics.size()]);
                String[] opt5 = opt45.toArray(new String[opt45.size()]);

            }
            // Closed in both branches.
            cu2.close();

            // writes the first stored PDF to new.pdf, shows it and saves its text
            if (base64Pdfs != null) {
                try
                {
                    try
                    {
                        File myExternalFile ;

                        if (Build.VERSION.SDK_INT >=Build.VERSION_CODES.Q) {
                            myExternalFile = new File(getApplicationContext().getExternalFilesDir(null) + "/TEACHER STUDSYS+ Database/new.pdf");



                        } else {
                            myExternalFile = new File(Environment.getExternalStorageDirectory() + "/TEACHER STUDSYS+ Database/new.pdf");


                        }

                        // This overwrites new.pdf on each create. A missing folder throws
                        // FileNotFoundException, caught below, and then nothing is shown.
                        FileOutputStream fos = new FileOutputStream(myExternalFile);
                        byte[] data2;


                        try {
                            // Malformed Base64 throws IllegalArgumentException, caught with the
                            // IOException below, and then nothing is shown.
                            data2 = Base64.decode(base64Pdfs[0], Base64.DEFAULT);

                            // The decoded bytes replace the file's content; the finally closes the
                            // stream even when decoding throws.
                            fos.write(data2);
                        } finally {
                            try {
                                fos.close();
                            } catch (IOException ioe) {
                                ioe.printStackTrace();
                            }
                        }


                        // Only exceptions from loadPdf reach the empty catch below and are
                        // dropped; a failing loadPdf also skips the text extraction.
                        try
                        {
                            // The argument is only the title prefix; the file shown is the new.pdf
                            // just written.
                            loadPdf("Agric1a.pdf");


                            try {
                                File myExternalFile2;

                                if (Build.VERSION.SDK_INT >=Build.VERSION_CODES.Q) {
                                    myExternalFile2 = new File(getApplicationContext().getExternalFilesDir(null) + "/TEACHER STUDSYS+ Database/new.pdf");



                                } else {
                                    myExternalFile2 = new File(Environment.getExternalStorageDirectory() + "/TEACHER STUDSYS+ Database/new.pdf");


                                }

                                PdfReader reader = new PdfReader(myExternalFile2 + "");
                                int n = reader.getNumberOfPages(); // Get the number of pages
                                StringBuilder  fullTextContent = new StringBuilder();
                                // Pages run from 1 to n; in DAT each page's text is followed by a
                                // blank line.
                                for (int i = 1; i <= n; i++) {

                                    StringBuilder sb = new StringBuilder();
                                    sb.append(new PdfTextExtractor(reader).getTextFromPage(i));
                                    sb.append("\n\n");
                                    fullTextContent.append(sb);

                                }

                                // TXT holds only page 1, trimmed and ending in a newline; the
                                // delayed speech below reads it back from preferences.
                                pageText = new PdfTextExtractor(reader).getTextFromPage(1).trim() + "\n";




                                SharedPreferences preferences26 = getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);
                                SharedPreferences.Editor editor26 = preferences26.edit();

                                editor26.putString("TXT", pageText);
                                editor26.putString("DAT", fullTextContent.toString());

                                // commit stores both values before returning, so TXT is in place
                                // before the speech runs 400 ms later.
                                editor26.commit();

                                reader.close();
                            } catch (Exception e) {
                                System.out.println(e);
                            }



                        }

                        catch (Exception e)
                        {


                        }

                    } catch (IOException | IllegalArgumentException e) {
                        // Errors from creating the file or decoding the Base64 end here, and
                        // new.pdf is not shown.
                        e.printStackTrace();
                    }

                } catch (Throwable e) {
                    throw e;
                }
            }




            //TO SPEAK AUTOMATICALLY INTERNALLY
            new Handler().postDelayed(new Runnable() {
                @SuppressLint("WrongConstant")
                public void run() {

                    SharedPreferences myPrefs = getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);
                    // Speaks the TXT preference, not pageText; pageText is still null in this
                    // fresh activity unless extraction succeeded, so it acts as a guard.
                    String todate = myPrefs.getString("TXT", "");

                    SharedPreferences prefs67 = getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);
                    String chishona = prefs67.getString("MODULE", "nothing");

                    String upperString = chishona.toUpperCase(Locale.UK);

                    if (!upperString.equals("CHISHONA") && pageText != null) {

                        String speak = todate;
                        tts.speak(speak, TextToSpeech.QUEUE_FLUSH, null);



                    }


                }
            }, 400);

        }

    }


    @Override
    public void onInit(int status) {

        // The language is set only after a successful init; a failed init just logs and shows a
        // toast.
        if (status == TextToSpeech.SUCCESS) {

            int result = tts.setLanguage(Locale.UK);

            // Absent voice data and an unsupported language both only warn; later speak calls
            // still go ahead.
            if (result == TextToSpeech.LANG_MISSING_DATA || result == TextToSpeech.LANG_NOT_SUPPORTED) {


                Log.e("TTS", "This Language is not supported");

                Toast.makeText(this,"This Language is not supported",Toast.LENGTH_LONG).show();


            }

        }  else {

            Log.e("TTS", "Initilization Failed!");

            Toast.makeText(this,"Initilization Failed!",Toast.LENGTH_LONG).show();

        }
    }


    @Override
    protected void onDestroy() {
        // Releases the speech engine and the database, both opened in onCreate.
        tts.shutdown();
        database.close();
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        tts.stop();
        // Drops a pending launch of the next activity; the 400 ms speech posts use their own
        // handlers and are not removed here.
        launchHandler.removeCallbacksAndMessages(null);
        // Finishing on every pause means starting the next activity also ends this screen; a pause
        // before the one-second delay means the next activity never starts.
        finish();



    }

}
