/*
 * Shows one stored PDF assignment and reads it aloud, then hands over to the next screen after one
 * second. onCreate opens work2.db and uses the row count of auto11 to pick an ENGLISH pdf row from
 * work, saving its name as TOPIC_NAME. It then takes the Base64 text in the picture column of the
 * matching quizzz rows, decodes it into new.pdf, shows that file in a PDFView, and pulls page text
 * out with PdfReader. The pageText field is shared by onCreate, onPageChanged and the delayed
 * speech tasks. onPause stops speech, cancels the pending launch and finishes the activity, so
 * leaving the screen ends it.
 */
package zw.co.gotronicsafrica.bursys;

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

import app.ui.ActivityChoiceListener;
import app.ui.CancelListener2;
import app.ui.CursorUtils;
import app.ui.DialogMessageUtil;
import app.ui.DialogWindowUtils;
import app.ui.DismissListener;
import app.ui.ErrorLogger;
import app.ui.ExerciseSelectListener3;
import app.ui.PrefsWriter2;
import app.ui.SettingsOpenListener;
import app.ui.TensesSettingsListener;

import app.ui2.CursorColumnCollector;
import app.ui2.CursorColumnPairCollector;
import app.ui2.CursorRowList;
import app.ui2.StoragePathHelper;

import com.github.barteksc.pdfviewer.PDFView;
import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener;
import com.github.barteksc.pdfviewer.listener.OnPageChangeListener;
import com.github.barteksc.pdfviewer.scroll.DefaultScrollHandle;
import com.lowagie.text.pdf.PdfReader;
import com.lowagie.text.pdf.parser.PdfTextExtractor;
import com.shockwave.pdfium.PdfDocument;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import zw.co.gotronicsafrica.studsys66666.R;

/**
 * The activity registers itself as the PDFView page-change listener and as the TextToSpeech init
 * callback.
 */
public class PDF_AUTO_TENSES extends AppCompatActivity  implements OnPageChangeListener, OnLoadCompleteListener, TextToSpeech.OnInitListener {
    public Button tutorButton;
    /**
     * Starts at 0, so the first load opens page one; onPageChanged keeps it current, so a later
     * loadPdf reopens at the last viewed page.
     */
    public Integer currentPage = 0;
    public String pdfTitle;
    public String [] pdfDataEntries;
    public TextToSpeech tts;
    public PDFView pdfView;
    /**
     * Opened in onCreate and closed in onDestroy; the tutor button's query uses it in between.
     */
    public SQLiteDatabase xyzDB;
    /**
     * Held as a field so onPause can remove the pending launch task before it fires.
     */
    private final Handler launchHandler = new Handler();
    public static final int DEFAULT_INDEX = 0;

    /**
     * Holds the latest extracted page text; both speech tasks check it or speak it when they run,
     * not when they are posted.
     */
    public String pageText;
    /**
     * Overwritten by the tutor dialog and again by the quizzz load in onCreate; the last writer
     * wins.
     */
    public String[] choiceItems;

    @Override
    @SuppressLint("GestureBackNavigation")
    public void onBackPressed() {
        // Back does not call super, but the activity still ends because onPause, run as the new
        // screen comes forward, calls finish.
        SessionCleaner.clear();
        Intent intent=new Intent(PDF_AUTO_TENSES.this, MY_LIST2_TEACHERS.class);
        startActivity(intent);
    }

