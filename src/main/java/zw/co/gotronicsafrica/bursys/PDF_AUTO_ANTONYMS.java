/*
 * Picks the next ENGLISH PDF lesson from a local SQLite file, turns that lesson's stored Base64
 * data into a PDF on disk, shows it in a PDF viewer and reads page text aloud. onCreate opens
 * work2.db and uses the row count of auto10 as a position among the ENGLISH 'pdf' rows of work;
 * the row at that position becomes TOPIC_NAME in the shared preferences. When no row is left,
 * onCreate empties auto10 and opens the teacher list instead. Otherwise it decodes the picture
 * column of the top quiz row for that topic into new.pdf, stores the extracted text as TXT and
 * DAT, and schedules AiQuestionActivity one second later. Each page change extracts that page's
 * text again and speaks it unless the module is ChiShona. onPause stops speech, cancels the
 * pending launch and finishes, and onDestroy releases the speech engine and the database.
 */
package zw.co.gotronicsafrica.bursys;

import com.shockwave.pdfium.PdfDocument;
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

import app.ui.AiQuestionActivity;
import app.ui.AntonymsSettingsListener;
import app.ui.ActivityChooserListener4;
import app.ui.ActivityPickerListener6;
import app.ui.CancelClickListener6;
import app.ui.CursorUtils;
import app.ui.DialogMessageUtil;
import app.ui.DialogWindowUtils;
import app.ui.DismissListener2;
import app.ui.ExerciseSelectListener4;
import app.ui.PdfAutoAntonymsSettingsListener;
import app.ui.PrefsWriter2;

import app.ui2.CursorColumnCollector;
import app.ui2.CursorColumnPairCollector;
import app.ui2.CursorRowList;

import com.lowagie.text.pdf.PdfReader;
import com.lowagie.text.pdf.parser.PdfTextExtractor;

import com.github.barteksc.pdfviewer.PDFView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import zw.co.gotronicsafrica.studsys66666.R;

/**
 * The activity is its own page-change, load-complete and TextToSpeech init listener, so the viewer
 * and the speech engine call back into the methods below.
 */
public class PDF_AUTO_ANTONYMS extends AppCompatActivity implements OnPageChangeListener, OnLoadCompleteListener, TextToSpeech.OnInitListener   {

      public PDFView pdfView;
      /**
       * Overwritten both by the quiz load in onCreate (question column) and by each tutor dialog
       * (column 0 of the matching work rows).
       */
      public String[] choices;
      /**
       * Column 7 of the matching quiz rows. Only element 0 is read, as the Base64 source of
       * new.pdf, and the field stays null when no quiz row matched.
       */
      public String[] pictures;
      /**
       * Set by loadPdf from its argument and used only as the label in front of the page numbers
       * in the title.
       */
      public String topic;
      /**
       * Text of the page extracted last. The delayed speech runnables read this field when they
       * run, not when they are posted.
       */
      public String pageText;
      public Button tutorButton;
      /**
       * Zero-based page last reported by the viewer; loadPdf opens the document at this page, so a
       * reload keeps the reader's place.
       */
      public Integer currentPage = 0;
      /**
       * Opened near the end of onCreate and closed in onDestroy. The tutor button queries it,
       * which works because clicks can only arrive after onCreate has returned.
       */
      public SQLiteDatabase database;
      public TextToSpeech tts;
      /**
       * Kept as a field so that onPause can remove the pending AiQuestionActivity launch; the
       * other handlers are local and are not cancelled there.
       */
      private final Handler launchHandler = new Handler();
      public static final int DEFAULT_OFFSET = 0;


    /**
     * super is not called, so back does not finish the activity directly. Starting the teacher
     * list pauses this one, and onPause then finishes it.
     */
    @SuppressLint("GestureBackNavigation")
    @Override
    public void onBackPressed() {
        SessionCleaner.clear();
        Intent i = new Intent(PDF_AUTO_ANTONYMS.this, MY_LIST2_TEACHERS.class);
        startActivity(i);
    }

