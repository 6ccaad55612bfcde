/*
 * Shows a PDF lesson stored as Base64 in work2.db and reads it aloud with text-to-speech. onCreate
 * treats the row count of auto8 as a position among the English 'pdf' rows of work and saves that
 * row's name as the topic. It then decodes the topic's quizzz picture into new.pdf, opens it with
 * openPdf and stores page text in settings. Once the position reaches the row count, it empties
 * auto8 and returns to MY_LIST2_TEACHERS instead. Each page change re-extracts that page's text
 * for speech, and onPause stops speech, cancels the queued AI_CONTENT_CREATOR_AUTO_PDF_ADVERBS
 * launch and finishes the activity.
 */
package app.ui;

import com.shockwave.pdfium.PdfDocument;
import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener;
import com.github.barteksc.pdfviewer.listener.OnPageChangeListener;
import com.github.barteksc.pdfviewer.scroll.DefaultScrollHandle;
import com.lowagie.text.pdf.PdfReader;
import com.lowagie.text.pdf.parser.PdfTextExtractor;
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

import com.github.barteksc.pdfviewer.PDFView;

import app.ui2.CursorColumnCollector;
import app.ui2.CursorColumnPairCollector;
import app.ui2.CursorRowList;
import app.ui.RawQueryHelper;
import app.ui2.StoragePathHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import zw.co.gotronicsafrica.bursys.AI_CONTENT_CREATOR_AUTO_PDF_ADVERBS;
import zw.co.gotronicsafrica.bursys.MY_LIST2_TEACHERS;
import zw.co.gotronicsafrica.studsys66666.R;

public class PdfViewerActivity extends AppCompatActivity implements OnPageChangeListener, OnLoadCompleteListener, TextToSpeech.OnInitListener {
    public PDFView pdfView;
    public String[] titles;
    public String topic, pageText;
    public SQLiteDatabase db;
    public TextToSpeech tts;
    /**
     * Zero-based page the viewer last reported; openPdf starts there.
     */
    public Integer currentPage = 0;
    /** Base64 PDF data read from the picture column of quizzz. */
    public String[] Learn;
    public Button tutor;
    /**
     * Holds only the delayed launch of the next activity, so onPause can cancel it without
     * touching the other handlers.
     */
    private final Handler launchHandler = new Handler();

    @SuppressLint("GestureBackNavigation")
    @Override
    public void onBackPressed() {
        // MY_LIST2_TEACHERS is started explicitly after the default back handling.
        super.onBackPressed();
        startActivity( new Intent(PdfViewerActivity.this, MY_LIST2_TEACHERS.class));
    }

    /**
     * Loads new.pdf into pdfView, from the app's external files folder on Android 10 and later or
     * from a StoragePathHelper path before that. It starts at currentPage, with vertical
     * scrolling, swipe and double-tap zoom. topic is only kept for the title built in
     * onPageChanged.
     */
    public final void openPdf(String topic) {
        this.topic = topic;
        File file;
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q)  {
            file = new File(getApplicationContext().getExternalFilesDir(null) +"/TEACHER STUDSYS+ Database/new.pdf");
        }
        else {
            file =
                    new File(StoragePathHelper.appendPrefixedSuffix(new StringBuilder(), "/TEACHER STUDSYS+ Database/new.pdf"));
        }

