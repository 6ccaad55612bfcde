/*
 * Shows, reads and speaks one PDF per run for the fixed ENGLISH topic. onCreate counts the rows in
 * auto13 and uses that count as an index into the work rows marked 'pdf'. It then takes the Base64
 * PDF from the quizzz rows of the chosen topic, writes it to new.pdf, shows it in the PDFView and
 * stores the extracted text in the MyApp_Settings00xbn preferences. When no entry is left, the
 * counter is cleared and the teacher list reopens; otherwise the content creator screen starts
 * after one second. Page changes re-extract and speak the visible page, except when the MODULE
 * preference is CHISHONA.
 */
package zw.co.gotronicsafrica.bursys;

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

import app.ui.ActivityChooserListener3;
import app.ui.ActivityMenuListener;
import app.ui.CancelDialogListener3;
import app.ui.CursorUtils;
import app.ui.DialogMessageUtil;
import app.ui.DialogWindowUtils;
import app.ui.DismissClickListener9;
import app.ui.ErrorLogger;
import app.ui.HomophoneActivityPicker;
import app.ui.HomophonesSettingsListener;
import app.ui.PrefsWriter2;

import app.ui2.CursorColumnCollector;
import app.ui2.CursorColumnPairCollector;
import app.ui2.CursorRowList;
import app.ui.SqlQueryHelper;
import app.ui2.StoragePathHelper;

import com.github.barteksc.pdfviewer.PDFView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import zw.co.gotronicsafrica.studsys66666.R;

/**
 * The activity is its own page-change, load-complete and TTS-init listener, so it passes this both
 * to the PDFView configurator and to the TextToSpeech constructor.
 */
public class PDF_AUTO_HOMOPHONES extends AppCompatActivity implements OnPageChangeListener, OnLoadCompleteListener, TextToSpeech.OnInitListener {
    public static final int defaultIndex = 0;
    public String topicName;
    public PDFView pdfView;
    public Button tutorButton;

    /**
     * Reassigned both by the tutor button dialog (names from the work table) and by onCreate
     * (values from quizzz), so what it holds depends on which of them ran last.
     */
    public String[] titles;
    public SQLiteDatabase database;
    /**
     * Base64 PDF text from the quizzz rows of the current topic, and only element 0 is written to
     * disk. It stays null when the topic has no rows; the decode step then throws, and the outer
     * catch in onCreate prints the error.
     */
    public String[] pdfBase64;
    /**
     * Zero-based page index. onPageChanged updates it and loadPdf passes it as the default page,
     * so reloading reopens the page last shown.
     */
    public Integer currentPage =0;

    public TextToSpeech tts;
    /**
     * Trimmed text of the page extracted most recently, plus one newline. onPageChanged and
     * onCreate write it, and the delayed speech runnables read it when they run, not when they are
     * posted.
     */
    public String pageText;
    /**
     * Kept as a field so that onPause can cancel the pending launch of the content creator screen.
     */
    private final Handler launchHandler = new Handler();


    @SuppressLint("GestureBackNavigation")
    @Override
    public void onBackPressed() {
        // super is not called, so the default back handling is replaced. Starting the list screen
        // triggers onPause, which finishes this activity.
        SessionCleaner.clear();
        Intent intent = new Intent(this, MY_LIST2_TEACHERS.class);
        startActivity(intent);


    }

    /**
     * Always opens the fixed file new.pdf. topicId only becomes the title prefix that
     * onPageChanged shows and does not choose the file.
     */
    public final void loadPdf(String topicId) {
        this.topicName =  topicId;

        File pdfFile = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            pdfFile = new File(getApplicationContext().getExternalFilesDir(null) + "/TEACHER STUDSYS+ Database/" + "new" + ".pdf");

        } else {

            pdfFile = new File(StoragePathHelper.build(new StringBuilder(), "/TEACHER STUDSYS+ Database/" + "new" + ".pdf"));

        }
        // The configurator only collects settings; nothing is read or rendered until load() is
        // called at the end of this method.
        PDFView.Configurator config = pdfView.fromFile(pdfFile);
        config.defaultPage(currentPage);

        config.enableSwipe(true);
        config.password("YOUR_PDF_PASSWORD");
        config.swipeHorizontal(false);
        config.onPageChange(this);

        config.enableDoubletap(true);