    /**
     * The filename only becomes the title label. The file shown is always new.pdf: in the
     * app-specific external folder from Android 10 on, otherwise in the shared storage root.
     */
    public final void loadPdf(String filename) {
        topic = filename;
        File file;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            file = new File(getApplicationContext().getExternalFilesDir(null) + "/TEACHER STUDSYS+ Database/" + "new.pdf");
        } else {
            file = new File(Environment.getExternalStorageDirectory() + "/TEACHER STUDSYS+ Database/" + "new.pdf");
        }
        PDFView.Configurator configurator = pdfView.fromFile(file);
        // Opens at the last page the viewer reported, which is 0 on a first load.
        configurator.defaultPage(currentPage);
        configurator.enableSwipe(true);
        configurator.password("YOUR_PDF_PASSWORD");
        configurator.swipeHorizontal(false);
        configurator.onPageChange(this);
        configurator.enableDoubletap(true);
        // Two load listeners are registered. The anonymous one calls loadComplete on the activity
        // itself, so bookmark logging still runs, and it does so after the zoom.
        configurator.onLoad(this);
        configurator.scrollHandle(new DefaultScrollHandle(this));
        configurator.onLoad(new OnLoadCompleteListener() {
            @Override
            public void loadComplete(int nbPages) {
                // Scale the pages so they fill the width of the view.
                float document_width = pdfView.getOptimalPageWidth();
                // The zoom factor is the view width over the optimal page width. For example, a
                // 1080 px view and a 540 px page give a zoom of 2.0, so the page fills the width.
                float xscale = pdfView.getWidth() / document_width;
                float xscale2 = (xscale * 1);
                pdfView.zoomTo(xscale2);
                pdfView.loadPages();
                PDF_AUTO_ANTONYMS.this.loadComplete(nbPages);
            }
        });
        configurator.load();
    }


    /**
     * Walks the bookmark tree depth first and adds one dash per level, so top entries log with
     * "-", their children with "--", and so on.
     */
    public void loadBookmarks(List<PdfDocument.Bookmark> bookmarks, String level) {
        for (PdfDocument.Bookmark bookmark : bookmarks) {
            Log.e("AppController", String.format("%s %s, p %d", level, bookmark.getTitle(), bookmark.getPageIdx()));
            if (bookmark.getChildren().size() > 0) {
                loadBookmarks(bookmark.getChildren(), level + "-");
            }
        }
    }

    /**
     * Runs after the anonymous listener has zoomed; it only logs the table of contents.
     */
    @Override
    public void loadComplete(int nbPages) {
        pdfView.getDocumentMeta();
        loadBookmarks(pdfView.getTableOfContents(), "-");

    }



    @Override
    public void onPageChanged(int page, int pageCount) {


        // Stored so that loadPdf can reopen at this page.
        currentPage = page;

        // The viewer counts pages from 0 and the title counts from 1. For example, page 0 of 5
        // gives the title "topic 1 / 5".
        String pageNumber = String.valueOf(page + 1);

        setTitle(String.format("%s %s / %s", topic, pageNumber, pageCount));

        File file;

        // Same path rule as loadPdf, so the text is read from the file that is on screen.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            file = new File(getApplicationContext().getExternalFilesDir(null) + "/TEACHER STUDSYS+ Database/" + "new.pdf");
        } else {
            file = new File(Environment.getExternalStorageDirectory() + "/TEACHER STUDSYS+ Database/" + "new.pdf");
        }


        PdfReader pdfReader = null;
        try {


            // The file is opened again on every page change and closed on both the success and the
            // failure path.
            pdfReader = new PdfReader(String.valueOf(file));
            pdfReader.getNumberOfPages();

            String page1 = String.valueOf(page + 1);
            // PdfTextExtractor numbers pages from 1, hence page + 1; viewer page 2 reads extractor
            // page 3.
            String pdf1 = new PdfTextExtractor(pdfReader).getTextFromPage(Integer.parseInt(page1)).trim();

            String lastPageText = pdf1 + "\n";
            pageText = lastPageText;

            // Read the page aloud unless the Shona module is active.
            Handler h3 = new Handler();
            // The runnable reads pageText when it fires. If another page change arrives within 400
            // ms, it speaks the newer text, and QUEUE_FLUSH cuts off whatever was still playing.
            h3.postDelayed(new Runnable() {
                public void run() {

                    SharedPreferences preferences00xbn = getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE);
                        String s_module = preferences00xbn.getString("MODULE", "nothing");

                        // Upper-casing with Locale.UK matches "chishona" in any letter case. The
                        // default "nothing" means speech goes ahead.
                        if(!s_module.toUpperCase(Locale.UK).equals("CHISHONA")) {

                            tts.speak(pageText, TextToSpeech.QUEUE_FLUSH, null);

                        }

                    }

            }, 400);


            pdfReader.close();

        } catch (Exception e) {

            System.out.println(e);
            if (pdfReader != null) {
                pdfReader.close();
            }
        }

    }


    @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);

        setContentView(R.layout.pdf);
        pdfView = findViewById(R.id.pdfView);

        SharedPreferences preferences00xbn = getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE);

        tutorButton = (Button) findViewById(R.id.tutor);

            // The activity is the init listener, so onInit sets the UK locale once the engine is
            // ready.
            tts = new TextToSpeech(this, this);




        // Lists the work rows whose database_code equals the current TOPIC_NAME. With none, it
        // offers only cancel, add lesson and add PDF.
        tutorButton.setOnClickListener(new View.OnClickListener() {
            @Override
                public void onClick(View view) {
                SharedPreferences preferences00xbn = getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE);
                String language = preferences00xbn.getString("TOPIC_NAME", "");
                String select1 = "SELECT * FROM work where database_code=?";
                Cursor cur = database.rawQuery(select1, new String[]{language});
                int numberOfRows = cur.getCount();
                if (numberOfRows == 0) {
                    AlertDialog alertDialog = new AlertDialog.Builder(PDF_AUTO_ANTONYMS.this).create();
                    alertDialog.setIcon(R.mipmap.ic_launcher);

                    alertDialog.setTitle("DETAILS");

                    alertDialog.setCancelable(true);

                    // The message dialog takes its window params from the helper and is pinned to
                    // the bottom of the screen through their gravity before it is shown.
                    WindowManager.LayoutParams lp6485167 = DialogMessageUtil.showUpperMessage(language, Locale.UK, alertDialog);
                    DialogWindowUtils.copyWindowParams(alertDialog, lp6485167);
                    lp6485167.gravity = Gravity.BOTTOM;
                    alertDialog.getWindow().setAttributes(lp6485167);

                    alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, "CANCEL", new DismissListener2(PDF_AUTO_ANTONYMS.this));
                    alertDialog.setButton(AlertDialog.BUTTON_NEUTRAL, "ADD LESSON", new ActivityPickerListener6(PDF_AUTO_ANTONYMS.this));
                    alertDialog.setButton(AlertDialog.BUTTON_NEGATIVE, "ADD PDF", new AntonymsSettingsListener(PDF_AUTO_ANTONYMS.this));

                    alertDialog.show();
                } else {
                    ArrayList<String> zAuthors = new ArrayList<>(); ArrayList<String> books = new ArrayList<String>();
                    ArrayList<String> authors = new ArrayList<>(); ArrayList<String> answers = new ArrayList<String>();

                    books = CursorRowList.startRowList(cur);


                    // Both helpers run on each row before isAfterLast is checked again, so the
                    // loop ends only once they have moved the cursor past the last row.
                    while (!cur.isAfterLast()) {
                        CursorColumnPairCollector.addColumnPair(cur, 0, authors, 2, zAuthors);
                        CursorUtils.readTwoColumns(cur, 4, books, 1, answers);

                    }

                    AlertDialog.Builder builder = new AlertDialog.Builder(PDF_AUTO_ANTONYMS.this);
                    builder.setTitle(language.toUpperCase(Locale.UK));

                    choices = authors.toArray(new String[authors.size()]);
                    String[] zAuthorsArray = zAuthors.toArray(new String[zAuthors.size()]);
                    String[] booksArray = books.toArray(new String[books.size()]);
                    String[] answersArray = answers.toArray(new String[answers.size()]);

                    builder.setCancelable(true);

                    // The listener gets the column 2 and column 1 arrays, which were filled in the
                    // same passes as the column 0 choices.
                    builder.setSingleChoiceItems(choices, 100, new ExerciseSelectListener4(PDF_AUTO_ANTONYMS.this, zAuthorsArray, answersArray));

                    builder.setNeutralButton("CANCEL", new CancelClickListener6(PDF_AUTO_ANTONYMS.this));
                    builder.setPositiveButton("ADD LESSON", new ActivityChooserListener4(PDF_AUTO_ANTONYMS.this));
                    builder.setNegativeButton("ADD PDF", new PdfAutoAntonymsSettingsListener(PDF_AUTO_ANTONYMS.this));

                    AlertDialog dialogpau = builder.show();

                }
                // Closed only after every value has been copied into arrays, since the dialog
                // keeps no reference to the cursor.
                cur.close();
            }
        });



                // The database sits in the same folder as new.pdf and follows the same
                // Android-version path rule.
                File file;

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    file = new File(getApplicationContext().getExternalFilesDir(null) + "/TEACHER STUDSYS+ Database/" + "work2.db");
                } else {
                    file = new File(Environment.getExternalStorageDirectory() + "/TEACHER STUDSYS+ Database/" + "work2.db");
                }

                Typeface type = Typeface.createFromAsset(getAssets(), "fonts/Poppins-Bold.ttf");

                this.getSupportActionBar().setDisplayOptions(16);


                this.getSupportActionBar().setCustomView(R.layout.custom_logo_final);

                TextView s_grade = (TextView) findViewById(R.id.grade1);
                TextView s_grade2 = (TextView) findViewById(R.id.ecdb);
                TextView s_name = (TextView) findViewById(R.id.ecda);

                TextView s_subject = (TextView) findViewById(R.id.grade2);
                s_subject.setTypeface(type);


                s_name.setTypeface(type);
                s_grade2.setTypeface(type);
                s_grade.setTypeface(type);


                // Opened before any query; the listener set above uses it only on a later click.
                database = SQLiteDatabase.openOrCreateDatabase(file, null);

                database.disableWriteAheadLogging();
                // Each table is created if missing, so the queries below also work on a freshly
                // created, empty file.
                database.execSQL("CREATE TABLE IF NOT EXISTS quizzz (title VARCHAR,question VARCHAR,opt1 VARCHAR,opt2 VARCHAR,opt3 VARCHAR,opt4 VARCHAR,correct VARCHAR,picture VARCHAR);");
                database.execSQL("CREATE TABLE IF NOT EXISTS scores(name VARCHAR,level VARCHAR,subject VARCHAR,topic VARCHAR,score INT,date VARCHAR);");
                database.execSQL("CREATE TABLE IF NOT EXISTS work(name VARCHAR,teacher VARCHAR,exercise_number VARCHAR,date VARCHAR,database_code VARCHAR);");
                database.execSQL("CREATE TABLE IF NOT EXISTS quizzz3 (title VARCHAR,question VARCHAR,opt1 VARCHAR,opt2 VARCHAR,opt3 VARCHAR,opt4 VARCHAR,correct VARCHAR,picture VARCHAR,answered VARCHAR,mark_image VARCHAR,name VARCHAR);");

                database.execSQL("CREATE TABLE IF NOT EXISTS grade(teacher VARCHAR,grade VARCHAR);");
                database.execSQL("CREATE TABLE IF NOT EXISTS auto10(number VARCHAR);");


                // The auto10 row count serves as the position of the next lesson. This activity
                // only reads and empties auto10.
                String selectNums = "SELECT COUNT(*) FROM auto10";
                int tot123 = (int) DatabaseUtils.longForQuery(database, selectNums, null);


                String selectQuery123 = "SELECT COUNT(*) FROM work where exercise_number='4'";
                DatabaseUtils.longForQuery(database, selectQuery123, null);

                String selectQuery11 = "SELECT * FROM work where exercise_number='pdf'  and  database_code='ENGLISH'";
                Cursor cursor24 = database.rawQuery(selectQuery11, null);
                // The strict greater-than check keeps the index tot123 inside ar23. For example, 3
                // ENGLISH pdf rows and 1 auto10 row select index 1, the name column of the second
                // row.
                if (cursor24.getCount() > tot123) {

                    ArrayList<String> spinnerArray24 = new ArrayList<String>();
                    ArrayList<String> spinnerArrayid24 = CursorRowList.startRowList(cursor24);


                    while (!cursor24.isAfterLast()) {
                        CursorUtils.readTwoColumns(cursor24, 0, spinnerArray24, 4, spinnerArrayid24);

                    }

                    String[] ar23 = spinnerArray24.toArray(new String[spinnerArray24.size()]);
                    String[] aridi23 = spinnerArrayid24.toArray(new String[spinnerArrayid24.size()]);

                    // The entry index is the auto10 row count.
                    int a232 = tot123;
                    String aro23 = ar23[a232];
                    String aroo23 = ar23[a232];
                    // Shows the index glued to the chosen name, for example "1" followed by the
                    // lesson name.
                    Toast.makeText(PDF_AUTO_ANTONYMS.this, a232 + aro23, Toast.LENGTH_SHORT).show();

                    SharedPreferences.Editor editor00xx23 = getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE).edit();
                    // The quiz query further down reads TOPIC_NAME back from this same preferences
                    // file.
                    editor00xx23.putString("TOPIC_NAME", aro23);


                    PrefsWriter2.savePair(editor00xx23, "TOPIC_NAME2", aro23, "LEARNING", aroo23);


                }
                int englishPdfs = cursor24.getCount();
                cursor24.close();


                // When auto10 has as many rows as there are ENGLISH 'pdf' rows in work, or more,
                // auto10 is emptied and the teacher list opens instead of a quiz. For example, 3
                // rows in auto10 against 3 ENGLISH 'pdf' rows triggers this reset.
                if (tot123 >= englishPdfs) {

                    Toast.makeText(PDF_AUTO_ANTONYMS.this, "NO AVAILABLE ASSIGNMENTS WITHOUT ASSIGNMENTS...", Toast.LENGTH_LONG).show();

                    // Emptying auto10 puts the position back to 0, so the walk starts again from
                    // the first ENGLISH pdf row.
                    database.execSQL("delete from auto10");

                    Intent mainIntent0 = new Intent(PDF_AUTO_ANTONYMS.this, MY_LIST2_TEACHERS.class);
                    PDF_AUTO_ANTONYMS.this.startActivity(mainIntent0);

                } else {
            // While the walk goes on, this runs one second after onCreate. Starting that activity
            // pauses this one, which then finishes.
            launchHandler.postDelayed(new Runnable() {
                public void run() {

                    Intent i88 = new Intent(PDF_AUTO_ANTONYMS.this, AiQuestionActivity.class);
                    startActivity(i88);

                }


            }, 1000);

                    SharedPreferences preferences002xx = getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE);
                    // TOPIC_NAME selects the quiz rows. LEARNING is read but not used further in
                    // this method.
                    String quiz_level_name = preferences002xx.getString("TOPIC_NAME", "");
                    String alphabetLearning = preferences002xx.getString("LEARNING", "");

                    getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE);
                    String s_name_add = preferences002xx.getString("GRADE", "nothing");
                    String s_name_names = preferences002xx.getString("NAME", "nothing");
                    // Shows the stored GRADE in the custom action-bar text view, or "nothing" when
                    // none is set.
                    s_subject.setText(s_name_add);//grade


                    String selectNum = "SELECT COUNT(*) FROM quizzz3";
                    DatabaseUtils.longForQuery(database, selectNum, null);

                    SharedPreferences preferences0023 = getSharedPreferences("MyApp_Settings00xbn", 0);
                    String words = preferences0023.getString("BANG", "nothing");


                    // opt4 is a VARCHAR column, so rows sort as text in descending order, and the
                    // first row supplies pictures[0].
                    String select = "SELECT * FROM quizzz where title=? " +
                            " order by opt4 desc";


                    Cursor cursor = database.rawQuery(select, new String[]{quiz_level_name});
                    int numberOfRows2 = cursor.getCount();

                    // With no matching row, pictures is still null. The decode below then throws,
                    // and the outer catch prints the trace after new.pdf has already been opened
                    // for writing.
                    if (numberOfRows2 == 0) {


                        Toast.makeText(PDF_AUTO_ANTONYMS.this, "NO DOCUMENT DATA FOUND", Toast.LENGTH_LONG).show();


                    } else {


                        ArrayList<String> spinnerArray = new ArrayList<String>();
                        ArrayList<String> spinnerArray2 = new ArrayList<String>();
                        ArrayList<String> spinnerArray3 = new ArrayList<String>();
                        ArrayList<String> spinnerArray4 = new ArrayList<String>();
                        ArrayList<String> spinnerArray5 = new ArrayList<String>();
                        ArrayList<String> spinnerArray6 = new ArrayList<String>();
                        ArrayList<String> spinnerArray7 = CursorRowList.startRowList(cursor);

                        while (!cursor.isAfterLast()) {
                            // Columns 1 to 6 are question, opt1, opt2, opt3, opt4 and correct;
                            // column 7 is picture.
                            CursorColumnPairCollector.addColumnPair(cursor, 1, spinnerArray, 2, spinnerArray2);
                            CursorColumnPairCollector.addColumnPair(cursor, 3, spinnerArray3, 4, spinnerArray4);
                            CursorColumnPairCollector.addColumnPair(cursor, 5, spinnerArray5, 6, spinnerArray6);
                            CursorColumnCollector.addColumnAndAdvance(cursor, 7, spinnerArray7);


                        }


                        choices = spinnerArray.toArray(new String[spinnerArray.size()]);
                        String[] ar1 = spinnerArray6.toArray(new String[spinnerArray6.size()]);

                        pictures = spinnerArray7.toArray(new String[spinnerArray7.size()]);

                        String[] ar2 = spinnerArray2.toArray(new String[spinnerArray2.size()]);
                        String[] ar3 = spinnerArray3.toArray(new String[spinnerArray3.size()]);
                        String[] ar4 = spinnerArray4.toArray(new String[spinnerArray4.size()]);


                    }
                    cursor.close();

                    try {


                        File myFile;

                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                            myFile = new File(getApplicationContext().getExternalFilesDir(null) + "/TEACHER STUDSYS+ Database/" + "new.pdf");
                        } else {
                            myFile = new File(Environment.getExternalStorageDirectory() + "/TEACHER STUDSYS+ Database/" + "new.pdf");
                        }
                        // Opening the stream replaces whatever new.pdf held before. The finally
                        // block closes it even when the decode fails.
                        FileOutputStream fos = new FileOutputStream(myFile);
                        try {

                            // The first picture column holds the PDF as Base64.
                            byte[] pictureAsBytes = Base64.decode(pictures[0].getBytes(), Base64.DEFAULT);

                            fos.write(pictureAsBytes);
                        } finally {
                            try {
                                fos.close();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }

                        try {

                            // Shows the file just written. The name passed in only sets the title
                            // label.
                            loadPdf("Agric1a.pdf");


                            File myFile2 = null;

                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                                myFile2 = new File(getApplicationContext().getExternalFilesDir(null) + "/TEACHER STUDSYS+ Database/" + "new.pdf");
                            } else {
                                myFile2 = new File(Environment.getExternalStorageDirectory() + "/TEACHER STUDSYS+ Database/" + "new.pdf");
                            }

                            PdfReader pdfReader = null;
                            try {
                                pdfReader = new PdfReader(String.valueOf(myFile2));
                                int totalPageNumber = pdfReader.getNumberOfPages();

                                final PdfReader reader = pdfReader;
                                String data2 = "";

                                // Joins the text of every page with a blank line after each one;
                                // two pages give "p1\n\np2\n\n", which is stored as DAT.
                                for (int i = 1; i <= totalPageNumber; i++) {
                                    String pdf2 = new PdfTextExtractor(reader).getTextFromPage(i);
                                    data2 += pdf2 + "\n\n";

                                }


                                // Only page 1 becomes TXT and pageText, so the first speech is the
                                // opening page.
                                String pdf1 = new PdfTextExtractor(pdfReader).getTextFromPage(1).trim();

                                final String lastPageText = pdf1 + "\n";


                                SharedPreferences.Editor editor00xbn = getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE).edit();
                                editor00xbn.putString("TXT", lastPageText);
                                editor00xbn.putString("DAT", data2);
                                // commit writes synchronously, so the runnable fired 400 ms later
                                // reads the new TXT.
                                editor00xbn.commit();
                                pageText = lastPageText;


                                pdfReader.close();

                            } catch (Exception e) {

                                System.out.println(e);
                                if (pdfReader != null) {
                                    pdfReader.close();
                                }
                            }


                        } catch (Exception e) {
                            // Failures while showing the PDF are ignored.
                        }


                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    // TXT is spoken only when this run extracted it (pageText is set then), not
                    // what an earlier run stored.
                    Handler h3 = new Handler();
                    // Runs 400 ms after onCreate and speaks the stored TXT under the same ChiShona
                    // rule as page changes.
                    h3.postDelayed(new Runnable() {
                        public void run() {
                            SharedPreferences preferences00xbn = getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE);
                            String retVal = preferences00xbn.getString("TXT", "");

                SharedPreferences preferences00xbn2 = getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE);
                String s_module = preferences00xbn2.getString("MODULE", "nothing");

                if (!s_module.toUpperCase(Locale.UK).equals("CHISHONA") && pageText != null) {

                    tts.speak(retVal, TextToSpeech.QUEUE_FLUSH, null);
                }


            }


    }, 400);


}
    }





    @Override
    public void onInit(int status) {

        String errorMessage;
        if (status == TextToSpeech.SUCCESS) {
            int res = tts.setLanguage(Locale.UK);
            if (res == TextToSpeech.LANG_MISSING_DATA ||
                    res == TextToSpeech.LANG_NOT_SUPPORTED) {
                errorMessage = "This Language is not supported";
            }else{
                return;
            }
        }else {
            errorMessage = "Initilization Failed!";
        }
        Log.e("TTS", errorMessage);

        Toast.makeText(this, errorMessage, Toast.LENGTH_LONG).show();

    }

    @Override
    public void onPause() {
        super.onPause();
        tts.stop();
        launchHandler.removeCallbacksAndMessages(null);
        finish();
    }

    @Override
    protected void onDestroy() {
        // Releases the speech engine, then closes the database that onCreate opened.
        tts.shutdown();
        database.close();
        super.onDestroy();
    }





}