    /**
     * pdfName only becomes the title prefix used by onPageChanged; the file opened is always
     * new.pdf in the app's database folder.
     */
    public final void loadPdf(String pdfName) {
        this.pdfTitle = pdfName;
        File pdfFile;
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q) {
            pdfFile = new File(getApplicationContext().getExternalFilesDir(null) + "/TEACHER STUDSYS+ Database/new.pdf");
        } else {
            pdfFile = new File(StoragePathHelper.appendToStoragePath(new StringBuilder(), "/TEACHER STUDSYS+ Database/new.pdf"));
        }
        // defaultPage takes the 0-based currentPage, the same index PDFView passes to
        // onPageChanged.
        PDFView.Configurator cfg = pdfView.fromFile(pdfFile);
        cfg.defaultPage(this.currentPage);
        cfg.enableDoubletap(true);
        cfg.enableSwipe(true);
        cfg.password("YOUR_PDF_PASSWORD");
        cfg.onPageChange(this);
        // The later assignment to cfg.c below replaces this one; that listener then runs the
        // activity's own loadComplete and outline walk itself.
        cfg.onLoad(this);
        cfg.swipeHorizontal(false);
        cfg.scrollHandle(new DefaultScrollHandle(this));
        // fit the page width to the view once the document is loaded
        cfg.onLoad(new OnLoadCompleteListener() {
            @Override
            public void loadComplete(int nbPages) {
                // Zoom is the view width over the page's fitted width; for example, a 1080 px view
                // and a 540 px optimal width give zoom 2.
                float optimalPageWidth = pdfView.getOptimalPageWidth();
                float viewWidth = pdfView.getWidth();
                pdfView.zoomTo(viewWidth / optimalPageWidth);
                pdfView.loadPages();
                // Forwards to the activity's own loadComplete so the outline walk still runs after
                // the zoom.
                PDF_AUTO_TENSES.this.loadComplete(nbPages);
            }
        });
        cfg.load();

    }

    /**
     * Walks the document's table of contents from the top level with a single-dash indent; an
     * empty outline loops zero times.
     */
    @Override
    public void loadComplete(int nbPages) {

        pdfView.getDocumentMeta();
        List<PdfDocument.Bookmark> bookmarks = pdfView.getTableOfContents();
        walkOutline(bookmarks, "-");
    }

    /**
     * Each nesting level adds one dash to the indent ("-", "--", ...). Recursion into bookmark.getChildren()
     * happens only when the logging call returns true.
     */
    public void walkOutline(List<PdfDocument.Bookmark> bookmarks, String indent) {
        for (PdfDocument.Bookmark bookmark: bookmarks) {
            AppController controller = AppController.instance;
            // Each entry is formatted as indent, title and page index; for example, "-- Verbs, p
            // 3" for a second-level bookmark on page index 3.
            if (ErrorLogger.logError("%s %s, p %d", new Object[]{indent, bookmark.getTitle(), bookmark.getPageIdx()}, "AppController", bookmark))
                walkOutline(bookmark.getChildren(), indent + "-");
        }
    }

    @Override
    public void onPageChanged(int page, int pageCount) {
        // PDFView reports 0-based pages, while both the title and PdfTextExtractor count from 1.
        this.currentPage = page;
        // For example, page 0 of 5 with title Agric1a.pdf gives "Agric1a.pdf 1 / 5".
        setTitle(String.format("%s %s / %s", this.pdfTitle, page + 1, pageCount));
        String extractedText = String.valueOf(page + 1);

        File pdfFile;
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q) {
            pdfFile = new File(getApplicationContext().getExternalFilesDir(null) + "/TEACHER STUDSYS+ Database/new.pdf");
        } else {
            pdfFile = new File(StoragePathHelper.appendToStoragePath(new StringBuilder(), "/TEACHER STUDSYS+ Database/new.pdf"));
        }

        PdfReader reader1 = null;
        try {

            // The file is reopened on every page change, so each change pays for a fresh parse of
            // new.pdf.
            reader1 = new PdfReader(String.valueOf(pdfFile));
            int n = reader1.getNumberOfPages(); //Extracting number of pages from pdf
            int pasa = page + 1;
            // Only the current page is extracted; an exception here is printed, and pageText keeps
            // its previous value.
            String page3 = new PdfTextExtractor(reader1).getTextFromPage(pasa); //Extracting the content from the current page
            pageText = page3.trim() + "\n";// Extracted content.

            Handler handler = new Handler();

            // Reads pageText when it runs, so two quick page changes both speak the newer page's
            // text, and QUEUE_FLUSH cuts off any speech in progress.
            Runnable runnable = new Runnable() {
                @Override
                public void run() {
                    SharedPreferences pref = getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE);
                    String module = pref.getString("MODULE", "nothing").toUpperCase(Locale.UK);

                    // The module name is upper-cased with the UK locale before the comparison, so
                    // "chishona" is also skipped.
                    if (!module.equals("CHISHONA")) {

                        String text = pageText;
                        tts.speak(text, TextToSpeech.QUEUE_FLUSH, null);
                    }
                }
            };

            // The 400 ms delay is counted from this page change.
            handler.postDelayed(runnable, 400);
            reader1.close();
        } catch (Exception e) {
            System.out.println(e);
            if (reader1 != null) {
                reader1.close();
            }
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pdf);

        pdfView = (PDFView)findViewById(R.id.pdfView);

        SharedPreferences pref = getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE);
        tutorButton =(Button) findViewById(R.id.tutor);



        // Passing this makes onInit run once the engine is ready; speech before then cannot use
        // the UK language set there.
        tts = new TextToSpeech(this, this);

        tutorButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                SharedPreferences pref = getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE);
                String notebook;

                SharedPreferences spe = getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE);

                // Falls back to an empty string, so with no saved topic the query looks for rows
                // whose database_code is empty.
                notebook = spe.getString("TOPIC_NAME","");

                Cursor cursor;

                // work columns are name, teacher, exercise_number, date and database_code, at
                // indexes 0 to 4, which the helpers below read by index.
                cursor = xyzDB.rawQuery("SELECT * FROM work where database_code=?", new String[]{notebook});

                // With no matching rows, a bottom-aligned dialog offers only cancel, add lesson
                // and add PDF.
                if (cursor.getCount() == 0) {
                    AlertDialog alertDialog = new AlertDialog.Builder(PDF_AUTO_TENSES.this).create();

                    alertDialog.setIcon(R.mipmap.ic_launcher);

                    alertDialog.setTitle("DETAILS");
                    alertDialog.setCancelable(true);

                    WindowManager.LayoutParams lp = DialogMessageUtil.showUpperMessage(notebook, Locale.UK, alertDialog);
                    DialogWindowUtils.copyWindowParams(alertDialog, lp);
                    // Gravity is set after copying the window parameters so the bottom placement
                    // is not overwritten by the copy.
                    lp.gravity= Gravity.BOTTOM;
                    alertDialog.getWindow().setAttributes(lp);

                    alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, "CANCEL",
                            new DismissListener(PDF_AUTO_TENSES.this));
                    alertDialog.setButton(AlertDialog.BUTTON_NEUTRAL, "ADD LESSON",
                            new ActivityChoiceListener(PDF_AUTO_TENSES.this));
                    alertDialog.setButton(AlertDialog.BUTTON_NEGATIVE, "ADD PDF",
                            new TensesSettingsListener(PDF_AUTO_TENSES.this));
                    alertDialog.show();

                } else{
                    final ArrayList<String> fitnessList = new ArrayList<String>();
                    final ArrayList<String> fitnessListQuizCode = new ArrayList<String>();
                    final ArrayList<String> teacherList = new ArrayList<String>();


                    ArrayList<String> cursorRowList = CursorRowList.startRowList(cursor);
                    // Nothing in the loop body moves the cursor except the helpers, so the loop
                    // ends only through their advancing.
                    while (cursor.isAfterLast() == false) {
                        // Column 0 (name) becomes the visible choice, and column 2
                        // (exercise_number) is kept at the same index as its code.
                        CursorColumnPairCollector.addColumnPair(cursor, 0, fitnessList, 2, fitnessListQuizCode);
                        // Column 1 (teacher) lines up with the choices by index, so the select
                        // listener can map a position to its exercise and teacher.
                        CursorUtils.readTwoColumns(cursor, 4, cursorRowList, 1, teacherList);
                    }

                    choiceItems = fitnessList.toArray(new String[0]);
                    final  String [] quizCode = fitnessListQuizCode.toArray(new String[0]);
                    final  String [] picture = cursorRowList.toArray(new String[0]);
                    final  String [] teachers = teacherList.toArray(new String[0]);
                    AlertDialog.Builder alertDialog = new AlertDialog.Builder(PDF_AUTO_TENSES.this);

                    alertDialog.setTitle(notebook.toUpperCase(Locale.UK));

                    alertDialog.setCancelable(true);

                    // A checked index of 100 preselects nothing unless the list has more than 100
                    // entries.
                    alertDialog.setSingleChoiceItems(choiceItems, 100, new ExerciseSelectListener3(PDF_AUTO_TENSES.this, quizCode, teachers));

                    alertDialog.setNeutralButton("CANCEL", new CancelListener2(PDF_AUTO_TENSES.this));
                    alertDialog.setPositiveButton("ADD LESSON", new ActivityChoiceListener(PDF_AUTO_TENSES.this));
                    alertDialog.setNegativeButton("ADD PDF", new SettingsOpenListener(PDF_AUTO_TENSES.this));

                    alertDialog.show();

                }
                // The cursor can be closed here because the dialog holds array copies of its
                // values.
                cursor.close();
            }
        });



        File destinationFile;
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q) {
            destinationFile = new File(getApplicationContext().getExternalFilesDir(null) + "/TEACHER STUDSYS+ Database/work2.db");
        } else {
            destinationFile = new File(StoragePathHelper.appendToStoragePath(new StringBuilder(), "/TEACHER STUDSYS+ Database/work2.db"));
        }

        String fontPath = "fonts/Poppins-Bold.ttf";
        Typeface tf = Typeface.createFromAsset(getAssets(), fontPath);
        // 16 is the action bar's show-custom flag on its own, so only the custom view set next is
        // shown, without the default title.
        getSupportActionBar().setDisplayOptions(16);
        getSupportActionBar().setCustomView(R.layout.custom_logo_final);

        TextView tips=(TextView) findViewById(R.id.grade1);
        final TextView ecdb=(TextView) findViewById(R.id.ecdb);
        TextView ecda=(TextView) findViewById(R.id.ecda);
        final TextView grade=(TextView) findViewById(R.id.grade2);
        grade.setTypeface(tf);
        ecdb.setTypeface(tf);
        ecda.setTypeface(tf);
        tips.setTypeface(tf);


        // The database file lives beside new.pdf in the same app folder, chosen by API level as in
        // loadPdf.
        xyzDB = SQLiteDatabase.openOrCreateDatabase(destinationFile,null);
        // Keeps SQLite in rollback-journal mode, so no separate write-ahead log file sits next to
        // work2.db.
        xyzDB.disableWriteAheadLogging();
        // IF NOT EXISTS lets every launch run these statements while leaving existing tables and
        // rows in place.
        xyzDB.execSQL("CREATE TABLE IF NOT EXISTS quizzz (title VARCHAR,question VARCHAR,opt1 VARCHAR,opt2 VARCHAR,opt3 VARCHAR,opt4 VARCHAR,correct VARCHAR,picture VARCHAR);");
        xyzDB.execSQL("CREATE TABLE IF NOT EXISTS scores(name VARCHAR,level VARCHAR,subject VARCHAR,topic VARCHAR,score INT,date VARCHAR);");
        xyzDB.execSQL("CREATE TABLE IF NOT EXISTS work(name VARCHAR,teacher VARCHAR,exercise_number VARCHAR,date VARCHAR,database_code VARCHAR);");
        xyzDB.execSQL("CREATE TABLE IF NOT EXISTS quizzz3 (title VARCHAR,question VARCHAR,opt1 VARCHAR,opt2 VARCHAR,opt3 VARCHAR,opt4 VARCHAR,correct VARCHAR,picture VARCHAR,answered VARCHAR,mark_image VARCHAR,name VARCHAR);");
        xyzDB.execSQL("CREATE TABLE IF NOT EXISTS grade(teacher VARCHAR,grade VARCHAR);");
        xyzDB.execSQL("CREATE TABLE IF NOT EXISTS auto11(number VARCHAR);");

        // The row count of auto11 serves as a 0-based position into the ENGLISH pdf rows below.
        int int_number3=(int) DatabaseUtils.longForQuery(xyzDB, "SELECT COUNT(*) FROM auto11", null);
        int  int_number4 = (int) DatabaseUtils.longForQuery(xyzDB, "SELECT COUNT(*) FROM work where exercise_number='4'", null);

        // Only rows marked as pdf exercises for the ENGLISH code are candidates, in whatever order
        // SQLite returns them.
        Cursor cursor = xyzDB.rawQuery("SELECT * FROM work where exercise_number='pdf'  and  database_code='ENGLISH'",null);

        // The empty branch covers the case where the position is past the last row, so no topic is
        // chosen; the check after it then resets.
        if(cursor.getCount()<=int_number3){
        }else{
            ArrayList<String> fitnessList = new ArrayList<String>();

            ArrayList<String> cursorRowList = CursorRowList.startRowList(cursor);
            while (cursor.isAfterLast() == false) {
                CursorUtils.readTwoColumns(cursor, 0, fitnessList, 4, cursorRowList);
            }
            final String [] scoralScore = fitnessList.toArray(new String[0]);
            final String [] scoralScore2 = cursorRowList.toArray(new String[0]);

            // Picks the name column of the row at position auto11-count, so rows in auto11 act
            // as a progress counter through the ENGLISH pdf assignments.
            final String form = scoralScore[int_number3];
            // date reads the same name column as form, so LEARNING receives the same value as the
            // topic.
            final String date = scoralScore[int_number3];


            // The toast shows the 1-based position glued to the name; for example, position 1 and
            // name "Tenses" gives "2Tenses".
            Toast.makeText(PDF_AUTO_TENSES.this, (int_number3+1)+ form, Toast.LENGTH_SHORT).show();
            SharedPreferences preferences5 = getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE);
            SharedPreferences.Editor edit5 = preferences5.edit();
            edit5.putString("TOPIC_NAME",form);
            // TOPIC_NAME is only put on the editor here; whether it is saved depends on the
            // helper.
            PrefsWriter2.savePair(edit5, "TOPIC_NAME2", form, "LEARNING", date);

        }

        // The count is read before closing; for example, 3 rows with auto11 holding 3 sends
        // control into the reset branch.
        int englishPdfs = cursor.getCount();
        cursor.close();

        // When the counter has reached the number of ENGLISH pdf assignments, auto11 is emptied so
        // the next run starts from the beginning again, and the user is sent back to the list.
        if(int_number3>=englishPdfs){
            Toast.makeText(PDF_AUTO_TENSES.this, "NO AVAILABLE ASSIGNMENTS WITHOUT ASSIGNMENTS...", Toast.LENGTH_LONG).show();
            xyzDB.execSQL("delete from auto11");
            Intent intent=new Intent(PDF_AUTO_TENSES.this, MY_LIST2_TEACHERS.class);
            startActivity(intent);
        }else{
        Runnable runnable = new Runnable() {
            @Override
            public void run() {

                Intent intent = new Intent(PDF_AUTO_TENSES.this, AI_CONTENT_CREATOR_AUTO_PDF_PAST_TENSE.class);
                startActivity(intent);
            }
        };
        // While PDFs remain, this runs one second after creation. Because onPause calls finish,
        // starting it ends this activity.
        launchHandler.postDelayed(runnable, 1000);





            SharedPreferences sps = getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE);
            // Reads the topic back from preferences, not from the local form above, which exists
            // only inside the earlier branch.
            final  String form=sps.getString("TOPIC_NAME", "");
            final String dater = sps.getString("LEARNING", "");

            SharedPreferences pre = getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE);
            String grade2=pre.getString("GRADE", "nothing");
            String teacher=pre.getString("NAME", "nothing");

            // Shows the saved GRADE value, or "nothing" when none is stored.
            grade.setText(grade2);

            getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE);
            long numberNutritionQuestionsDataSet=DatabaseUtils.longForQuery(xyzDB, "SELECT COUNT(*) FROM quizzz3", null);
            SharedPreferences pref2 = getSharedPreferences("MyApp_Settings00xbn", 0);
            final  String datestamm=pref2.getString("BANG", "nothing");

            // opt4 is a VARCHAR column and so compares as text: "9" sorts before "10" in
            // descending order, and that row becomes index 0.
            cursor = xyzDB.rawQuery("SELECT * FROM quizzz where title=?  order by opt4 desc", new String[]{form});
            if(cursor.getCount()==0){
                Toast.makeText(PDF_AUTO_TENSES.this, "NO DOCUMENT DATA FOUND",Toast.LENGTH_LONG).show();

            }else{
                ArrayList<String> fitnessList = new ArrayList<String>();
                ArrayList<String> fitnessList2 = new ArrayList<String>();
                ArrayList<String> fitnessList3 = new ArrayList<String>();
                ArrayList<String> fitnessList4 = new ArrayList<String>();
                ArrayList<String> fitnessList5 = new ArrayList<String>();
                ArrayList<String> fitnessList6 = new ArrayList<String>();

                // quizzz columns run title, question, opt1, opt2, opt3, opt4, correct, picture, at
                // indexes 0 to 7.
                ArrayList<String> cursorRowList = CursorRowList.startRowList(cursor);
                while (cursor.isAfterLast() == false) {
                    CursorColumnPairCollector.addColumnPair(cursor, 1, fitnessList, 2, fitnessList2);
                    CursorColumnPairCollector.addColumnPair(cursor, 3, fitnessList3, 4, fitnessList4);
                    CursorColumnPairCollector.addColumnPair(cursor, 5, fitnessList5, 6, fitnessList6);
                    // Column 7 (picture) holds the Base64 PDF text, and this helper is the one
                    // that moves the cursor on.
                    CursorColumnCollector.addColumnAndAdvance(cursor, 7, cursorRowList);

                }
                choiceItems = fitnessList.toArray(new String[0]);
                final String [] opt4 = fitnessList6.toArray(new String[0]);
                // Stays null when no quizzz row matches the topic, which makes the block below
                // skip writing and loading.
                pdfDataEntries = cursorRowList.toArray(new String[0]);
                final  String [] quizCode = fitnessList2.toArray(new String[0]);
                String [] question = fitnessList3.toArray(new String[0]);
                String [] title = fitnessList4.toArray(new String[0]);
            }
            cursor.close();

		/* Where to find the PDF file */
            File pdfIndexFile;
            // Before API 29 this path uses the external storage root directly, while loadPdf uses
            // StoragePathHelper for the same file.
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q) {
                pdfIndexFile = new File(getApplicationContext().getExternalFilesDir(null) + "/TEACHER STUDSYS+ Database/new.pdf");
            } else {
                pdfIndexFile = new File(Environment.getExternalStorageDirectory() + "/TEACHER STUDSYS+ Database/new.pdf");
            }

            // the PDF is only loaded when the decoded document could be written
            loadDocument: {
		/* Put contents on the PDF file in place, please */
                if (pdfDataEntries == null) {
                    break loadDocument;
                }
                try {

                    // Opening the stream creates or truncates new.pdf before any bytes are
                    // decoded.
                    FileOutputStream outputStream = new FileOutputStream(pdfIndexFile);
                    try {
                        // The decoded bytes replace whatever new.pdf held before.
                        byte[] decodedBytes = Base64.decode(pdfDataEntries[DEFAULT_INDEX], Base64.DEFAULT);
                        outputStream.write(decodedBytes);
                    } finally {
                        try {
                            outputStream.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                } catch (IOException | IllegalArgumentException e) {
                    e.printStackTrace();
                    // An IOException or text that isn't Base64 here skips loading and text
                    // extraction. A failure in close alone does not.
                    break loadDocument;
                }


                try {

                    // Starts the viewer on the freshly written file, and the title prefix becomes
                    // Agric1a.pdf.
                    loadPdf("Agric1a.pdf");
                    File pdfFile;
                    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q) {
                        pdfFile = new File(getApplicationContext().getExternalFilesDir(null) + "/TEACHER STUDSYS+ Database/new.pdf");
                    } else {
                        pdfFile = new File(Environment.getExternalStorageDirectory() + "/TEACHER STUDSYS+ Database/new.pdf");
                    }

                    PdfReader reader = null;

                    try {

                        // A second, independent parse of new.pdf feeds the saved text; it does not
                        // depend on the viewer having finished loading.
                        reader = new PdfReader(String.valueOf(pdfFile));
                        int n = reader.getNumberOfPages(); //Extracting number of pages from pdf
                        StringBuilder stringBuilder = new StringBuilder();
                        // Pages are numbered from 1 to n inclusive; for example, three pages give
                        // DAT as page1, a blank line, page2, a blank line, page3 and a blank line.
                        for (int i = 1; i <= n; i++) {
                            String page2 = new PdfTextExtractor(reader).getTextFromPage(i); //Extracting the content from the different pages
                            stringBuilder.append(page2);
                            stringBuilder.append("\n\n");
                        }
                        SharedPreferences preferences = getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE);
                        SharedPreferences.Editor edit = preferences.edit();

                        // Only page one becomes TXT and pageText, matching the page the viewer
                        // opens first when currentPage is 0.
                        final String pdfText2 = new PdfTextExtractor(reader).getTextFromPage(1);
                        pageText = pdfText2.trim() + "\n";// Extracted content.

                        edit.putString("TXT", pageText);
                        edit.putString("DAT", stringBuilder.toString());
                        // commit writes synchronously, so TXT is already stored when the speech
                        // task reads it 400 ms later.
                        edit.commit();
                        reader.close();
                    } catch (Exception e) {
                        System.out.println(e);
                        if (reader != null) {
                            reader.close();
                        }
                    }
                } catch (Exception e) {
                }
            }

            Handler speechHandler = new Handler();

            // Speaks the stored TXT rather than pageText itself; the two match after a successful
            // extraction in this run.
            Runnable speechRunnable = new Runnable() {
                @Override
                public void run() {
                    SharedPreferences pref = getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE);
                    // If extraction failed or found no document, pageText stays null and nothing
                    // is spoken, so TXT from an earlier run is not read out.
                    String example=pref.getString("TXT", "");
                    if(!pref.getString("MODULE", "nothing").toUpperCase(Locale.UK).equals("CHISHONA") && pageText != null) {
                        tts.speak(example, TextToSpeech.QUEUE_FLUSH, null);
                    }

                }
            };

            // Posted on its own handler, so onPause's removal of launchHandler callbacks does not
            // cancel it.
            speechHandler.postDelayed(speechRunnable, 400);


        }

    }

    @Override
    public void onInit(int status) {

        // Any status other than success only logs and shows a toast; the engine is left without a
        // language set.
        if (status == TextToSpeech.SUCCESS) {

            // A result of missing data or unsupported language leaves speech unusable for UK
            // English, and the user is told.
            int result = tts.setLanguage(Locale.UK);

            if (result == TextToSpeech.LANG_MISSING_DATA
                    || result == TextToSpeech.LANG_NOT_SUPPORTED) {
                Log.e("TTS", "This Language is not supported");
                Toast.makeText(PDF_AUTO_TENSES.this, "This Language is not supported", Toast.LENGTH_LONG).show();

            }

        } else {
            Log.e("TTS", "Initilization Failed!");
            Toast.makeText(PDF_AUTO_TENSES.this, "Initilization Failed!", Toast.LENGTH_LONG).show();
        }

    }
    @Override
    public void onPause() {
        // Stopping speech and dropping the pending launch come before finish, so a screen left
        // within one second never starts the next activity.
        super.onPause();
        tts.stop();
        launchHandler.removeCallbacksAndMessages(null);
        finish();

    }

    @Override
    protected void onDestroy() {
        // Frees the speech engine and closes the database before the superclass teardown.
        tts.shutdown();
        xyzDB.close();
        super.onDestroy();
    }
}