        // A second onLoad call below registers a listener that calls loadComplete itself after
        // zooming.
        config.onLoad(this);
        config.scrollHandle(new DefaultScrollHandle(this));

        // Once loaded, zoom so the page fills the view width
        config.onLoad(new OnLoadCompleteListener() {
            @Override
            public void loadComplete(int nbPages) {

                float optimalWidth = pdfView.getOptimalPageWidth();
                float viewWidth = pdfView.getWidth();
                // Zoom factor that makes the page span the view, e.g. a 1080-pixel view and a
                // 720-pixel optimal page width give 1.5.
                float fitToScreenZoom = viewWidth / optimalWidth;

                pdfView.zoomTo(fitToScreenZoom);
                // Renders the pages again at the new zoom level.
                pdfView.loadPages();
                PDF_AUTO_HOMOPHONES.this.loadComplete(nbPages);
            }
        });

        config.load();

    }

    /**
     * Depth-first walk of the bookmark tree, adding one '-' per level, so top-level entries log
     * with '-' and their children with '--'.
     */
    public void walkOutline(List<PdfDocument.Bookmark> outline, String indentation) {
        for (PdfDocument.Bookmark subNode : outline) {
            // Logs the entry and tells whether it has children to walk
            if (ErrorLogger.logError("%s %s, p %d", new Object[]{indentation, subNode.getTitle(), subNode.getPageIdx()}, "AppController", subNode))
                walkOutline(subNode.getChildren(), indentation + "-");
        }
    }

    @Override
    public void loadComplete(int nbPages) {
        // The metadata result is discarded; only the outline walk below has an effect.
        pdfView.getDocumentMeta();
        walkOutline(pdfView.getTableOfContents(), "-");
    }

    @Override
    public void onPageChanged(int page, int pageCount) {
        // page arrives zero-based and the title shows it one-based, e.g. page 0 of 12 shows as
        // 'topic 1 / 12'.
        currentPage = page;
        setTitle(String.format("%s %s / %s", topicName, page + 1, pageCount));

        // PdfTextExtractor numbers pages from 1, so the index is shifted by one before extraction.
        int streams =  page + 1;

        String check = String.valueOf(streams);

        File pdfFile = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            pdfFile = new File(getApplicationContext().getExternalFilesDir(null) + "/TEACHER STUDSYS+ Database/" + "new" + ".pdf");

        } else {

            pdfFile = new File(StoragePathHelper.build(new StringBuilder(), "/TEACHER STUDSYS+ Database/" + "new" + ".pdf"));

        }
        try {
            // The file is opened again on every page change, only to pull out the text of the page
            // now shown.
            PdfReader reader = new PdfReader(String.valueOf(pdfFile));
            reader.getNumberOfPages();

            String text = new PdfTextExtractor(reader).getTextFromPage(streams);

            pageText = text.trim() + "\n";

            // The runnable reads the pageText field after 400 ms. If the page changes again before
            // then, it speaks the newer page, and QUEUE_FLUSH cuts off whatever was still being
            // spoken.
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    SharedPreferences pref = getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);
                    String agric =  pref.getString("MODULE", "nothing"); // NO VALUE DEFAULT IS "nothing

                    // The value is upper-cased with the UK locale, so 'chishona' or 'ChiShona'
                    // also turns speech off.
                    if(agric.toUpperCase(Locale.UK).equals("CHISHONA"))
                    {
                        // no speech for this module
                    }
                    else
                    {
                            String textToSpeak = pageText; // Text that will be spoken
                            tts.speak(textToSpeak, TextToSpeech.QUEUE_FLUSH, null);
                    }
                }
            }, 400);

            reader.close();
        } catch (Exception e) {
            System.out.println(e);
        }
    }






    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pdf);

        pdfView =  findViewById(R.id.pdfView);
        SharedPreferences preferences = getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);

        tutorButton = findViewById(R.id.tutor);
        // Initialize TTS engine
        tts = new TextToSpeech(this, this);

        // Show dialog when tutorButton is clicked
        tutorButton.setOnClickListener(new View.OnClickListener() {
            // Lists the work rows whose database_code equals the stored TOPIC_NAME. With no rows
            // it shows the AskOption dialog, otherwise a single-choice list of their names.
            public void onClick(View v) {
                // Get the stored value of "TOPIC_NAME"
                SharedPreferences sharedPref = getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);
                String newValue5 = sharedPref.getString("TOPIC_NAME", "");
                // Run the query to check if there's any work with the given topic name
                Cursor exercises = database.rawQuery("SELECT * FROM work where database_code=?", new String[]{newValue5});

                // If no exercises are found, show option to add lessons or PDF
                if (exercises.getCount() == 0) {
                    AlertDialog diaBox = AskOption(PDF_AUTO_HOMOPHONES.this, newValue5);
                    diaBox.show();
                } else {
                    // Arrays to hold the data to show in the list
                    ArrayList<String> insert_user = new ArrayList<String>();
                    ArrayList<String> insert_pass = new ArrayList<String>();
                    ArrayList<String> exercise2 = new ArrayList<String>();
                    ArrayList<String> exercise = CursorRowList.startRowList(exercises);

                    // Collect the columns of each row
                    while (!exercises.isAfterLast()) {
                        CursorColumnPairCollector.addColumnPair(exercises, 0, insert_user, 2, insert_pass);
                        CursorUtils.readTwoColumns(exercises, 4, exercise, 1, exercise2);
                    }

                    // Create a new dialog with a list of exercises
                    AlertDialog.Builder b = new AlertDialog.Builder(PDF_AUTO_HOMOPHONES.this);
                    b.setTitle(newValue5.toUpperCase(Locale.UK));

                    titles = insert_user.toArray(new String[0]);
                    String[] username = insert_pass.toArray(new String[0]);
                    String[] exercise33 = exercise.toArray(new String[0]);
                    String[] chapters = exercise2.toArray(new String[0]);

                    b.setCancelable(true);
                    // Show list of exercises and handle item selection
                    b.setSingleChoiceItems(titles, 100, new HomophoneActivityPicker(PDF_AUTO_HOMOPHONES.this, username,chapters));
                    b.setNeutralButton("CANCEL", new CancelDialogListener3(PDF_AUTO_HOMOPHONES.this));
                    b.setPositiveButton("ADD LESSON", new ActivityMenuListener(PDF_AUTO_HOMOPHONES.this));
                    b.setNegativeButton("ADD PDF", new HomophonesSettingsListener(PDF_AUTO_HOMOPHONES.this));
                    b.show();
                }
                // Closed once the arrays are built; the dialog works from those arrays, not from
                // the cursor.
                exercises.close();
            }
        });




        /////////////////DATABASE WORK
        //CREATE Database FILE
        File file = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // The same work2.db that the tutor button handler queries; that handler runs only
            // after onCreate has set database.
            file = new File(getApplicationContext().getExternalFilesDir(null) + "/TEACHER STUDSYS+ Database/work2.db");
        } else {
            file = new File(StoragePathHelper.build(new StringBuilder(), "/TEACHER STUDSYS+ Database/work2.db"));
        }

        Typeface face = Typeface.createFromAsset(this.getAssets(), "fonts/Poppins-Bold.ttf");
        // Show the custom action bar layout
        getSupportActionBar().setDisplayOptions(16);
        getSupportActionBar().setCustomView(R.layout.custom_logo_final);

        TextView grade1 = (TextView) findViewById(R.id.grade1);
        TextView ecdb = (TextView) findViewById(R.id.ecdb);
        TextView ecda = (TextView) findViewById(R.id.ecda);
        TextView grade2 = (TextView) findViewById(R.id.grade2);

        grade2.setTypeface(face);
        ecdb.setTypeface(face);
        ecda.setTypeface(face);
        grade1.setTypeface(face);


        // Database Creation and Setup Logic
        database = SQLiteDatabase.openOrCreateDatabase(file, null);
        // Keeps the database in rollback-journal mode instead of write-ahead logging.
        database.disableWriteAheadLogging();

        // Ensure necessary tables are created
        database.execSQL("CREATE TABLE IF NOT EXISTS quizzz (title VARCHAR,question VARCHAR,opt1 VARCHAR,opt2 VARCHAR,opt3 VARCHAR,opt4 VARCHAR,correct VARCHAR,picture VARCHAR);");
        database.execSQL("CREATE TABLE IF NOT EXISTS scores(name VARCHAR,level VARCHAR,subject VARCHAR,topic VARCHAR,score INT,date VARCHAR);");
        database.execSQL("CREATE TABLE IF NOT EXISTS work(name VARCHAR,teacher VARCHAR,exercise_number VARCHAR,date VARCHAR,database_code VARCHAR);");
        database.execSQL("CREATE TABLE IF NOT EXISTS quizzz3 (title VARCHAR,question VARCHAR,opt1 VARCHAR,opt2 VARCHAR,opt3 VARCHAR,opt4 VARCHAR,correct VARCHAR,picture VARCHAR,answered VARCHAR,mark_image VARCHAR,name VARCHAR);");
        database.execSQL("CREATE TABLE IF NOT EXISTS grade(teacher VARCHAR,grade VARCHAR);");
        database.execSQL("CREATE TABLE IF NOT EXISTS auto13(number VARCHAR);");

        // Fetch counts for data involved in the logic
        long count3 = DatabaseUtils.longForQuery(database, "SELECT COUNT(*) FROM auto13", null);
        long count6 = DatabaseUtils.longForQuery(database, "SELECT COUNT(*) FROM work where exercise_number='4'", null);
        int count13 = (int) count3;
        int count15 = (int) count6;


        // This fixed value is joined into the SQL string below, so every run picks from ENGLISH
        // entries only.
        String COUNT = "ENGLISH";


        // Query to get assignments from the database
        Cursor xxm = database.rawQuery(
                "SELECT * FROM work where exercise_number='pdf'  and " + " database_code='" + COUNT + "'", null);

        // If assignments exist, process them
        if (xxm.getCount() > count13) {
            ArrayList<String> exercise = new ArrayList<String>();
            ArrayList<String> exercise2 = CursorRowList.startRowList(xxm);

            while (!xxm.isAfterLast()) {
                // Reads column indexes 0 and 4, which in the work table above are name and
                // database_code.
                CursorUtils.readTwoColumns(xxm, 0, exercise, 4, exercise2);
            }

            String[] exercise33 = exercise.toArray(new String[0]);
            String[] chapters = exercise2.toArray(new String[0]);

            // Pick the assignment after the ones already done
            int hoii = count13;
            // hoii and the index on the next line are both count13, so wen and topic always
            // hold the same name.
            String wen = exercise33[hoii];
            String topic = exercise33[count13];
            // The index and name are joined with no separator, e.g. index 2 and name 'Nouns' show
            // as '2Nouns'.
            Toast.makeText(this, hoii + wen, Toast.LENGTH_SHORT).show();
            // Update shared preferences with the new assignment
            SharedPreferences.Editor editoring = getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE).edit();
            editoring.putString("TOPIC_NAME", wen);
            // TOPIC_NAME is set on the editor above, and the same editor is passed to the helper
            // together with the TOPIC_NAME2 and LEARNING pairs.
            PrefsWriter2.savePair(editoring, "TOPIC_NAME2", wen, "LEARNING", topic);

        }
        // Read before the cursor is closed, because the branch below still needs the row count.
        int englishPdfs = xxm.getCount();
        xxm.close();

        // No further ENGLISH assignments: clear the counter and go back to the list
        if (count13 >= englishPdfs ) {
            Toast.makeText(this, "NO AVAILABLE ASSIGNMENTS WITHOUT ASSIGNMENTS...", Toast.LENGTH_LONG).show();
            database.execSQL("delete from auto13");

            Intent intentps = new Intent(PDF_AUTO_HOMOPHONES.this, MY_LIST2_TEACHERS.class);
            startActivity(intentps);

        } else {
        // While PDFs remain, the content creator screen starts after one second. onPause
        // then finishes this activity.
        launchHandler.postDelayed(new Runnable() {
            public void run() {
                Intent intent = new Intent(PDF_AUTO_HOMOPHONES.this, AI_CONTENT_CREATOR_AUTO_PDF_HOMOPHONES.class);
                startActivity(intent);
            }
        }, 1000);

            // Handle logic for processing assignments and questions
        SharedPreferences preferences45 = getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);
        // Read after the write above, so it selects the quizzz rows for the chosen entry.
        String newValue5 = preferences45.getString("TOPIC_NAME", "");

        String GGG = preferences45.getString("LEARNING", "");

        SharedPreferences preferences123 = getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);
        String dex  = preferences123.getString("GRADE", "nothing");
        String nap  = preferences123.getString("NAME", "nothing");

        grade2.setText(dex);

        long count = DatabaseUtils.longForQuery(database, "SELECT COUNT(*) FROM quizzz3", null);
        int count2 = (int) count;

        SharedPreferences preferences97 = getSharedPreferences("MyApp_Settings00xbn", 0);
        String question = preferences97.getString("BANG", "nothing");

        /// SELECT QUESTIONS FROM TOPIC AS ARRAYLIST

        Cursor c4 = database.rawQuery("SELECT * FROM quizzz where title=?  order by opt4 desc", new String[]{newValue5});


        // The query orders by opt4, a VARCHAR, so it compares text: '9' sorts above '10', and
        // pdfBase64[0] comes from the row whose opt4 text sorts highest.
        if (c4.getCount() == 0) {


            Toast.makeText(this, "NO DOCUMENT DATA FOUND", Toast.LENGTH_LONG).show();  // program notifies user of non- existence of any record

        } else {


            ArrayList<String> title = new ArrayList<String>();
            ArrayList<String> title2 = new ArrayList<String>();
            ArrayList<String> male = new ArrayList<String>();
            ArrayList<String> male2 = new ArrayList<String>();
            ArrayList<String> female = new ArrayList<String>();
            ArrayList<String> female2 = new ArrayList<String>();
            ArrayList<String> children = CursorRowList.startRowList(c4);

            while (!c4.isAfterLast()) {
                CursorColumnPairCollector.addColumnPair(c4, 1, title, 2, title2);
                CursorColumnPairCollector.addColumnPair(c4, 3, male, 4, male2);
                CursorColumnPairCollector.addColumnPair(c4, 5, female, 6, female2);
                // Column 7 is picture in the quizzz schema; it supplies the Base64 PDF text.
                CursorColumnCollector.addColumnAndAdvance(c4, 7, children);


            }


            titles = title.toArray(new String[0]);
            String[] option1 = title2.toArray(new String[0]);
            pdfBase64 = children.toArray(new String[0]);
            String[] option2 = male.toArray(new String[0]);
            String[] option3 = male2.toArray(new String[0]);
            String[] option5 = female2.toArray(new String[0]);


        }//cursor
        c4.close();

        // Write the stored PDF to a local file, then show it and keep its text

        File pdfFile = null;


        try {

            // This must resolve to the same new.pdf that loadPdf and onPageChanged open, or the
            // viewer and extractor read a different file.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                pdfFile = new File(getApplicationContext().getExternalFilesDir(null) + "/TEACHER STUDSYS+ Database/" + "new" + ".pdf");

            } else {

                pdfFile = new File(Environment.getExternalStorageDirectory() + "/TEACHER STUDSYS+ Database/" + "new" + ".pdf");

            }

            // Each run overwrites new.pdf with the PDF of the chosen topic.
            FileOutputStream stream = new FileOutputStream(pdfFile);
            try {
                // Malformed Base64 makes decode throw IllegalArgumentException, which the outer
                // catch prints, and nothing is then loaded.
                stream.write(Base64.decode(pdfBase64[0], Base64.DEFAULT));
            } finally {
                try {

                    stream.close();

                } catch (IOException e) {

                    e.printStackTrace();

                }
            }

            try {
                // The argument only becomes the title prefix; the file shown is the new.pdf just
                // written.
                loadPdf("Agric1a.pdf");

                File pdfFile2 = null;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    pdfFile2 = new File(getApplicationContext().getExternalFilesDir(null) + "/TEACHER STUDSYS+ Database/" + "new" + ".pdf");

                } else {

                    pdfFile2 = new File(Environment.getExternalStorageDirectory() + "/TEACHER STUDSYS+ Database/" + "new" + ".pdf");

                }
                try {
// Read the PDF file
                    PdfReader reader = new PdfReader(String.valueOf(pdfFile2));

                    int totalPages = reader.getNumberOfPages();

                    StringBuilder allPagesText = new StringBuilder();
                    // Extract text from each page
                    for (int i = 1; i <= totalPages; i++) {
                        String pageText = new PdfTextExtractor(reader).getTextFromPage(i);
                        allPagesText.append(pageText);
                        allPagesText.append("\n\n"); // Add space between pages
                    }

                    int pageNumber = 1;  // Extract text from the first page
                    String text = new PdfTextExtractor(reader).getTextFromPage(pageNumber);

                    // pageText stays null if anything above throws, and the speech check below
                    // relies on that.
                    pageText = text.trim() + "\n";

                    SharedPreferences.Editor editoring = getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE).edit();
                    editoring.putString("TXT", pageText);
                    editoring.putString("DAT", allPagesText.toString());

                    // commit() writes synchronously, so the runnable posted below reads the new
                    // TXT value rather than a value left by an earlier run.
                    editoring.commit();

                    reader.close();
                } catch (Exception e) {
                    System.out.println(e);
                }
            } catch (Exception pp) {

            }//try two


        } catch (Exception e2) {
            e2.printStackTrace();
        }

        // Speak the first page's text after a short delay
        new Handler().postDelayed(new Runnable() {
            public void run() {
                SharedPreferences pref2 = getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);
                // TXT may still hold text from an earlier run; the pageText check below is what
                // keeps that from being spoken when this run's extraction failed.
                String t2 = pref2.getString("TXT", "");


                SharedPreferences pref = getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);
                String agric =  pref.getString("MODULE", "nothing"); // NO VALUE DEFAULT IS "nothing

                if(agric.toUpperCase(Locale.UK).equals("CHISHONA") || pageText == null)
                {
                    // no speech for this module, nor when this run read no text
                }
                else
                {
                    tts.speak(t2, TextToSpeech.QUEUE_FLUSH, null);

                }
            }
        }, 400);

        }//cursor

    }


    @Override
    public void onInit(int i) {
        String toSpeak = "";

        // Check if TTS initialization was successful
        if (i == TextToSpeech.SUCCESS) {
            // Set the language to English (UK)

            int result = tts.setLanguage(Locale.UK);

            // Handle cases where language is missing or not supported
            if (result == TextToSpeech.LANG_MISSING_DATA
                    || result == TextToSpeech.LANG_NOT_SUPPORTED) {
                toSpeak = "This Language is not supported";
            } else {
                // Language is supported; nothing to report
                return;
            }
        } else {
            toSpeak = "Initilization Failed!";
        }

        // Log errors and show toast messages
        Log.e("TTS", toSpeak);
        Toast.makeText(this, toSpeak, Toast.LENGTH_LONG).show();
    }

    @Override
    public void onPause() {
        super.onPause();

        // Stop any ongoing speech and close the current Activity
        tts.stop();
        // Removing the queued launch means leaving during the one-second delay does not open the
        // content creator screen. Once the launch has started, it too triggers this pause.
        launchHandler.removeCallbacksAndMessages(null);
        // Finishing on every pause means leaving the screen for any reason ends it, which the
        // delayed launch in onCreate depends on.
        finish();
    }

    @Override
    protected void onDestroy() {
        // Releases the speech engine and closes the database before the base class teardown.
        tts.shutdown();
        database.close();
        super.onDestroy();
    }

    // Dialog offering to add a lesson or PDF when the topic has no work
    private AlertDialog
    AskOption(PDF_AUTO_HOMOPHONES activity, String title) {

        // Here CANCEL is the positive button and ADD LESSON the neutral one, the reverse of the
        // roles in the list dialog built by the tutor button.
        AlertDialog myQuittingDialogBox = new AlertDialog.Builder(activity)
                .create();

        myQuittingDialogBox.setIcon(R.mipmap.ic_launcher);

        myQuittingDialogBox.setTitle("DETAILS");
        myQuittingDialogBox.setCancelable(true);

        WindowManager.LayoutParams lp = DialogMessageUtil.showUpperMessage(title,
                Locale.UK, myQuittingDialogBox);
        DialogWindowUtils.copyWindowParams(myQuittingDialogBox, lp);
        // Gravity is changed after the window parameters are copied and before setAttributes, so
        // the dialog appears at the bottom of the screen.
        lp.gravity = Gravity.BOTTOM;
        myQuittingDialogBox.getWindow().setAttributes(lp);

        myQuittingDialogBox.setButton(AlertDialog.BUTTON_POSITIVE,"CANCEL",new DismissClickListener9(activity));
        myQuittingDialogBox.setButton(AlertDialog.BUTTON_NEUTRAL,"ADD LESSON", new ActivityChooserListener3(activity));
        myQuittingDialogBox.setButton(AlertDialog.BUTTON_NEGATIVE,"ADD PDF",  new HomophonesSettingsListener(activity));

        return myQuittingDialogBox;

    }

}