        PDFView.Configurator configurator = pdfView.fromFile(file);
            configurator.defaultPage(currentPage);
            configurator.enableSwipe(true);
        configurator.password("YOUR_PDF_PASSWORD");
            configurator.swipeHorizontal(false);
            configurator.onPageChange(this);
            configurator.enableDoubletap(true);
            configurator.onLoad(this);
        configurator.scrollHandle(new DefaultScrollHandle(this));
        // Replaces the load listener set above: fits the page width to the view once loaded, then
        // runs the activity's own loadComplete.
        configurator.onLoad(new OnLoadCompleteListener() {

            @Override
            public void loadComplete(int numberOfPages) {
                float  optimalPageWidth = pdfView.getOptimalPageWidth();
                float f1 = pdfView.getWidth();
                PDFView pdfView = PdfViewerActivity.this.pdfView;
                // The zoom factor is view width over the page's optimal width, so one page fills
                // the width; for example, a 1080 px view and a 720 px optimal width give 1.5.
                float f2 = f1 / optimalPageWidth;
                pdfView.zoomTo(f2);
                pdfView.loadPages();
                PdfViewerActivity.this.loadComplete(numberOfPages);
            }
        });
        configurator.load();
    }

    /**
     * Walks the outline depth first, adding one '-' per level ('-', then '--' for children); a
     * bookmark's children are visited only when ErrorLogger.logError returns true for it.
     */
    public void addBookmarks(List<PdfDocument.Bookmark> bookmarks, String indent) {
        for (PdfDocument.Bookmark bookmark :  bookmarks) {
            if (ErrorLogger.logError("%s %s, p %d", new Object[]{indent, bookmark.getTitle(), bookmark.getPageIdx()}, "AppController", bookmark)) {
                addBookmarks(bookmark.getChildren(), indent + "-");
            }
        }
    }
    @Override
    public void loadComplete(int nbPages) {
        pdfView.getDocumentMeta();
            List<PdfDocument.Bookmark> bookmarks = pdfView.getTableOfContents();
            // Starts at the top level of the table of contents with indent '-'.
            addBookmarks(bookmarks, "-");
    }

    @Override
    public void onPageChanged(int page, int pageCount) {
        // Saved so a later openPdf reopens at this page.
        this.currentPage = (Integer)page;
        // page is zero-based, so page 0 of 12 is titled 'topic 1 / 12'.
        String s =
                String.format("%s %s / %s", new Object[]{this.topic, page + 1, pageCount});
        this.setTitle(s);
        String s1 = String.valueOf(page + 1);
        File file;
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q)  {
            file = new File(getApplicationContext().getExternalFilesDir(null) +"/TEACHER STUDSYS+ Database/new.pdf");
        }
        else {
            file =
                    new File(StoragePathHelper.appendPrefixedSuffix(new StringBuilder(), "/TEACHER STUDSYS+ Database/new.pdf"));
        }
        try {
            // The file is opened a second time with the com.lowagie reader just to get this page's
            // text; that reader numbers pages from 1, hence page + 1.
            PdfReader pdfReader = new PdfReader(String.valueOf(file));
            try {
                    pdfReader.getNumberOfPages();
                    String pageText =
                            new PdfTextExtractor(pdfReader).getTextFromPage(page + 1).trim() + "\n";this.pageText = pageText;
            } finally {
                // Closed even when extraction throws; the exception then reaches the catch below,
                // so no speech is scheduled for this page.
                pdfReader.close();
            }
            // Runs after 400 ms and reads this.pageText at that moment, so two page changes inside
            // the delay both speak the newer text, with QUEUE_FLUSH cutting off whatever was
            // playing.
            new Handler().postDelayed(new Runnable() {
                @Override
                                          public void run() {
                    SharedPreferences sharedPreferences =
                            PdfViewerActivity.this.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);
                    String s = sharedPreferences.getString("MODULE", "nothing");
                    // Speech is skipped only when MODULE, upper-cased with UK rules, equals
                    // CHISHONA; a missing key gives 'nothing', which is spoken.
                    if (!s.toUpperCase(Locale.UK).equals("CHISHONA")) {
                        String pageText = PdfViewerActivity.this.pageText;
                        PdfViewerActivity.this.tts.speak(pageText, TextToSpeech.QUEUE_FLUSH, null);
                    }
                }
            }, 400);
        } catch (Exception exception) {
            // Any read or extraction failure is only printed; the title has already changed.
            System.out.println(exception);
        }
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        PdfReader reader;
        String classSub;
        File file;
        SharedPreferences sharedPreferences;
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.pdf);
        this.pdfView = (PDFView)this.findViewById(R.id.pdfView);
        sharedPreferences =
                this.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);


        this.tutor = (Button)this.findViewById(R.id.tutor);
        // The engine is only usable after onInit reports success; this activity is its listener.
        this.tts = new TextToSpeech(this, this);
             // Shows a list of the saved topic's work rows, or, when there are none, a dialog for
             // adding a lesson or PDF.
             tutor.setOnClickListener(new  View.OnClickListener() {
                 @Override
                 public void onClick(View v) {
                   getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);
                   String
                            string  = getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE).
                                    getString("TOPIC_NAME", "");
                    // db is opened further down in onCreate, which finishes before any click can
                    // arrive; the saved TOPIC_NAME is matched against database_code.
                    Cursor c1 = RawQueryHelper.query("SELECT * FROM work where database_code='", string, "'", db, null);
                    // The empty case closes the cursor at once and builds a DETAILS dialog with
                    // CANCEL, ADD LESSON and ADD PDF buttons.
                    if (c1.getCount() == 0) {
                        c1.close();
                       AlertDialog alertDialog =   new AlertDialog.Builder(
                                PdfViewerActivity.this ).create();
                       alertDialog.setIcon( R.mipmap.ic_launcher);
                        alertDialog.setTitle("DETAILS");
                        alertDialog.setCancelable(true);
                         WindowManager.LayoutParams wmlp =  DialogMessageUtil.showUpperMessage(
                                string,
                                Locale.UK, alertDialog);
                        DialogWindowUtils.copyWindowParams(alertDialog, wmlp);
                        // Gravity is set after the helpers fill the params and is then applied, so
                        // the dialog sits at the bottom of the screen.
                        wmlp.gravity = Gravity.BOTTOM;
                        alertDialog.getWindow().setAttributes(wmlp);
                        alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, "CANCEL",
                                new
                                DismissClickListener7(
                                        PdfViewerActivity.this));
                        alertDialog.setButton(AlertDialog.BUTTON_NEUTRAL, "ADD LESSON",
                                new

                                ActivityChoiceListener2(
                                        PdfViewerActivity.this));
                        alertDialog.setButton(AlertDialog.BUTTON_NEGATIVE, "ADD PDF",
                                new

                                StartMultipleChoiceListener(PdfViewerActivity.this));
                        alertDialog.show();

                    } else {
                        ArrayList<String> Subject = new ArrayList<>();
                        ArrayList<String> Teacher = new ArrayList<>();
                        ArrayList<String> Outcome = new ArrayList<>();
                        ArrayList<String> Work = CursorRowList.startRowList(c1);
                        // The helpers get column indices 0 and 2 for Subject and Teacher, and 4
                        // and 1 for Work and Outcome; in work these are name, exercise_number,
                        // database_code and teacher. The loop ends only when a helper moves the
                        // cursor past the last row.
                        while (!c1.isAfterLast()) {
                            CursorColumnPairCollector.
                                    addColumnPair(c1, 0, Subject, 2, Teacher);
                            CursorUtils.
                                    readTwoColumns(c1, 4, Work, 1, Outcome);}
                        c1.close();
                        AlertDialog.Builder d = new AlertDialog.Builder(
                                PdfViewerActivity.this);
                        d.setTitle(string.toUpperCase(Locale.UK));
                        // The name column becomes the choices; F and N keep the same row order and
                        // are handed to ExerciseClickListener with the activity.
                        titles =
                                Subject.
                                        toArray(new String[0]);
                        String[] F = Teacher.
                                toArray(new String[0]);
                        String[] G = Work.
                                toArray(new String[0]);
                        String[] N = Outcome.
                                toArray(new String[0]);
                        d.setCancelable(true);
                        // 100 is the initially checked index, so no item starts selected unless
                        // the list has at least 101 entries.
                        d.setSingleChoiceItems(titles, 100,
                                                       new
                                                       ExerciseClickListener(
                                                               PdfViewerActivity.this, F, N));
                        d.setNeutralButton("CANCEL",
                                new
                                DismissClickListener7(
                                        PdfViewerActivity.this));
                        d.setPositiveButton("ADD LESSON",
                                new

                                ActivityPicker(
                                        PdfViewerActivity.this));
                        d.setNegativeButton("ADD PDF",
                                new

                        OpenSettingsClickListener2(
                                        PdfViewerActivity.this));
                        d.show();}
                }
            });

     // work2.db sits in the same folder as new.pdf, chosen by the same Android-version rule.
     if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q)  {
            file = new File(getApplicationContext().getExternalFilesDir(null) +"/TEACHER STUDSYS+ Database/work2.db");
        }
        else {
            file =
                    new File(StoragePathHelper.appendPrefixedSuffix(new StringBuilder(), "/TEACHER STUDSYS+ Database/work2.db"));
        }
        Typeface tf = Typeface.createFromAsset(getAssets(),"fonts/Poppins-Bold.ttf");

        // 16 is ActionBar.DISPLAY_SHOW_CUSTOM, so the custom logo layout replaces the standard
        // title bar content.
        getSupportActionBar().setDisplayOptions(16);
        getSupportActionBar().setCustomView(R.layout.custom_logo_final);
        TextView username = (TextView)this.findViewById(R.id.grade1);
        TextView SPHERE = (TextView)this.findViewById(R.id.ecdb);
        TextView SPHERE2 = (TextView)this.findViewById(R.id.ecda);
        TextView GRADE = (TextView)this.findViewById(R.id.grade2);
        GRADE.setTypeface(tf);
        SPHERE.setTypeface(tf);
        SPHERE2.setTypeface(tf);
        username.setTypeface(tf);
        // Both the tutor dialog and the rest of onCreate query this handle; onDestroy closes it.
        this.db = SQLiteDatabase.openOrCreateDatabase(file, null);
        this.db.disableWriteAheadLogging();
        // The tables are created when absent so the counts and queries below work on a new, empty
        // file.
        this.db.execSQL("CREATE TABLE IF NOT EXISTS quizzz (title VARCHAR,question VARCHAR,opt1 VARCHAR,opt2 VARCHAR,opt3 VARCHAR,opt4 VARCHAR,correct VARCHAR,picture VARCHAR);");
        this.db.execSQL("CREATE TABLE IF NOT EXISTS scores(name VARCHAR,level VARCHAR,subject VARCHAR,topic VARCHAR,score INT,date VARCHAR);");
        this.db.execSQL("CREATE TABLE IF NOT EXISTS work(name VARCHAR,teacher VARCHAR,exercise_number VARCHAR,date VARCHAR,database_code VARCHAR);");
        this.db.execSQL("CREATE TABLE IF NOT EXISTS quizzz3 (title VARCHAR,question VARCHAR,opt1 VARCHAR,opt2 VARCHAR,opt3 VARCHAR,opt4 VARCHAR,correct VARCHAR,picture VARCHAR,answered VARCHAR,mark_image VARCHAR,name VARCHAR);");
        this.db.execSQL("CREATE TABLE IF NOT EXISTS grade(teacher VARCHAR,grade VARCHAR);");
        this.db.execSQL("CREATE TABLE IF NOT EXISTS auto8(number VARCHAR);");
        // auto8's row count is the position of the English PDF to show: 2 rows in auto8 and 5
        // matching work rows pick the third row, index 2.
        int F = (int) DatabaseUtils.longForQuery(this.db, "SELECT COUNT(*) FROM auto8", null);
        int rule2 = (int) DatabaseUtils.longForQuery(this.db, "SELECT COUNT(*) FROM work where exercise_number='4'", null);
        // No ORDER BY is given, so positions follow the order in which SQLite returns the rows.
        Cursor topic = this.db.rawQuery("SELECT * FROM work where exercise_number='pdf'  and  database_code='ENGLISH'", null);
        // Entered only when a row exists at index F, which keeps subjectsArrayExercise[index] in
        // range.
        if (topic.getCount() > F) {
            ArrayList<String> Subject = new ArrayList();
            ArrayList<String> Teacher = CursorRowList.startRowList(topic);
            while (!topic.isAfterLast()) {
                CursorUtils.
                        readTwoColumns(topic,0, Subject, 4, Teacher);}

            String[] subjectsArrayExercise = Subject.toArray(new String[0]);
            String[] descriptionArrayExercise = Teacher.toArray(new String[0]);
            int index = F;
            // Learn and pair both take the name column of that row, so TOPIC_NAME, TOPIC_NAME2 and
            // LEARNING are given the same value.
            String Learn = subjectsArrayExercise[index];
            String pair =subjectsArrayExercise[index];
            int duration = Toast.LENGTH_SHORT;
            Toast toast = Toast.makeText(this, (index)+Learn,             duration);
            toast.show();
            SharedPreferences.Editor editor = this.
                    getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE).edit();
            // TOPIC_NAME is read back below and by the tutor button; the same editor is then
            // passed to PrefsWriter2 with the other two keys.
            editor.putString("TOPIC_NAME",
                    Learn);
        PrefsWriter2.savePair(editor,"TOPIC_NAME2",Learn,"LEARNING",pair);


        }
        int englishPdfs = topic.getCount();
        topic.close();
        // This test is the reverse of the one above. Deleting every auto8 row resets the position
        // to 0 for the next run, and MY_LIST2_TEACHERS opens instead of a PDF.
        if (F >= englishPdfs) {
        int duration2 = Toast.LENGTH_LONG;
            Toast.makeText(PdfViewerActivity.this, "NO AVAILABLE ASSIGNMENTS WITHOUT ASSIGNMENTS...", duration2).show();

            this.db.execSQL("delete from auto8");
            startActivity(new Intent(PdfViewerActivity.this, MY_LIST2_TEACHERS.class));
        } else {
        // Queued on launchHandler so onPause can cancel it; it still fires after one second when
        // the PDF steps below fail or onCreate returns early.
        launchHandler.postDelayed(new Runnable() {
            @Override


            public void run() {
                Intent L = new Intent(PdfViewerActivity.this, AI_CONTENT_CREATOR_AUTO_PDF_ADVERBS.class);
                PdfViewerActivity.this.startActivity(L);
            }
        }, 1000);
             sharedPreferences =
                    this.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);
             // subject is the topic name as now stored in settings, and it selects quizzz rows by
             // title.
             String subject = sharedPreferences.getString("TOPIC_NAME", "");
            String topic22 = sharedPreferences.getString("LEARNING", "");
            SharedPreferences sharedPreferences2 =
                    this.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);
             classSub = sharedPreferences2.getString("GRADE", "nothing");
            String string = sharedPreferences2.getString("NAME", "nothing");
            GRADE.setText(classSub);
            SharedPreferences sharedPreferences3 =
                    this.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);
            int R2 = (int) DatabaseUtils.longForQuery(this.db, "SELECT COUNT(*) FROM quizzz3", null);
            String BANG222 = this.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE).getString("BANG", "nothing");
              // Sorted by opt4 descending, compared as text because the column is VARCHAR.
              Cursor topic2 = RawQueryHelper.query("SELECT * FROM quizzz where title='", subject, "'  order by opt4 desc", this.db, null);
            // When no rows match, onCreate ends here with a toast; the launch queued above still
            // runs.
            if (topic2.getCount() == 0) {
            int duration3 = Toast.LENGTH_LONG;
                Toast.makeText(PdfViewerActivity.this, "NO DOCUMENT DATA FOUND", duration3).show();
                topic2.close();
                return;
            } else {
                ArrayList<String> Subject = new ArrayList();
                ArrayList<String> Teacher = new ArrayList();
                ArrayList<String> GGG = new ArrayList();
                ArrayList<String> MMM = new ArrayList();
                ArrayList<String> MMMMMMMM = new ArrayList();
                ArrayList<String> PACE = new ArrayList();
                ArrayList<String> Work = CursorRowList.startRowList(topic2);
                // Each pass reads columns 1 to 7, question through picture; picture goes to Work,
                // which becomes Learn. As above, only a helper moving past the last row ends the
                // loop.
                while (!topic2.isAfterLast()) {

                                CursorColumnPairCollector.
                                    addColumnPair(topic2,1, Subject, 2, Teacher);
                                 CursorColumnPairCollector.
                                    addColumnPair(topic2, 3,GGG, 4, MMM);
                                 CursorColumnPairCollector.
                                    addColumnPair(topic2, 5,MMMMMMMM, 6,PACE);
                                 CursorColumnCollector.
                                    addColumnAndAdvance(topic2, 7, Work);
                        }
                topic2.close();
                // titles is replaced with the question column; a later tutor click with matching
                // work rows overwrites it with work names.
                titles = Subject.toArray(new String[0]);
                 String[] pair =
                        PACE.toArray(new String[0]);
                 // Base64 picture strings; only Learn[0] is decoded below.
                 Learn = Work.toArray(new String[0]);
                String[] subjectsArray2 = Teacher.toArray(new String[0]);
                String[] descriptionArray2 = GGG.toArray(new String[0]);
                String[] subjectsArray3 = MMM.toArray(new String[0]);
            }
            try {
                File file2;
                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q)
                {
                    file2 = new File(getApplicationContext().getExternalFilesDir(null) +"/TEACHER STUDSYS+ Database/new.pdf");
                }
                else
                {
                    file2 = new File(Environment.getExternalStorageDirectory() + "/TEACHER STUDSYS+ Database/new.pdf");
                }
                // new.pdf is overwritten before openPdf reads it; on releases before Android 10,
                // the path here comes from Environment.getExternalStorageDirectory.
                FileOutputStream os = new FileOutputStream(file2);// write the decoded file
                try {
                    // Base64.decode throws IllegalArgumentException on malformed input, which the
                    // outer catch takes; the stream is closed in finally either way.
                    os.write(Base64.decode(Learn[0], Base64.DEFAULT));
                } finally {
                try {
                    os.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                }
                try {
                    // The fixed name only sets the title text; openPdf always loads new.pdf.
                    openPdf("Agric1a.pdf");
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q)  {
                file = new File(getApplicationContext().getExternalFilesDir(null) +"/TEACHER STUDSYS+ Database/new.pdf");
            }
            else {
                       file = new File(Environment.getExternalStorageDirectory() + "/TEACHER STUDSYS+ Database/new.pdf");
            }
                    try {
                         reader = new PdfReader(String.valueOf(file));
                        try {
                        int pageNumber = reader.getNumberOfPages();
                        StringBuilder list = new StringBuilder();
                        // Page numbers run from 1 to the page count (1, 2 and 3 for a three-page
                        // file), and each page's text is followed by a blank line.
                        for (int i = 1; i <= pageNumber; i++) {
                            list.append(new PdfTextExtractor(reader).getTextFromPage(i));
                            list.append("\n\n");
                        }
                        // TXT and pageText hold page 1 only, trimmed with one newline added, while
                        // DAT holds every page.
                        String output = pageText = new PdfTextExtractor(reader).getTextFromPage(1).trim() + "\n";
                         SharedPreferences.Editor editor = this.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE).edit();
                        editor.putString("TXT", output);
                        editor.putString("DAT", list.toString());
                        // commit writes synchronously, so TXT is stored before the delayed speech
                        // below reads it.
                        editor.commit();
                        } finally {
                        reader.close();
                        }
                    } catch (Exception e) {
                       System.out.println(e);
                    }
                } catch (Exception exception) {
                }

            } catch (IOException | IllegalArgumentException e) {
                e.printStackTrace();
            }
            // After 400 ms, speaks TXT unless MODULE is CHISHONA or pageText is still null, which
            // happens only when no extraction has stored text during this activity.
            new Handler().postDelayed(new Runnable() {
                @Override
                                          public void run() {
                     String output = getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE).getString("TXT", "");
                    SharedPreferences sharedPreferences3 =
                            PdfViewerActivity.this.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);
                    String s = sharedPreferences3.getString("MODULE", "nothing");
                    if (!s.toUpperCase(Locale.UK).equals("CHISHONA") && pageText != null)
tts.speak(output, TextToSpeech.QUEUE_FLUSH, null);
                }
            }, 400);

        }
    }
    @Override
    public void onInit(int i) {
        // 0 is TextToSpeech.SUCCESS; of setLanguage's results, only -1 and -2 (LANG_MISSING_DATA
        // and LANG_NOT_SUPPORTED) are treated as failure.
        if (i == 0) {
            int result =
                    this.tts.setLanguage(Locale.UK);
            if (result != -1 && result != -2) return;
            else  {
                Log.e("TTS", "This Language is not supported");
                Toast.makeText(this, "This Language is not supported", Toast.LENGTH_LONG).show();
                return;
            }
        } else {
            Log.e("TTS", "Initilization Failed!");
            Toast.makeText(this, "Initilization Failed!",     Toast.LENGTH_LONG).show(); } }
    @Override
    public void onPause() { super.onPause();


  // Because speech stops, the queued launch is cancelled and the activity finishes here, leaving
  // this screen for any reason ends it.
  this.tts.stop();
  launchHandler.removeCallbacksAndMessages(null);
  finish(); }
    @Override
    protected void onDestroy() {
        // Releases the speech engine and closes work2.db, both created in onCreate.
        this.tts.shutdown();
        this.db.close();
        super.onDestroy();
    }
}
